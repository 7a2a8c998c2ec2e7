/* Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests: a task on the stand-in server's clock; a delay of 0 first runs on the next tick. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		Bukkit.getServer().clock.schedule(this, Math.max(delay, 1), period);
	}

	public void runTaskLater(JavaPlugin plugin, long delay) {
		runTaskTimer(plugin, delay, 0);
	}
}
