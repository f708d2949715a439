/*
 * Maps config.yml in the plugin data folder to public fields through YamlConfig, which reads and
 * writes each field under its @Path key. Field initial values are the defaults a fresh file gets.
 * Other classes read these fields directly after loading.
 */
package fr.syvibex.epicparty.config;

import fr.syvibex.epicparty.Core;
import fr.syvibex.epicparty.libs.Yamler.Comment;
import fr.syvibex.epicparty.libs.Yamler.Path;
import fr.syvibex.epicparty.libs.Yamler.YamlConfig;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Config extends YamlConfig {

	/**
	 * Both the header and the file location are set in the constructor, so a Config can only be
	 * built once Core has a plugin instance with a data folder.
	 */
	public Config () {
		// The last header line embeds Core.getVersion(), so the header shows the running version
		// each time the file is written.
		CONFIG_HEADER = new String[] {
				   "  ______       _      _____           _         ",
				   " |  ____|     (_)    |  __ \\         | |        ",
				   " | |__   _ __  _  ___| |__) |_ _ _ __| |_ _   _ ",
				   " |  __| | '_ \\| |/ __|  ___/ _` | '__| __| | | |",
				   " | |____| |_) | | (__| |  | (_| | |  | |_| |_| |",
				   " |______| .__/|_|\\___|_|   \\__,_|_|   \\__|\\__, |",
				   "        | |                                __/ |",
				   "        |_|                               |___/ ",
				   "",
				   " Author: PartyMaker",
				   " Version: " + Core.getVersion() };
		CONFIG_FILE = new File(Core.getIntance().getDataFolder(),"config.yml");
	}
	
	@Path("debug-mode")
	@Comment("Active debug mode for print stacktrace of the error in the console")
	public boolean debug_mode = false;
	
	@Path("alias")
	@Comment("Command alias for /friend")
	public List<String> alias = Arrays.asList("party", "p", "partys");
	
	@Path("max_per_party")
	public int max_per_party = 10;
	
	@Path("time_after_invite_cancelled")
	@Comment("Time after invitation is cancelled")
	public int time_after_invite_cancelled = 60;
	
	@Path("time_after_removed_from_party")
	@Comment("Time after the player is removed from the party automatically when left")
	public int time_after_removed_from_party = 300;

	
	/**
	 * Each disallowed or disabled list holds server names; the two defaults are only examples to
	 * be replaced.
	 */
	@Path("disabled-servers")
	@Comment("Disable plugin in any server")
	public List<String> disabled_servers = Arrays.asList("someserver","another");
	
	
	@Path("disallowed-autotp")
	@Comment("Disable auto teleport in any server")
	public List<String> disallowed_autotp = Arrays.asList("someserver","another");
	
	@Path("disallowed-pwarp")
	@Comment("Disable '/party warp' in any server")
	public List<String> disallowed_pwarp = Arrays.asList("someserver","another");
	
}
