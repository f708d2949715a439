/*
 * Routes every configured party alias to a subcommand handler. The first argument is matched
 * ignoring case against a fixed set of subcommand names. The full argument array and the player
 * are passed to the matching static handler. No argument or an unknown name shows the help menu
 * instead.
 */
package fr.syvibex.epicparty.command;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.command.argument.Accept;
import fr.syvibex.epicparty.command.argument.Disband;
import fr.syvibex.epicparty.command.argument.Help;
import fr.syvibex.epicparty.command.argument.Invite;
import fr.syvibex.epicparty.command.argument.Kick;
import fr.syvibex.epicparty.command.argument.Leave;
import fr.syvibex.epicparty.command.argument.Promote;
import fr.syvibex.epicparty.command.argument.Warp;

import java.util.List;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class PartyCommand extends Command {

	public PartyCommand(String cmd) {
		super(cmd);
	}
	
	/**
	 * Returns the configuration's list as is. Core reads it in onEnable to register commands, and
	 * Help uses its first entry in click suggestions, so help fails if the list is empty.
	 */
	public static List<String> getCommands(){
		return Core.getConfiguration().alias;
	}
	
	
	public void execute(CommandSender sender, String[] argument) {
		
		// Console and other non-player senders get no reply at all.
		if (!(sender instanceof ProxiedPlayer)) return;
		ProxiedPlayer player = (ProxiedPlayer)sender;
		 
		if (argument.length < 1) {
			Help.execute(player); return;
		}
		if (argument[0].equalsIgnoreCase("invite")){
			Invite.execute(argument, player);return;
		}
		if (argument[0].equalsIgnoreCase("accept")){
			Accept.execute(argument, player);return;
		}
		if (argument[0].equalsIgnoreCase("warp")){
			Warp.execute(argument, player);return;
		}
		if (argument[0].equalsIgnoreCase("kick")) {
			Kick.execute(argument, player);return;
		}
		if (argument[0].equalsIgnoreCase("promote")) {
			Promote.execute(argument, player);return;
		}
		if (argument[0].equalsIgnoreCase("leave")) {
			Leave.execute(argument, player);return;
		}
		if (argument[0].equalsIgnoreCase("disband")) {
			Disband.execute(argument, player);return;
		}
		if (argument[0].equalsIgnoreCase("list")) {
			fr.syvibex.epicparty.command.argument.List.execute(argument, player);return;
		}
		
		Help.execute(player);
	}
}
