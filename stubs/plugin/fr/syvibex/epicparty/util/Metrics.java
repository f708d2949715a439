/*
 * Stand-in for the plugin metrics client, which reports to a statistics server that can't be
 * reached here. It sends nothing: start() only says so in the plugin's log.
 */
package fr.syvibex.epicparty.util;

import java.io.IOException;

import net.md_5.bungee.api.plugin.Plugin;

public class Metrics {

	private final Plugin plugin;

	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public void start() {
		plugin.getLogger().info("Metrics stand-in: nothing is sent.");
	}
}
