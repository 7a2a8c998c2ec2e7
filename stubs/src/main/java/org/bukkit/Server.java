/*
 * Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests: a plain stand-in server with no game and no network. It loads each plugin jar of its plugins
 * folder from its plugin.yml, enables it, and then takes its players, their pings, commands, joins and teleports from
 * the console. Its clock counts ticks, 20 a second, and moves only when the console waits.
 */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import standin.Clock;
import standin.Console;

public class Server implements Console {

	public final Map<String, Player> players = new LinkedHashMap<>();
	public final Clock clock = new Clock();
	final CommandSender console = message -> print("console", message);
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final PrintStream out;

	public Server(File pluginsFolder, PrintStream out) throws IOException, ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		File[] jars = pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for (File jar : jars) plugins.add(JavaPlugin.load(jar, pluginsFolder));
		for (JavaPlugin plugin : plugins) plugin.onEnable();
	}

	/** Starts the server in the working folder args[0], with the plugin jars named after it copied to its plugins folder. */
	public static void main(String[] args) throws Exception {
		new Server(Console.plugins(args), System.out).run(System.in);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PrintStream out() {
		return out;
	}

	public void join(String name, int ping, List<String> permissions) {
		Player player = new Player(name, ping, permissions);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void setPing(String name, int ping) {
		players.get(name).getHandle().ping = ping;
	}

	public void command(String name, String line) {
		CommandSender sender = name == null ? console : players.get(name);
		String[] words = line.split(" ");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0].toLowerCase());
			if (command != null && command.getExecutor() != null) {
				// false asks the server to show the command's usage, by default "/" and its name
				if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) sender.sendMessage("/" + command.getName());
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	/** teleport <name> <blocks>: the event fires before the player moves, as on a real server. */
	public void event(String[] words) {
		if (!words[0].equals("teleport")) throw new IllegalArgumentException("unknown line: " + words[0]);
		Player player = players.get(words[1]);
		Location to = new Location(player.location.x + Double.parseDouble(words[2]), player.location.y, player.location.z);
		pluginManager.callEvent(new PlayerTeleportEvent(player, player.location, to));
		player.location = to;
	}

	public void advance(int seconds) {
		clock.advance(20L * seconds);
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) plugin.onDisable();
	}
}
