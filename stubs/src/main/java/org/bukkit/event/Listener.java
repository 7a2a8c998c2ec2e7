/* Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests. */
package org.bukkit.event;

public interface Listener {
}
