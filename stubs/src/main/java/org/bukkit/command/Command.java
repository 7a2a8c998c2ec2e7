package org.bukkit.command;

/** Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests. */
public class Command {

	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
