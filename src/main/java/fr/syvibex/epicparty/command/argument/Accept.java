/*
 * Handles accepting an invite. args[1] may name any member of the target party, found ignoring
 * case. The sender joins only if that party holds a pending invite under the sender's exact name.
 */
package fr.syvibex.epicparty.command.argument;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.Party;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Accept {

	public static void execute(String[] args, ProxiedPlayer player){
		if(args.length == 1){
			player.sendMessage(Core.getMessages().invalid_accept.replace("&", "§"));
			return;
		}
		
		Party party = Party.getParty(args[1]);
		
		// Checked before the invite so a player already in a party, including one who created a
		// party by inviting, cannot join a second.
		if(Party.getParty(player.getName()) != null){
			player.sendMessage(Core.getMessages().already_in_party.replace("&", "§"));
			return;
		}
		
		if((party != null)&&(party.isInvite(player.getName()))) {
			party.removeInvite(player.getName());
			party.addPlayer(player.getName());
			
			player.sendMessage(Core.getMessages().join.replace("&", "§"));
			party.sendMessage(Core.getMessages().join_2.replace("%PLAYER%", player.getName()).replace("&", "§"), player);
		}
		else{
			player.sendMessage(Core.getMessages().not_invited.replace("&", "§"));
		}
	}
}
