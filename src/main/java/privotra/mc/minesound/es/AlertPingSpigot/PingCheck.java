/*
 * Checks the ping of each online player on a repeating schedule and applies the configured Warns
 * level that ping reaches. The level can kick the player, send the player messages, or inform
 * staff and the console. The timer in tiempoDeCheck counts scheduler runs and calls checkPing once
 * the count reaches time-to-check. checkPing reads every threshold and message from the plugin
 * config and skips names listed in plugin.events.bypass.
 */
package privotra.mc.minesound.es.AlertPingSpigot;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PingCheck {
	public Main plugin;

	public PingCheck(Main plugin) {
		this.plugin = plugin;

		tiempoDeCheck();
	}

	public void tiempoDeCheck() {
		new BukkitRunnable() {
			// Starts at 0 and rises by one per 20-tick run. With time-to-check 5, the first check
			// fires on the run at tick 100 and then every 100 ticks. A value of 0 or less makes
			// every run check.
			int tiempo = 0;

			public void run() {
				if(tiempo >= plugin.getConfig().getInt("time-to-check")) {
					tiempo = 0;

					checkPing();
				}

				tiempo++;
			}
		}.runTaskTimer(plugin, 0, 20);
	}

	public void checkPing() {
		for(Player p : Bukkit.getOnlinePlayers()) {
			if(!plugin.events.bypass.contains(p.getName())) {
				int ping = PlayerReflections.getPing(p);

				// Only the first warn level the ping reaches is applied
				for(String key : plugin.getConfig().getConfigurationSection("Warns").getKeys(false)) {
					// Each Warns key must parse as an integer, or parseInt throws a
					// NumberFormatException.
					if(ping >= Integer.parseInt(key)) {
						// A missing or false Kick falls through to Message. Players with
						// pingalert.staff at a Kick level get neither a kick nor a message.
						if(plugin.getConfig().getString("Warns." + key + ".Kick") != null && plugin.getConfig().getBoolean("Warns." + key + ".Kick")) {
							if(!p.hasPermission("pingalert.staff")) {
								if(plugin.getConfig().getString("Warns." + key + ".KickMessage") != null) {
									// Only %nextline% is replaced here, and & colour codes are not
									// translated in this message.
									p.kickPlayer(plugin.getConfig().getString("Warns." + key + ".KickMessage").replace("%nextline%", "\n"));
								} else {
									p.kickPlayer(color("&cYou have been kicked for exceeding the maximum ping server"));
								}
							}
						} else if(plugin.getConfig().getString("Warns." + key + ".Message") != null) {
							for(String linea : plugin.getConfig().getStringList("Warns." + key + ".Message")) {
								p.sendMessage(color(linea.replace("%ping%", String.valueOf(ping))));
							}
						}

						// Boolean.parseBoolean gives false when the key is missing, so a missing
						// InformStaff informs nobody.
						if(Boolean.parseBoolean(plugin.getConfig().getString("Warns." + key + ".InformStaff"))) {
							if(plugin.getConfig().getString("Warns." + key + ".InformMessage") != null) {
								for(Player staff : Bukkit.getOnlinePlayers()) {
									if(staff.hasPermission("pingalert.staff")) {
										staff.sendMessage(color(plugin.getConfig().getString("Warns." + key + ".InformMessage").replace("%ping%", String.valueOf(ping)).replace("%player%", p.getName())));
									}
								}
							}
						}
						
						if(Boolean.parseBoolean(plugin.getConfig().getString("Warns." + key + ".InformConsole"))) {
							if(plugin.getConfig().getString("Warns." + key + ".InformMessage") != null) {
								Bukkit.getConsoleSender().sendMessage(color(plugin.getConfig().getString("Warns." + key + ".InformMessage").replace("%ping%", String.valueOf(ping)).replace("%player%", p.getName())));
							}
						}

						break;
					}
				}
			}
		}
	}

	public String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
