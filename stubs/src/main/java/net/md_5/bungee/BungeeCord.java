/*
 * Stand-in for the BungeeCord proxy, for PingAlert's build and tests: a plain proxy with no network and no servers
 * behind it, on the real ProxyServer and PluginManager of bungeecord-api. It loads the plugin jars of its plugins
 * folder as the real proxy does, and then takes its players, their pings, commands, logins and server switches from
 * the console. Its clock counts seconds and moves only when the console waits. What nothing calls throws
 * UnsupportedOperationException.
 */
package net.md_5.bungee;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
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
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;
import standin.Clock;
import standin.Console;

public class BungeeCord extends ProxyServer implements Console {

	private final Logger logger = Logger.getLogger("BungeeCord");
	private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
	private final Clock clock = new Clock();
	private final CommandSender console = proxy(CommandSender.class, new Client("console", 0, null));
	/**
	 * Only isLogCommands answers, always false, where the real proxy reads it from its config.yml;
	 * any other call throws.
	 */
	private final ProxyConfig config = proxy(ProxyConfig.class, (proxy, method, args) -> {
		if (method.getName().equals("isLogCommands")) return false;
		throw new UnsupportedOperationException(method.getName());
	});
	private final TaskScheduler scheduler = proxy(TaskScheduler.class, (proxy, method, args) -> {
		if (!method.getName().equals("schedule")) throw new UnsupportedOperationException(method.getName());
		TimeUnit unit = (TimeUnit) args[args.length - 1];
		clock.schedule((Runnable) args[1], unit.toSeconds((Long) args[2]), args.length == 5 ? unit.toSeconds((Long) args[3]) : 0);
		return null;
	});
	private final PrintStream out;
	private final File pluginsFolder;
	private final PluginManager pluginManager;

	public BungeeCord(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		this.pluginsFolder = pluginsFolder;
		// the API takes one proxy a JVM, and the tests start one after another
		Field instance = ProxyServer.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		setInstance(this);
		pluginManager = new PluginManager(this);
		pluginManager.detectPlugins(pluginsFolder);
		pluginManager.loadPlugins();
		pluginManager.enablePlugins();
	}

	/** Starts the proxy in the working folder args[0], with the plugin jars named after it copied to its plugins folder. */
	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		new BungeeCord(Console.plugins(args), System.out).run(System.in);
	}

	/** A player, or the console with every permission: the calls of ProxiedPlayer and CommandSender that are made. */
	private class Client implements InvocationHandler {
		final String name;
		final List<String> permissions;
		final UUID uniqueId = UUID.randomUUID();
		int ping;

		Client(String name, int ping, List<String> permissions) {
			this.name = name;
			this.ping = ping;
			this.permissions = permissions;
		}

		public Object invoke(Object proxy, Method method, Object[] args) {
			switch (method.getName()) {
				case "getName": case "toString": return name;
				case "getUniqueId": return uniqueId;
				case "getPing": return ping;
				case "hasPermission": return permissions == null || permissions.contains(args[0]);
				case "hashCode": return System.identityHashCode(proxy);
				case "equals": return proxy == args[0];
				case "sendMessage": print(name, (String) args[0]); return null;
				case "disconnect":
					players.remove(name.toLowerCase());
					print(name, "kicked: " + args[0]);
					return null;
				default: throw new UnsupportedOperationException(method.getName());
			}
		}
	}

	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(BungeeCord.class.getClassLoader(), new Class<?>[] {type}, handler));
	}

	private static <T> T no() {
		throw new UnsupportedOperationException();
	}

	public PrintStream out() {
		return out;
	}

	public void join(String name, int ping, List<String> permissions) {
		ProxiedPlayer player = proxy(ProxiedPlayer.class, new Client(name, ping, permissions));
		players.put(name.toLowerCase(), player);
		pluginManager.callEvent(new PostLoginEvent(player, null, (result, error) -> {}));
	}

	public void setPing(String name, int ping) {
		((Client) Proxy.getInvocationHandler(getPlayer(name))).ping = ping;
	}

	public void command(String name, String line) {
		CommandSender sender = name == null ? console : getPlayer(name);
		if (!pluginManager.dispatchCommand(sender, line)) sender.sendMessage("Unknown command.");
	}

	/** switch <name>: the player moves to another server behind the proxy. */
	public void event(String[] words) {
		if (!words[0].equals("switch")) throw new IllegalArgumentException("unknown line: " + words[0]);
		pluginManager.callEvent(new ServerSwitchEvent(getPlayer(words[1]), null));
	}

	public void advance(int seconds) {
		clock.advance(seconds);
	}

	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins()) plugin.onDisable();
	}

	public Logger getLogger() {
		return logger;
	}

	public Collection<ProxiedPlayer> getPlayers() {
		return new ArrayList<>(players.values());
	}

	public ProxiedPlayer getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsole() {
		return console;
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public TaskScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Always empty, where the real proxy lists the disabled commands of its config, so no command
	 * is blocked here.
	 */
	public Collection<String> getDisabledCommands() {
		return List.of();
	}

	public ProxyConfig getConfig() {
		return config;
	}

	/**
	 * Gives the key back unchanged and ignores args, where the real proxy looks it up among its
	 * messages and formats it.
	 */
	public String getTranslation(String name, Object... args) {
		return name;
	}

	public String getName() { return no(); }
	public String getVersion() { return no(); }
	public ProxiedPlayer getPlayer(UUID uuid) { return no(); }
	public Map<String, ServerInfo> getServers() { return no(); }
	public ServerInfo getServerInfo(String name) { return no(); }
	public ConfigurationAdapter getConfigurationAdapter() { return no(); }
	public void setConfigurationAdapter(ConfigurationAdapter adapter) { no(); }
	public ReconnectHandler getReconnectHandler() { return no(); }
	public void setReconnectHandler(ReconnectHandler handler) { no(); }
	public void stop(String reason) { no(); }
	public void registerChannel(String channel) { no(); }
	public void unregisterChannel(String channel) { no(); }
	public Collection<String> getChannels() { return no(); }
	public String getGameVersion() { return no(); }
	public int getProtocolVersion() { return no(); }
	public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return no(); }
	public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return no(); }
	public int getOnlineCount() { return no(); }
	public void broadcast(String message) { no(); }
	public void broadcast(BaseComponent... message) { no(); }
	public void broadcast(BaseComponent message) { no(); }
	public Collection<ProxiedPlayer> matchPlayer(String partialName) { return no(); }
	public Title createTitle() { return no(); }
	public Unsafe unsafe() { return no(); }
}
