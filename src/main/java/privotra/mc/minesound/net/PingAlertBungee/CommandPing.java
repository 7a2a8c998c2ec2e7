/*
 * Handles /ping, which Main registers only when Functioning.enable-ping-command is true. A player
 * needs pingalert.ping to see their own ping, and also pingalert.pingothers to look up someone
 * else. The console may look up any online player by name with no permission check. Names are
 * lowercased before the lookup, and arguments after the first are ignored.
 */
package privotra.mc.minesound.net.PingAlertBungee;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class CommandPing extends Command {
	private Main plugin;
	public CommandPing(Main plugin) {
		super("ping");
		this.plugin = plugin;
	}
	@Override
	public void execute(CommandSender sender, String[] args) {
		if(!(sender instanceof ProxiedPlayer)) {
			if(args.length == 0) {
				sender.sendMessage(Utils.color("&cUsage: /ping <player>"));
			} else {
				// The console gets a fixed "is not online" text built from the typed name, while
				// players get Messages.playerisnotonline from config.yml.
				if(ProxyServer.getInstance().getPlayer(args[0].toLowerCase()) == null) {
					sender.sendMessage(Utils.color("&4" + args[0] + " &cis not online!"));
				} else {
					ProxiedPlayer pinger = ProxyServer.getInstance().getPlayer(args[0].toLowerCase());
					IConfig config = new IConfig(plugin, "config.yml");
					sender.sendMessage(Utils.color(config.getString("Messages.pingother-command").replace("%ping%", String.valueOf(pinger.getPing())
					).replace("%player%", pinger.getName())));
				}
			}
		} else {
			ProxiedPlayer p = (ProxiedPlayer) sender;
			IConfig config = new IConfig(plugin, "config.yml");
			if(!p.hasPermission("pingalert.ping")) {
				p.sendMessage(Utils.color(config.getString("Messages.no-permissions")));
			} else {
				if(args.length == 0) {
					p.sendMessage(Utils.color(config.getString("Messages.ping-command").replace("%ping%", String.valueOf(p.getPing()))));
				} else {
					// Without pingothers the player gets the no-permissions message even when the
					// named player is offline.
					if(p.hasPermission("pingalert.pingothers")) {
						ProxiedPlayer pinger = ProxyServer.getInstance().getPlayer(args[0].toLowerCase());
						if(pinger == null) {
							p.sendMessage(Utils.color(config.getString("Messages.playerisnotonline")));
						} else {
							p.sendMessage(Utils.color(config.getString("Messages.pingother-command").replace("%ping%", String.valueOf(pinger.getPing())
									).replace("%player%", pinger.getName())));
						}
					} else {
						p.sendMessage(Utils.color(config.getString("Messages.no-permissions")));
					}
				}
			}
		}
	}

}
