package org.bukkit.command;

/** Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests. */
public interface CommandSender {

	void sendMessage(String message);
}
