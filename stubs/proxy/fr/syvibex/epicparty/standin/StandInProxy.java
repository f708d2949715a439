/*
 * Stand-in proxy. The real proxy can't be had here, so this plays its part: it loads every jar in a
 * plugins folder with the API's own PluginManager, then reads one line at a time:
 *   join NAME SERVER      NAME comes online on SERVER
 *   NAME /command words   NAME types a chat command
 *   connect NAME SERVER   NAME switches server
 *   quit NAME             NAME goes offline
 *   wait SECONDS          the scheduler's clock moves on and the tasks that fall due run
 * Each message a player receives is printed as "[Name] text", the log as "[log] LEVEL text".
 * Players, servers, the scheduler and the proxy config are plain stand-ins, with only what the
 * plugin and the PluginManager call.
 */
package fr.syvibex.epicparty.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class StandInProxy extends ProxyServer {

	private static StandInProxy instance;

	private final Logger logger = Logger.getLogger("StandInProxy");
	private final Map<String, ProxiedPlayer> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, ServerInfo> servers = new HashMap<>();
	private long now;
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private final TaskScheduler scheduler = stub(TaskScheduler.class, (p, m, a) -> {
		if (m.getName().equals("schedule") && a.length == 4)
			tasks.add(new AbstractMap.SimpleEntry<>(now + ((TimeUnit) a[3]).toMillis((Long) a[2]), (Runnable) a[1]));
		return null;
	});
	private final ProxyConfig config = stub(ProxyConfig.class,
			(p, m, a) -> m.getName().equals("getDisabledCommands") ? Collections.emptyList() : null);
	private PluginManager pluginManager;
	private File pluginsFolder;
	private PrintStream out = System.out;

	private StandInProxy() {
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord r) {
				out.println("[log] " + r.getLevel() + " " + new SimpleFormatter().formatMessage(r)
						+ (r.getThrown() == null ? "" : " " + r.getThrown()));
			}
			public void flush() {}
			public void close() {}
		});
	}

	/** The one proxy of this JVM: the API takes its instance once. */
	public static synchronized StandInProxy get() {
		if (instance == null) {
			instance = new StandInProxy();
			ProxyServer.setInstance(instance);
		}
		return instance;
	}

	public static void main(String[] args) throws IOException {
		get().run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
	}

	/** Starts the plugins in the folder afresh, plays the lines, and disables the plugins at the end. */
	public void run(File folder, BufferedReader in, PrintStream output) throws IOException {
		out = output;
		pluginsFolder = folder;
		players.clear();
		servers.clear();
		tasks.clear();
		now = 0;
		pluginManager = new PluginManager(this);
		pluginManager.detectPlugins(folder);
		pluginManager.loadPlugins();
		pluginManager.enablePlugins();
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +");
			if (words.length >= 2 && words[1].startsWith("/")) {
				String command = line.trim().substring(line.trim().indexOf('/') + 1);
				if (!pluginManager.dispatchCommand(getPlayer(words[0]), command))
					out.println("(not a proxy command: /" + command + ")");
			} else if (words[0].equals("join")) {
				ProxiedPlayer player = player(words[1]);
				players.put(words[1], player);
				player.connect(getServerInfo(words[2]));
			} else if (words[0].equals("connect")) {
				getPlayer(words[1]).connect(getServerInfo(words[2]));
			} else if (words[0].equals("quit")) {
				pluginManager.callEvent(new PlayerDisconnectEvent(players.remove(words[1])));
			} else if (words[0].equals("wait")) {
				advance(TimeUnit.SECONDS.toMillis(Long.parseLong(words[1])));
			}
		}
		for (Plugin plugin : pluginManager.getPlugins())
			plugin.onDisable();
	}

	/** Runs the tasks due before the clock reaches now + millis, in time order. */
	private void advance(long millis) {
		long end = now + millis;
		while (true) {
			Map.Entry<Long, Runnable> next = null;
			for (Map.Entry<Long, Runnable> task : tasks)
				if (task.getKey() <= end && (next == null || task.getKey() < next.getKey()))
					next = task;
			if (next == null)
				break;
			tasks.remove(next);
			now = next.getKey();
			try {
				next.getValue().run();
			} catch (RuntimeException e) {
				logger.log(Level.SEVERE, "A scheduled task failed", e);
			}
		}
		now = end;
	}

	private ProxiedPlayer player(String name) {
		ServerInfo[] server = new ServerInfo[1];
		return stub(ProxiedPlayer.class, (self, m, a) -> {
			switch (m.getName()) {
			case "getName":
			case "toString":
				return name;
			case "getServer":
				return server[0] == null ? null : stub(Server.class, (p, m2, a2) -> m2.getName().equals("getInfo") ? server[0] : null);
			case "sendMessage":
				out.println("[" + name + "] " + text(a[a.length - 1]));
				return null;
			case "connect":
				// As the proxy does: the connect event while still on the old server, then the switch.
				ServerConnectEvent connect = pluginManager.callEvent(new ServerConnectEvent((ProxiedPlayer) self, (ServerInfo) a[0]));
				if (!connect.isCancelled()) {
					ServerInfo from = server[0];
					server[0] = connect.getTarget();
					pluginManager.callEvent(new ServerSwitchEvent((ProxiedPlayer) self, from));
				}
				return null;
			default:
				return null;
			}
		});
	}

	/** A text as it is; a component as its legacy text, its click value and its hover text. */
	private static String text(Object message) {
		if (!(message instanceof BaseComponent))
			return String.valueOf(message);
		BaseComponent component = (BaseComponent) message;
		String text = component.toLegacyText();
		if (component.getClickEvent() != null)
			text += " [click: " + component.getClickEvent().getValue() + "]";
		if (component.getHoverEvent() != null)
			text += " [hover: " + TextComponent.toLegacyText((BaseComponent[]) ((Text) component.getHoverEvent().getContents().get(0)).getValue()) + "]";
		return text;
	}

	/** An interface answered by the handler; null answers become the type's default value. */
	private static <T> T stub(Class<T> type, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, m, a) -> {
			if (m.getName().equals("equals"))
				return self == a[0];
			if (m.getName().equals("hashCode"))
				return System.identityHashCode(self);
			Object result = handler.invoke(self, m, a);
			if (result == null && m.getReturnType().isPrimitive() && m.getReturnType() != void.class)
				return Array.get(Array.newInstance(m.getReturnType(), 1), 0);
			return result;
		}));
	}

	public ProxiedPlayer getPlayer(String name) { return players.get(name); }
	public Collection<ProxiedPlayer> getPlayers() { return players.values(); }
	public int getOnlineCount() { return players.size(); }
	public ServerInfo getServerInfo(String name) {
		return servers.computeIfAbsent(name, n -> stub(ServerInfo.class, (p, m, a) -> m.getName().matches("getName|toString") ? n : null));
	}
	public Map<String, ServerInfo> getServers() { return servers; }
	public PluginManager getPluginManager() { return pluginManager; }
	public File getPluginsFolder() { return pluginsFolder; }
	public TaskScheduler getScheduler() { return scheduler; }
	public ProxyConfig getConfig() { return config; }
	public Collection<String> getDisabledCommands() { return Collections.emptyList(); }
	public Logger getLogger() { return logger; }
	public String getName() { return "StandInProxy"; }
	public String getVersion() { return "stand-in"; }
	public String getTranslation(String name, Object... args) { return name + " " + Arrays.toString(args); }

	// Not used by the plugin or the PluginManager.
	public ProxiedPlayer getPlayer(UUID uuid) { return null; }
	public ConfigurationAdapter getConfigurationAdapter() { return null; }
	public void setConfigurationAdapter(ConfigurationAdapter adapter) {}
	public ReconnectHandler getReconnectHandler() { return null; }
	public void setReconnectHandler(ReconnectHandler handler) {}
	public void stop() {}
	public void stop(String reason) {}
	public void registerChannel(String channel) {}
	public void unregisterChannel(String channel) {}
	public Collection<String> getChannels() { return Collections.emptyList(); }
	public String getGameVersion() { return null; }
	public int getProtocolVersion() { return 0; }
	public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
	public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
	public CommandSender getConsole() { return null; }
	public void broadcast(String message) {}
	public void broadcast(BaseComponent... message) {}
	public void broadcast(BaseComponent message) {}
	public Collection<ProxiedPlayer> matchPlayer(String partialName) { return Collections.emptyList(); }
	public Title createTitle() { return null; }
	public Unsafe unsafe() { return null; }
}
