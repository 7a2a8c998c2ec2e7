/*
 * Keeps a player's UUID in a bypass list for five seconds after login or a server switch, and
 * PingCheck.checkPing skips everyone in that list. On login it may also tell the player the kick
 * threshold from config.yml.
 */
package privotra.mc.minesound.net.PingAlertBungee;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.event.ServerSwitchEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;

public class Events implements Listener{
	private Main plugin;
	public Events(Main plugin) {
		this.plugin = plugin;
		// The listener registers itself, so building one instance is enough to receive login and
		// switch events.
		plugin.getProxy().getPluginManager().registerListener(plugin, this);
	}
	
	/**
	 * Scheduler tasks add to and remove from this list, so it is wrapped as synchronized.
	 * Duplicates are kept: two switches within five seconds add two entries, and each timer
	 * removes one.
	 */
	private List<UUID> bypass = Collections.synchronizedList(new ArrayList<>());
	
	public List<UUID> getBypassed() {
		return bypass;
	}
	
	@EventHandler
	public void alEntrar(PostLoginEvent event) {
		final ProxiedPlayer p = event.getPlayer();
		IConfig config = new IConfig(plugin, "config.yml");
		// Skipped when join-message contains %no-use%. Otherwise the first Warns key with Kick
		// true fills %maxping%; for example, keys 300 (Kick false) and 500 (Kick true) give 500.
		if(!config.getString("Messages.join-message").contains("%no-use%")){
			for(String key : config.getSection("Warns").getKeys()) {
				if(config.getString("Warns." + key + ".Kick") != null) {
					if(config.getBoolean("Warns." + key + ".Kick")) {
						p.sendMessage(Utils.color(config.getString("Messages.join-message").replace("%maxping%", String.valueOf(Integer.parseInt(key)))));
						break;
					}
				}
			}
		}
		
		bypass.add(p.getUniqueId());
		ProxyServer.getInstance().getScheduler().schedule(plugin, new Runnable() {
			@Override
			public void run() {
				bypass.remove(p.getUniqueId());
			}
		}, 5, TimeUnit.SECONDS);
	}
	
	@EventHandler
	public void alCambiarDeServer(ServerSwitchEvent event) {
		final ProxiedPlayer p = event.getPlayer();
		bypass.add(p.getUniqueId());
		ProxyServer.getInstance().getScheduler().schedule(plugin, new Runnable() {
			@Override
			public void run() {
				bypass.remove(p.getUniqueId());
			}
		}, 5, TimeUnit.SECONDS);
	}
}
