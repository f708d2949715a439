/*
 * Handles the party warp subcommand: only the leader of an existing party can call
 * teleportToLeader, then gets the warp confirmation.
 */
package fr.syvibex.epicparty.command.argument;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.Party;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Warp {

	public static void execute (String[] args, ProxiedPlayer player) {
		Party party = Party.getParty(player.getName());
		
		if(party == null) {
			player.sendMessage(Core.getMessages().no_party.replace("&", "§"));
			return;
		}
		// Members who are not the leader stop here and nothing is teleported.
		if(!party.isLeader(player.getName())) {
			player.sendMessage(Core.getMessages().not_leader.replace("&", "§"));
			return;
		}
		party.teleportToLeader();
		player.sendMessage(Core.getMessages().warp.replace("&", "§"));
	}
	
}
