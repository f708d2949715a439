/*
 * When a party member disconnects, a check is scheduled after time_after_removed_from_party
 * seconds. If the player is still offline then, a leader's absence disbands the whole party, and
 * any other member is only removed. The party gets a message in either case.
 */
package fr.syvibex.epicparty.listener;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.Party;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class Quit implements Listener{

	@EventHandler(priority=EventPriority.NORMAL)
	public void onQuit(PlayerDisconnectEvent event) {
		final ProxiedPlayer p = event.getPlayer();

		final Party party = Party.getParty(p.getName());

		if(party == null)
			return;

		ProxyServer.getInstance().getScheduler().schedule(Core.getIntance(), new Runnable(){

			@Override
			public void run() {
				// Looking the name up again when the task runs lets a player who reconnected
				// within the delay keep their place.
				if(ProxyServer.getInstance().getPlayer(p.getName()) == null)
					if(party.isLeader(p.getName())) {	
						party.sendMessage("§f[§bParty§f] §6The party has disband because the leader is offline." + Core.getConfiguration().time_after_removed_from_party+" seconds");
						party.disband();
					}else {
						party.sendMessage("§f[§bParty§f] §e"+p.getName()+"§c is removed from the party beacause is offline since " + Core.getConfiguration().time_after_removed_from_party+" seconds");
						party.removePlayer(p.getName());
					}
			}

		}, Core.getConfiguration().time_after_removed_from_party, TimeUnit.SECONDS);
	}

}
