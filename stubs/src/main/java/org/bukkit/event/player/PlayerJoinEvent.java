package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests. */
public class PlayerJoinEvent extends PlayerEvent {

	public PlayerJoinEvent(Player player) {
		super(player);
	}
}
