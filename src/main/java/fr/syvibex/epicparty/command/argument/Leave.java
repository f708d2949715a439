/*
 * Removes the sender from their party unless they lead it, in which case only the lead message is
 * sent. The other members are told after the removal, so the leaver is not among them.
 */
package fr.syvibex.epicparty.command.argument;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.Party;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Leave {

	public static void execute(String[] args, ProxiedPlayer player){
		Party party;
		
		party = Party.getParty(player.getName());
		
		if(party == null){
			player.sendMessage(Core.getMessages().no_party.replace("&", "§"));
		}
		else{
			if(party.isLeader(player.getName())){
				player.sendMessage(Core.getMessages().lead.replace("&", "§"));
			}
			else{
				party.removePlayer(player.getName());
				party.sendMessage(Core.getMessages().left_2.replace("%PLAYER%", player.getName()).replace("&", "§"));
				player.sendMessage(Core.getMessages().left.replace("&", "§"));
			}
		}
	}
}
