/* Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests: a place in the one world of the stand-in server. */
package org.bukkit;

public class Location {

	public final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double distance(Location other) {
		return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
	}
}
