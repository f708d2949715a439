/*
 * Handles the party list subcommand: a sender without a party gets the no_party message, otherwise
 * each configured list line is sent with placeholders filled.
 */
package fr.syvibex.epicparty.command.argument;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.Party;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class List {
	
	public static void execute (String[] args, ProxiedPlayer player) {
		Party party = Party.getParty(player.getName());
		if(party == null) {
			player.sendMessage(Core.getMessages().no_party.replace("&", "§"));
			return;
		}
		
		// Every line gets all three placeholders and the & to § colour swap, so any line may use
		// any placeholder.
		for(String s : Core.getMessages().list) {
			player.sendMessage(s.replace("%LEADER%", party.getLeader())
					.replace("%PLAYERS%", party.getPlayersWithoutLeader() + "")
					.replace("%PARTY-SIZE%", party.getNumberPlayer() + "")
					.replace("&", "§"));
		}
	}
	
	
}
