/* Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests: hands on to the running stand-in Server. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.players.values());
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	/** The player of that name, else the one with the shortest name that starts with it, ignoring case. */
	public static Player getPlayer(String name) {
		return server.players.values().stream().filter(p -> p.getName().toLowerCase().startsWith(name.toLowerCase()))
				.min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
	}
}
