/*
 * Listens for joins and far teleports to keep a short-lived list of player IDs that
 * PingCheck.checkPing skips, and greets joining players with the kick threshold. The constructor
 * registers the listener itself, and each add to the list is paired with a removal scheduled 100
 * ticks later.
 */
package privotra.mc.minesound.net.PingAlertSpigot;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Events implements Listener {

	// Players temporarily skipped by the ping check after joining or teleporting far
	private List<UUID> bypass = new ArrayList<UUID>();
	private Main plugin;

	public Events(Main plugin) {
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}

	public List<UUID> getBypassed(){
		return bypass;
	}

	@EventHandler
	public void alEntrar(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		// A join message containing %no-use% turns the greeting off. Otherwise the first Warns key
		// with Kick true, in config order, fills %maxping%, and a non-numeric key throws in
		// Integer.parseInt.
		if (!plugin.getConfig().getString("Messages.join-message").contains("%no-use%")) {
			for (String key : plugin.getConfig().getConfigurationSection("Warns").getKeys(false)) {
				if (plugin.getConfig().getString("Warns." + key + ".Kick") != null) {
					if (plugin.getConfig().getBoolean("Warns." + key + ".Kick") == true) {
						p.sendMessage(Utils.color(plugin.getConfig().getString("Messages.join-message").replace("%maxping%", String.valueOf(Integer.parseInt(key)))));
						break;
					}
				}
			}
		}
		bypass.add(p.getUniqueId());
		new BukkitRunnable() {
			public void run() {				
				bypass.remove(p.getUniqueId());
			}
		}.runTaskLater(plugin, 100);
	}

	@EventHandler
	public void alTeletransportarse(PlayerTeleportEvent event) {
		Player p = event.getPlayer();
		// A join and a far teleport within 100 ticks add the ID twice; each task removes one
		// occurrence, so the player stays skipped until the later removal.
		if (event.getTo().distance(event.getFrom()) >= plugin.getConfig().getInt("Functioning.maxradiusteleport")) {
			bypass.add(p.getUniqueId());
			new BukkitRunnable() {
				public void run() {				
					bypass.remove(p.getUniqueId());
				}
			}.runTaskLater(plugin, 100);

		}
	}
}
