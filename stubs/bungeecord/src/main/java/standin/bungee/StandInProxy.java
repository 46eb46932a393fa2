/*
 * Stand-in for the BungeeCord proxy, which no registry we reach serves. It is not the proxy: nothing
 * connects to it. It loads the jars in plugins/ with bungeecord-api's own PluginManager, and its
 * console (standard input) lets you act as players:
 *   join <name> / quit <name>, <name> /<command> [args], or any other line as a console command.
 */
package standin.bungee;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class StandInProxy extends ProxyServer {

	private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);

	private final Logger logger = Logger.getLogger("Proxy");
	private final PluginManager pluginManager;
	private final Map<String, ProxiedPlayer> players = Collections.synchronizedMap(new TreeMap<>(String.CASE_INSENSITIVE_ORDER));
	private final CommandSender console = (CommandSender) sender(CommandSender.class, "CONSOLE", null);
	/**
	 * Every ProxyConfig getter answers false, 0 or null here, unlike BungeeCord, which reads these
	 * values from its config.yml.
	 */
	private final ProxyConfig config = (ProxyConfig) Proxy.newProxyInstance(ProxyConfig.class.getClassLoader(), new Class<?>[] { ProxyConfig.class }, (proxy, method, args) -> blank(method.getReturnType()));

	public StandInProxy() {
		ProxyServer.setInstance(this);
		pluginManager = new PluginManager(this);
		pluginManager.detectPlugins(getPluginsFolder());
		pluginManager.loadPlugins();
		pluginManager.enablePlugins();
	}

	public static void main(String[] args) throws Exception {
		StandInProxy server = new StandInProxy();
		OUT.println("Proxy ready");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.console(line.trim());
		}
	}

	private void console(String line) {
		String[] words = line.split(" ", 2);
		if (words.length == 2 && words[0].equals("join")) {
			players.put(words[1], (ProxiedPlayer) sender(ProxiedPlayer.class, words[1], UUID.randomUUID()));
		} else if (words.length == 2 && words[0].equals("quit")) {
			players.remove(words[1]);
		} else if (words.length == 2 && words[1].startsWith("/")) {
			ProxiedPlayer player = getPlayer(words[0]);
			if (player == null || !pluginManager.dispatchCommand(player, words[1].substring(1))) {
				OUT.println("Unknown player or command: " + line);
			}
		} else if (!line.isEmpty() && !pluginManager.dispatchCommand(console, line)) {
			OUT.println("Command not found");
		}
	}

	/** A player or the console: answers by method name, and prints what it is sent. */
	private Object sender(Class<?> type, String name, UUID uuid) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName": case "getDisplayName": case "toString": return name;
			case "getUniqueId": return uuid;
			case "isConnected": return players.get(name) == proxy;
			// Every sender holds every permission here, whereas BungeeCord gives a player only the
			// permissions of their configured groups.
			case "hasPermission": return true;
			case "equals": return proxy == args[0];
			case "hashCode": return System.identityHashCode(proxy);
			case "sendMessage":
				Object text = args[args.length - 1];
				if (text instanceof BaseComponent) text = ((BaseComponent) text).toLegacyText();
				if (text instanceof BaseComponent[]) text = BaseComponent.toLegacyText((BaseComponent[]) text);
				OUT.println("[" + name + "] " + text);
				return null;
			default: return blank(method.getReturnType());
			}
		});
	}

	/** What an unused member answers: false, 0 or null. */
	private static Object blank(Class<?> type) {
		return type == boolean.class ? (Object) false : type == int.class ? (Object) 0 : null;
	}

	@Override public Logger getLogger() { return logger; }
	@Override public PluginManager getPluginManager() { return pluginManager; }
	@Override public ProxiedPlayer getPlayer(String name) { return players.get(name); }
	@Override public ProxiedPlayer getPlayer(UUID uuid) {
		synchronized (players) {
			return players.values().stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
		}
	}
	@Override public Collection<ProxiedPlayer> getPlayers() { return Collections.unmodifiableCollection(players.values()); }
	@Override public File getPluginsFolder() { return new File("plugins"); }
	/**
	 * Always empty here, while BungeeCord takes the disabled commands from its config.
	 */
	@Override public Collection<String> getDisabledCommands() { return Collections.emptySet(); }
	@Override public CommandSender getConsole() { return console; }
	@Override public ProxyConfig getConfig() { return config; }
	@Override public int getOnlineCount() { return players.size(); }

	// Not used by the plug-ins run here.
	@Override public String getName() { return "StandInProxy"; }
	@Override public String getVersion() { return null; }
	@Override public String getTranslation(String name, Object... args) { return null; }
	@Override public Map<String, ServerInfo> getServers() { return null; }
	@Override public ServerInfo getServerInfo(String name) { return null; }
	@Override public ConfigurationAdapter getConfigurationAdapter() { return null; }
	@Override public void setConfigurationAdapter(ConfigurationAdapter adapter) {}
	@Override public ReconnectHandler getReconnectHandler() { return null; }
	@Override public void setReconnectHandler(ReconnectHandler handler) {}
	@Override public void stop() {}
	@Override public void stop(String reason) {}
	@Override public void registerChannel(String channel) {}
	@Override public void unregisterChannel(String channel) {}
	@Override public Collection<String> getChannels() { return null; }
	@Override public String getGameVersion() { return null; }
	@Override public int getProtocolVersion() { return 0; }
	@Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
	@Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
	@Override public TaskScheduler getScheduler() { return null; }
	@Override public void broadcast(String message) {}
	@Override public void broadcast(BaseComponent... message) {}
	@Override public void broadcast(BaseComponent message) {}
	@Override public Collection<ProxiedPlayer> matchPlayer(String name) { return null; }
	@Override public Title createTitle() { return null; }
	@Override public Unsafe unsafe() { return null; }
}
