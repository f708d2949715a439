/*
 * Sends an invite to an online player and creates a party led by the sender if they have none.
 * Only the leader of an existing party may invite. Players already in the party or already invited
 * are refused. The expiry task for each invite comes from Party.addInvite.
 */
package fr.syvibex.epicparty.command.argument;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.Party;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Invite {

	public static void execute(String[] args, ProxiedPlayer player){
		if(args.length == 1){
			player.sendMessage(Core.getMessages().invalid_invite.replace("&", "§"));
			return;
		}
		
		ProxiedPlayer invited = ProxyServer.getInstance().getPlayer(args[1]);
		if(invited == null){
			player.sendMessage(Core.getMessages().not_online.replace("%PLAYER%", args[1]).replace("&", "§"));
			return;
		}
		// Compares names ignoring case, so inviting yourself with other capitals is still refused.
		// This runs only after the online check has passed.
		if(player.getName().equalsIgnoreCase(args[1])){
			player.sendMessage(Core.getMessages().self_interact.replace("&", "§"));
			return;
		}
		
		Party party = Party.getParty(player.getName());
		
		if(party == null){
			Party newParty = new Party(player.getName());
			// Uses the online player's own name rather than args[1], so the invite key matches the
			// exact name that Accept later checks.
			newParty.addInvite(invited.getName(), player.getName());
			player.sendMessage(Core.getMessages().invite.replace("%INVITED%", invited.getName()).replace("%PLAYER%", player.getName()).replace("&", "§"));
			invited.sendMessage(Core.getMessages().request.replace("%PLAYER%", player.getName()).replace("&", "§"));
		}
		else{
			if(party.isLeader(player.getName())){
				if(party.contains(invited.getName())){
					player.sendMessage(Core.getMessages().already_in_party_2.replace("&", "§"));
					return;
				}
				if(party.isInvite(invited.getName())){
					player.sendMessage(Core.getMessages().already_invited.replace("&", "§"));
					return;
				}
				party.addInvite(invited.getName(), player.getName());
				party.sendMessage(Core.getMessages().invite_2.replace("%PLAYER%", player.getName()).replace("%INVITED%", invited.getName()).replace("&", "§"));
				invited.sendMessage(Core.getMessages().request.replace("%PLAYER%", player.getName()).replace("&", "§"));
			}
			else{
				player.sendMessage(Core.getMessages().not_leader.replace("&", "§"));
			}
		}
	}
}
