/* Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests. */
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
