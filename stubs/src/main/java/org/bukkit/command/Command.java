/* Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests. */
package org.bukkit.command;

public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
