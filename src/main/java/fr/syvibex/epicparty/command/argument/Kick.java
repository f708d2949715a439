/*
 * Lets the leader remove a named member; the leader cannot kick themselves, and names not in the
 * party are refused.
 */
package fr.syvibex.epicparty.command.argument;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.Party;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Kick {

	public static void execute(String[] args, ProxiedPlayer player){
		if(args.length == 1){
			player.sendMessage(Core.getMessages().invalid_kick.replace("&", "§"));
			return;
		}
		
		Party party;
		
		party = Party.getParty(player.getName());
		
		if(party == null){
			player.sendMessage(Core.getMessages().no_party.replace("&", "§"));
		}
		else{
			if(party.isLeader(player.getName())){
				if(args[1].equalsIgnoreCase(player.getName())){
					player.sendMessage(Core.getMessages().self_interact.replace("&", "§"));
					return;
				}
				if(!party.contains(args[1])){
					player.sendMessage(Core.getMessages().not_in_your_party.replace("%PLAYER%", args[1]).replace("&", "§"));
					return;
				}
				
				// getPlayer returns the stored spelling, which removePlayer needs because list
				// removal compares names exactly, while args[1] may differ in case.
				String kicked = party.getPlayer(args[1]);
				party.removePlayer(kicked);
				
				if(ProxyServer.getInstance().getPlayer(args[1]) != null)ProxyServer.getInstance().getPlayer(args[1]).sendMessage(Core.getMessages().kick.replace("%LEADER%", player.getName()).replace("&", "§"));
				// Sent after removal, so the kicked player gets only the personal message. If the
				// removal disbanded the party, its list still holds the leader, who still gets
				// this.
				party.sendMessage(Core.getMessages().kick_2.replace("%KICKED%", kicked).replace("%LEADER%", player.getName()).replace("&", "§"));
			}
			else{
				player.sendMessage(Core.getMessages().not_leader.replace("&", "§"));
			}
		}
		
	}
}
