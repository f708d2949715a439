/*
 * Sends the help menu built from configurable strings: an optional top and bottom line, and one
 * clickable line per subcommand. A line is skipped when its text is empty, and it gets a hover
 * tooltip only when that tooltip text is non-empty. Clicking a line puts the first configured
 * alias and the subcommand name into the player's chat box without running it.
 */
package fr.syvibex.epicparty.command.argument;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.command.PartyCommand;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class Help{
	
	/**
	 * Needs Core to have loaded Messages and a non-empty alias list; a null message string or an
	 * empty list would throw here.
	 */
	public static void execute(ProxiedPlayer player){
		// Every configured string turns & into the section sign used for colour codes before
		// sending, so & never reaches the player literally.
		if(!Core.getMessages().help_top.isEmpty()) player.sendMessage(Core.getMessages().help_top.replace("&", "§"));
		if(!Core.getMessages().help_invite.isEmpty()){
			TextComponent c1 = new TextComponent(Core.getMessages().help_invite.replace("&", "§"));
			// SUGGEST_COMMAND fills the chat input instead of running it. The trailing space
			// leaves room for a name. Example: with aliases [party, p] the suggestion is "/party
			// invite ".
			c1.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "/"+PartyCommand.getCommands().get(0)+" invite " ));
			// The tooltip comes from its own message key, so a line can be shown with no tooltip.
			if(!Core.getMessages().hover_invite.isEmpty())c1.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Core.getMessages().hover_invite.replace("&", "§")).create() ));
			player.sendMessage(c1);
		}
		
		if(!Core.getMessages().help_accept.isEmpty()){
			TextComponent c2 = new TextComponent(Core.getMessages().help_accept.replace("&", "§"));
			c2.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "/"+PartyCommand.getCommands().get(0)+" accept " ));
			if(!Core.getMessages().hover_accept.isEmpty())c2.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Core.getMessages().hover_accept.replace("&", "§")).create() ));
			player.sendMessage(c2);
		}
		
		
		if(!Core.getMessages().help_kick.isEmpty()){
			TextComponent c3 = new TextComponent(Core.getMessages().help_kick.replace("&", "§"));
			c3.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "/"+PartyCommand.getCommands().get(0)+" kick " ));
			if(!Core.getMessages().hover_kick.isEmpty())c3.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Core.getMessages().hover_kick.replace("&", "§")).create() ));
			player.sendMessage(c3);
		}
			
		if(!Core.getMessages().help_promote.isEmpty()){
			TextComponent c4 = new TextComponent(Core.getMessages().help_promote.replace("&", "§"));
			c4.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "/"+PartyCommand.getCommands().get(0)+" promote " ));
			if(!Core.getMessages().hover_promote.isEmpty())c4.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Core.getMessages().hover_promote.replace("&", "§")).create() ));
			player.sendMessage(c4);
		}
			
		if(!Core.getMessages().help_list.isEmpty()){
			TextComponent c5 = new TextComponent(Core.getMessages().help_list.replace("&", "§"));
			c5.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "/"+PartyCommand.getCommands().get(0)+" list " ));
			if(!Core.getMessages().hover_list.isEmpty())c5.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Core.getMessages().hover_list.replace("&", "§")).create() ));
			player.sendMessage(c5);
		}
			
		if(!Core.getMessages().help_leave.isEmpty()){
			TextComponent c6 = new TextComponent(Core.getMessages().help_leave.replace("&", "§"));
			c6.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "/"+PartyCommand.getCommands().get(0)+" leave " ));
			if(!Core.getMessages().hover_leave.isEmpty())c6.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Core.getMessages().hover_leave.replace("&", "§")).create() ));
			player.sendMessage(c6);
		}
		
		if(!Core.getMessages().help_disband.isEmpty()){
			TextComponent c7 = new TextComponent(Core.getMessages().help_disband.replace("&", "§"));
			c7.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "/"+PartyCommand.getCommands().get(0)+" disband " ));
			if(!Core.getMessages().hover_disband.isEmpty())c7.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Core.getMessages().hover_disband.replace("&", "§")).create() ));
			player.sendMessage(c7);
		}
		
		// These blocks run in a fixed order, which is the order the lines reach the player.
		if(!Core.getMessages().help_warp.isEmpty()){
			TextComponent c8 = new TextComponent(Core.getMessages().help_warp.replace("&", "§"));
			c8.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "/"+PartyCommand.getCommands().get(0)+" warp " ));
			if(!Core.getMessages().hover_warp.isEmpty())c8.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Core.getMessages().hover_warp.replace("&", "§")).create() ));
			player.sendMessage(c8);
		}
		
		// Like the top line, the bottom line has no click or hover action.
		if(!Core.getMessages().help_bottom.isEmpty()) player.sendMessage(Core.getMessages().help_bottom.replace("&", "§"));
	}
}
