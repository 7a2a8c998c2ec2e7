/*
 * A once-a-second scheduler task counts ticks, and every Functioning.time-to-check seconds it goes
 * through the online players not in the Events bypass list. For each of them it applies the first
 * Warns level whose numeric key the player's ping reaches. That level means a kick or a list of
 * warning lines, plus optional notices to staff and to the console.
 */
package privotra.mc.minesound.net.PingAlertBungee;

import java.util.concurrent.TimeUnit;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class PingCheck {
	private Main plugin;
	
	public PingCheck(Main plugin) {
		this.plugin = plugin;
		tiempoDeCheck();
	}
	
	public void tiempoDeCheck() {
		ProxyServer.getInstance().getScheduler().schedule(plugin, new Runnable() {
			// This IConfig is built once with the task and reused on every tick.
			IConfig config = new IConfig(plugin, "config.yml");
			int tiempo = 0;
			
			@Override
			public void run() {
				// With time-to-check 10 and tiempo starting at 0, checks run on ticks 10, 20, 30
				// and so on; a value of 0 or less runs one every second.
				if(tiempo >= config.getInt("Functioning.time-to-check")) {
					tiempo = 0;
					checkPing(config);
				}
				tiempo += 1;
			}
		}, 0, 1, TimeUnit.SECONDS);
	}
	
	public void checkPing(IConfig config){
		for(ProxiedPlayer p : BungeeCord.getInstance().getPlayers()) {
			if(!plugin.getEvents().getBypassed().contains(p.getUniqueId())) {
				int ping = p.getPing();
				for(String key : config.getSection("Warns").getKeys()) {
				// Keys are tested in the order getKeys yields them, so if 200 comes before 400, a
				// ping of 450 applies level 200.
				if(ping >= Integer.parseInt(key)) {
				// A kicking level disconnects only players without pingalert.staff; a staff player
				// at that level gets neither the kick nor the Message lines.
				if(config.getString("Warns." + key + ".Kick") != null && config.getBoolean("Warns." + key + ".Kick")) {
						if(!p.hasPermission("pingalert.staff")) {
							if(config.getString("Warns." + key + ".KickMessage") != null) {
								p.disconnect(Utils.color(config.
										getString("Warns." + key + ".KickMessage").
										replace("%nextline%", "\n")));
							} else {
								p.disconnect(Utils.color("&cYou have been kicked for exceeding the maximum ping server"));
							}
						}
				} else if(config.getString("Warns." + key + ".Message") != null) {
						for(String linea : config.getStringList("Warns." + key + ".Message")) {
							p.sendMessage(Utils.color(linea.replace("%ping%", String.valueOf(ping))));
						}
				}
				// Needs InformStaff set to true and InformMessage non-empty. The notice goes to every
				// online player who holds pingalert.staff.
				if(Boolean.parseBoolean(config.getString("Warns." + key + ".InformStaff"))) {
					if(config.getString("Warns." + key + ".InformMessage").length() != 0) {
						for(ProxiedPlayer staff : BungeeCord.getInstance().getPlayers()) {
						if(staff.hasPermission("pingalert.staff")) {
							staff.sendMessage(Utils.color(config.getString("Warns." +
							key + ".InformMessage").replace("%ping%", String.valueOf(ping)).
							replace("%player%", p.getName())));
						}
						}
					}
				}
				// InformStaff and InformConsole are read as strings, so only the text true, in any
				// case, turns them on.
				if(Boolean.parseBoolean(config.getString("Warns." + key + ".InformConsole"))) {
					if(config.getString("Warns." + key + ".InformMessage").length() != 0) {
						BungeeCord.getInstance().getConsole().sendMessage(Utils.color(config.getString("Warns." +
						key + ".InformMessage").replace("%ping%", String.valueOf(ping)).replace("%player%", p.getName())));
					}
				}
				// only the first matching warn level is applied
				break;
			}
		}
	}
}
}
}
