package fr.syvibex.epicparty.listener;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.Party;

import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class ChangeServer implements Listener{

	@EventHandler(priority = EventPriority.NORMAL)
	public void onChangeServer(ServerSwitchEvent event) {	
		
		Party party = Party.getParty(event.getPlayer().getName());

		if(party == null)
			return;

		// Only the leader's own server switch pulls the party along, once the leader is on the new
		// server; a server named in disallowed_autotp never triggers it.
		if(party.isLeader(event.getPlayer().getName()))
			if(!Core.getConfiguration().disallowed_autotp.contains(event.getPlayer().getServer().getInfo().getName()))
				party.teleportToLeader();
	}
}
