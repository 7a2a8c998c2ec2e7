/* Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests. */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
