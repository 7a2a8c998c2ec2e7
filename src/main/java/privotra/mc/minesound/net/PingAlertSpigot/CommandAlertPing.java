/*
 * Handles /pingalert: console senders always get the two-line help, while players get the help
 * with no arguments and, with "ping", their own latency from PlayerReflections.getPing plus an
 * optional lookup of another online player. Message templates come from the Messages config
 * section, with %ping% and %player% filled in before Utils.color turns & codes into chat colors.
 */
package privotra.mc.minesound.net.PingAlertSpigot;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAlertPing implements CommandExecutor {

	private Main plugin;
	public CommandAlertPing(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Returns true on every path, so Bukkit never prints the command's usage text; a first
	 * argument other than "ping" gets no reply.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)){ 
			if (cmd.getName().equalsIgnoreCase("pingalert")) {
				sender.sendMessage(Utils.color("&7---------- &4&lP&cing &4&lA&clert &7----------"));
				sender.sendMessage(Utils.color("&8- &e/pingalert ping <player> &8- &aView your ping or other ping player"));
			}
		}
		else { 
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("pingalert")) {
				if (args.length == 0) {
					p.sendMessage(Utils.color("&7---------- &4&lP&cing &4&lA&clert &7----------"));
					p.sendMessage(Utils.color("&8- &e/pingalert ping <player> &8- &aView your ping or other ping player"));
				}
				else if (args[0].equalsIgnoreCase("ping")) {
					String ping = String.valueOf(PlayerReflections.getPing(p));
					p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.ping-command").replace("%ping%", ping)));
					// The sender's own ping has already been sent by this point, so a player
					// lacking pingalert.pingothers gets it followed by the no-permissions text,
					// even when no name was given.
					if (!p.hasPermission("pingalert.pingothers")) p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.no-permissions")));
					else if (args.length > 1) {
						if (Bukkit.getPlayer(args[1]) == null) p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.playerisnotonline")));
						else {
							Player pinger = Bukkit.getPlayer(args[1]);
							if (pinger == p) {
								p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.ping-command").replace("%ping%", ping)));
							} else {
								p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.pingother-command").replace("%ping%", String.valueOf(PlayerReflections.getPing(pinger))).replace("%player%", pinger.getName())));
							}
						}
					}
				}
			}
		}
		return true;
	}
}
