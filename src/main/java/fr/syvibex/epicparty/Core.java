/*
 * Starts the proxy plugin and gives the rest of the code its shared state through static getters.
 * onEnable stores the instance and logger, creates the data folder, and loads and saves the Config
 * and Messages objects. It then registers one PartyCommand per configured alias plus the Quit and
 * ChangeServer listeners, and starts Metrics and Stats. The order matters:
 * PartyCommand.getCommands reads the alias list from the configuration, so the configuration must
 * be set before the command loop runs.
 */
package fr.syvibex.epicparty;

import fr.syvibex.epicparty.command.PartyCommand;
import fr.syvibex.epicparty.config.Config;
import fr.syvibex.epicparty.config.Messages;
import fr.syvibex.epicparty.libs.Yamler.InvalidConfigurationException;
import fr.syvibex.epicparty.listener.ChangeServer;
import fr.syvibex.epicparty.listener.Quit;
import fr.syvibex.epicparty.util.Metrics;
import fr.syvibex.epicparty.util.Stats;

import java.io.IOException;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;

public class Core extends Plugin{
	
	private static Core instance;
	private static Logger logger;
	private static String version = "1.1.4";
	private static Config configuration;
	private static Messages messages;
	
	
	public void onEnable(){
		instance = this;
		
		if(!getDataFolder().exists()){
			getDataFolder().mkdir();
		}
		
		logger = getLogger();
		configuration = new Config();
		try {
			configuration.init();
			configuration.save();
		} catch (InvalidConfigurationException e) {
			getConsole().severe("Cannot read the config.yml !");
			e.printStackTrace();
		}
		
		messages = new Messages();
		try {
			messages.init();
			messages.save();
		} catch (InvalidConfigurationException e) {
			getConsole().severe("Cannot read the messages.yml !");
		}
		
		// Registers a separate command object for each alias, so every alias runs the same execute
		// logic.
		for(String alias : PartyCommand.getCommands()) {
			ProxyServer.getInstance().getPluginManager().registerCommand(this, new PartyCommand(alias));
		}
		registerListeners(this, new Quit(), new ChangeServer());
		try {
			new Metrics(this).start();
		} catch (IOException e) {}
		Stats.callIP(Stats.getIP());
	}
	
	public void onDisable(){
		// Only the instance is cleared, so getIntance returns null after shutdown; the other
		// static fields keep their values.
		instance=null;
	}
	
	public static Core getIntance(){
		return instance;
	}
	
	public static Config getConfiguration(){
		return configuration;
	}

	public static Messages getMessages(){
		return messages;
	}
	
	public static Logger getConsole(){
		return logger;
	}
	
	public static String getVersion(){
		return version;
	}
	
	private static void registerListeners(Plugin plugin, Listener... listeners){
		for(Listener l:listeners){
			ProxyServer.getInstance().getPluginManager().registerListener(plugin, l);
		}
	}
}
