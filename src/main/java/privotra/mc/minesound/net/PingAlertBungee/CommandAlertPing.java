/*
 * Handles /alertping, a staff command with one subcommand, ping. That subcommand shows the
 * sender's own ping. With a player name and pingalert.pingothers, it also shows that player's
 * ping. Console senders get only the help lines, and players without pingalert.staff get the
 * no-permissions message. All other texts come from config.yml, with %ping% and %player% filled
 * in.
 */
package privotra.mc.minesound.net.PingAlertBungee;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class CommandAlertPing extends Command {
	private Main plugin;
	public CommandAlertPing(Main plugin) {
		super("alertping");
		this.plugin = plugin;
	}
	@Override
	public void execute(CommandSender sender, String[] args) {
		if(!(sender instanceof ProxiedPlayer)) {
			sender.sendMessage(Utils.color("&7---------- &4&lP&cing &4&lA&clert &7----------"));
			sender.sendMessage(Utils.color("&8- &e/ping <player> &8- &aView your ping or other ping player"));
		} else {
			ProxiedPlayer p = (ProxiedPlayer) sender;
			IConfig config = new IConfig(plugin, "config.yml");
			if(!p.hasPermission("pingalert.staff")) {
				p.sendMessage(Utils.color(config.getString("Messages.no-permissions")));
			} else {
			if(args.length == 0) {
				p.sendMessage(Utils.color("&7---------- &4&lP&cing &4&lA&clert &7----------"));
				p.sendMessage(Utils.color("&8- &e/pingalert ping <player> &8- &aView your ping or other ping player"));
			} else {
				if(args[0].equalsIgnoreCase("ping")) {
					// The sender's own ping is sent before the pingothers check, so a staff member
					// without that permission sees their ping and then the no-permissions message.
					String ping = String.valueOf(p.getPing());
					p.sendMessage(Utils.color(config.getString("Messages.ping-command").replace("%ping%", ping)));
					if(!p.hasPermission("pingalert.pingothers")) {
						p.sendMessage(Utils.color(config.getString("Messages.no-permissions")));
					} else if(args.length > 1) {
					if(BungeeCord.getInstance().getPlayer(args[1]) == null) {
						p.sendMessage(Utils.color(config.getString("Messages.playerisnotonline")));
						} else {
						ProxiedPlayer pinger = BungeeCord.getInstance().getPlayer(args[1]);
							// Naming oneself matches the same player object, so the ping-command
							// text is reused instead of pingother-command.
							if(pinger == p) {
								p.sendMessage(Utils.color(config.getString("Messages.ping-command").replace("%ping%", ping)));
							} else {
								p.sendMessage(Utils.color(config.getString("Messages.pingother-command").replace("%ping%", String.valueOf(pinger.getPing())).replace("%player%", pinger.getName())));
							}
						}
					}
				}
			}
		}
		}
	}

}
