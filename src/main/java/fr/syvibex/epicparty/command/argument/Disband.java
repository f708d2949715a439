/*
 * Lets only the leader dissolve the party: the other members get a notice naming the leader, the
 * leader gets a confirmation, and then the party is dropped from the global list.
 */
package fr.syvibex.epicparty.command.argument;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.Party;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Disband {

	public static void execute(String[] args, ProxiedPlayer player){
		Party party = Party.getParty(player.getName());
		if(party == null){
			player.sendMessage(Core.getMessages().no_party.replace("&", "§"));
			return;
		}
		if(!party.isLeader(player.getName())){
			player.sendMessage(Core.getMessages().not_leader.replace("&", "§"));
			return;
		}
		
		party.sendMessage(Core.getMessages().disband_2.replace("%LEADER%", player.getName()).replace("&", "§"), player);
		player.sendMessage(Core.getMessages().disband.replace("&", "§"));
		party.disband();
	}
}
