/*
 * Handles /ping, which Main registers only when Functioning.enable-ping-command is true. A player
 * with no arguments needs pingalert.ping to see their own latency, while naming a player needs
 * pingalert.pingothers instead. The console skips permission checks and must name an online
 * player.
 */
package privotra.mc.minesound.net.PingAlertSpigot;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPing implements CommandExecutor {

	private Main plugin;
	public CommandPing(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) { 
			if (cmd.getName().equalsIgnoreCase("ping")) {
				Player p = (Player) sender;
				// Each permission covers one form only, so pingalert.pingothers alone is enough to
				// look up any player by name, including oneself.
				if (args.length == 0) {
					if (!p.hasPermission("pingalert.ping")) {
						p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.no-permissions")));
						return true;
					}
					String ping = String.valueOf(PlayerReflections.getPing(p));
					p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.ping-command").replace("%ping%", ping)));
				} else {
					if (!p.hasPermission("pingalert.pingothers")) p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.no-permissions")));
					else {
						if (Bukkit.getPlayer(args[0]) == null) p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.playerisnotonline")));
						else {
							Player pinger = Bukkit.getPlayer(args[0]);
							// Naming oneself uses ping-command rather than pingother-command, so
							// the reply reads the same as a bare /ping.
							if (pinger == p) {
								String ping = String.valueOf(PlayerReflections.getPing(p));
								p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.ping-command").replace("%ping%", ping)));
							} else {
								String ping = String.valueOf(PlayerReflections.getPing(pinger));
								p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.pingother-command").replace("%ping%", ping).replace("%player%", pinger.getName())));
							}
						}
					}
				}
			}
		} else { 
			if (cmd.getName().equalsIgnoreCase("ping")) {
				if (args.length == 0) sender.sendMessage(Utils.color("&cUsage: /ping <player>"));
				else {
					// Console replies on this branch are fixed text rather than config messages,
					// and args[0] is echoed exactly as typed.
					if (Bukkit.getPlayer(args[0]) == null) sender.sendMessage(Utils.color("&4" + args[0] + " &cis not online!"));
					else {
						Player pinger = Bukkit.getPlayer(args[0]);
						String ping = String.valueOf(PlayerReflections.getPing(pinger));
						sender.sendMessage(Utils.color(plugin.getConfig().getString("Messages.pingother-command").replace("%ping%", ping).replace("%player%", pinger.getName())));
					}
				}
			}
		}
		return true;
	}
}
