/*
 * Stand-in for the usage statistics, which report the proxy's address to a server that can't be
 * reached here. Nothing is looked up and nothing is sent: callIP only says so in the plugin's log.
 */
package fr.syvibex.epicparty.util;

import fr.syvibex.epicparty.Core;

import java.net.InetAddress;

public class Stats {

	public static String getIP() {
		return InetAddress.getLoopbackAddress().getHostAddress();
	}

	public static void callIP(String ip) {
		Core.getConsole().info("Statistics stand-in: nothing is sent for " + ip + ".");
	}
}
