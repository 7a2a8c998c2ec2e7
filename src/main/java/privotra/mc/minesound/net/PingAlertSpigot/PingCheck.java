/*
 * Compares each online player's ping against the numeric keys of the Warns config section and
 * applies the first matching rule. That rule is either a kick or warning lines to the player, plus
 * optional staff and console notices. A one-second repeating task started from the constructor
 * calls checkPing every Functioning.time-to-check seconds, skipping players in Events.getBypassed.
 */
package privotra.mc.minesound.net.PingAlertSpigot;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PingCheck {

	private Main plugin;
	public PingCheck(Main plugin) {
		this.plugin = plugin;
		tiempoDeCheck();
	}
	
	// Runs every second and triggers a ping check once "time-to-check" seconds have passed
	public void tiempoDeCheck() {
		new BukkitRunnable() {
			int tiempo = 0;
			@Override
			public void run() {
				// The interval is reread on every run. With time-to-check 5, the counter reaches 5
				// on the sixth run, fires, resets and then increments to 1, so checks happen every
				// 5 seconds. A value of 0 or less checks every second.
				if (tiempo >= plugin.getConfig().getInt("Functioning.time-to-check")) {
					tiempo = 0;
					checkPing();
				}
				tiempo += 1;
			}
		}.runTaskTimer(plugin, 0, 20);
	}
	
	public void checkPing() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (!(plugin.getEvents().getBypassed().contains(p.getUniqueId()))) {
				int ping = PlayerReflections.getPing(p);
				// Keys are tried in config order, and the first key not above the ping wins before
				// the loop breaks. With keys 300 then 150 and a ping of 200, 300 is skipped and
				// 150 applies. Every key must parse as an integer.
				for (String key : plugin.getConfig().getConfigurationSection("Warns").getKeys(false)) {
					if (ping < Integer.parseInt(key)) continue;
					if (plugin.getConfig().getString("Warns." + key + ".Kick") != null && plugin.getConfig().getBoolean("Warns." + key + ".Kick") == true) {
						// Holders of pingalert.staff are neither kicked nor warned by a Kick rule,
						// yet the staff and console notices below still fire for them.
						if (!p.hasPermission("pingalert.staff")) {
							if (plugin.getConfig().getString("Warns." + key + ".KickMessage") != null) {
								p.kickPlayer(Utils.color(plugin.getConfig().getString("Warns." + key + ".KickMessage").replace("%nextline%", "\n")));
							} else {
								p.kickPlayer(Utils.color("&cYou have been kicked for exceeding the maximum ping server"));
							}
						}
					} else {
						if (plugin.getConfig().getString("Warns." + key + ".Message") != null) {
							for (String linea : plugin.getConfig().getStringList("Warns." + key + ".Message")) {
								p.sendMessage(Utils.color(linea.replace("%ping%", String.valueOf(ping))));
							}
						}
					}
					// InformStaff and InformConsole inform only when set to true. Every online player
					// with pingalert.staff is informed.
					if (Boolean.parseBoolean(plugin.getConfig().getString("Warns." + key + ".InformStaff"))) {
						if (plugin.getConfig().getString("Warns." + key + ".InformMessage") != null) {
							for (Player staff : Bukkit.getOnlinePlayers()) {
								if (staff.hasPermission("pingalert.staff")) {
									staff.sendMessage(Utils.color(plugin.getConfig().getString("Warns." + key + ".InformMessage").replace("%ping%", String.valueOf(ping)).replace("%player%", p.getName())));
								}
							}
						}
					}
					if (Boolean.parseBoolean(plugin.getConfig().getString("Warns." + key + ".InformConsole"))) {
						if (plugin.getConfig().getString("Warns." + key + ".InformMessage") != null) {
							Utils.log(plugin.getConfig().getString("Warns." + key + ".InformMessage").replace("%ping%", String.valueOf(ping)).replace("%player%", p.getName()));

						}
					}
					break;
				}
			}
		}
	}
}
