/*
 * Handles the party promote subcommand. It runs its checks in a fixed order and stops at the first
 * failure, each with its own message. The order is: name given, sender has a party, sender is
 * leader, not self, target is a member, target is online. Only then is the leader changed and the
 * party told.
 */
package fr.syvibex.epicparty.command.argument;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.Party;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Promote {

	public static void execute (String[] args, ProxiedPlayer player) {
		// args[1] holds the target name, so a single argument means no name was typed.
		if(args.length == 1) {
			player.sendMessage(Core.getMessages().invalid_promote.replace("&", "§"));
			return;
		}
		Party party = Party.getParty(player.getName());
		if(party == null) {
			player.sendMessage(Core.getMessages().no_party.replace("&", "§"));
			return;
		}
		if(!party.isLeader(player.getName())) {
			player.sendMessage(Core.getMessages().not_leader.replace("&", "§"));
			return;
		}
		// The comparison ignores case, so typing your own name in any case is refused.
		if(args[1].equalsIgnoreCase(player.getName())) {
			player.sendMessage(Core.getMessages().self_interact.replace("&", "§"));
			return;
		}
		if(!party.contains(args[1])) {
			player.sendMessage(Core.getMessages().not_in_your_party.replace("%PLAYER%", args[1]).replace("&", "§"));
			return;
		}
		// Membership is checked before the online lookup, so a member who is offline gets
		// not_online, not not_in_your_party.
		ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[1]);
		if(target == null) {
			player.sendMessage(Core.getMessages().not_online.replace("%PLAYER%", args[1]).replace("&", "§"));
			return;
		}
		
		// Stores the proxy's spelling of the name, which may differ in case from what was typed.
		party.setLeader(target.getName());
		party.sendMessage(Core.getMessages().lead_3.replace("%LEADER%", target.getName()).replace("&", "§"), target);
		target.sendMessage(Core.getMessages().lead_2.replace("&", "§"));
	}
	
}
