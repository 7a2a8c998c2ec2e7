package org.bukkit.command;

/** Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests. */
public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
