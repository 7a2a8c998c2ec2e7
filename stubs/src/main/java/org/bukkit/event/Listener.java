package org.bukkit.event;

/** Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests. */
public interface Listener {
}
