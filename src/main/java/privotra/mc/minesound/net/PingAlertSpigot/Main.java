/*
 * Bukkit plugin entry point that, on enable, starts the PingCheck timer, registers the Events
 * listener, prepares config.yml and attaches command executors. The getters let PingCheck reach
 * the bypass list held by Events.
 */
package privotra.mc.minesound.net.PingAlertSpigot;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private PingCheck pingcheck;
	private File configyml;
	private Events events;
 
    @Override
    public void onEnable() {
    	Utils.log("&ePlugin de &aAlertPing &ecreado por &bexamplecoder &2activado");
    	// The PingCheck timer first runs on a later tick, after onEnable has assigned events,
    	// which checkPing reads through getEvents.
    	pingcheck = new PingCheck(this);
    	configyml = new File(getDataFolder(), "config.yml");
    	events = new Events(this);
    	if (configyml.exists()) Utils.log("&aConfig of the plugin &ePing alert &aloaded!");
    	else Utils.log("&aConfig of the plugin &ePing alert &acreated!");
    	getConfig().options().copyDefaults(true);
    	// Functioning.maxradiusteleport is overwritten with 20 on every enable before saving, so
    	// an edited value does not survive a restart.
    	getConfig().set("Functioning.maxradiusteleport", 20);
    	saveConfig();
    	if (getConfig().getBoolean("Functioning.enable-ping-command")) getCommand("ping").setExecutor(new CommandPing(this));
    	else Utils.log("&cThe command &4/ping &cin the plugin &ePingAlert &cdisabled!");
    	getCommand("pingalert").setExecutor(new CommandAlertPing(this));
    }
 
    @Override
    public void onDisable() {
    	Utils.log("&ePlugin de &aAlertPing &ecreado por &bexamplecoder &4desactivado");
    }
    
    public PingCheck getPingCheck() {
    	return pingcheck;
    }
    
    public Events getEvents() {
    	return events;
    }
    
}
