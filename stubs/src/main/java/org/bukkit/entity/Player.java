/* Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests: a player with a name, a ping, permissions and a place (an interface in the real API). */
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	/** The server's own player object behind getHandle(), with the ping that PingAlert reads by reflection. */
	public static class Handle {
		public int ping;
	}

	public Location location = new Location(0, 64, 0);
	private final Handle handle = new Handle();
	private final UUID uniqueId = UUID.randomUUID();
	private final String name;
	private final List<String> permissions;

	public Player(String name, int ping, List<String> permissions) {
		this.name = name;
		this.handle.ping = ping;
		this.permissions = permissions;
	}

	public Handle getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(name, message);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().players.remove(name);
		sendMessage("kicked: " + message);
	}
}
