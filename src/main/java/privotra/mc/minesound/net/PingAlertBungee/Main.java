/*
 * Plugin entry point. On enable it creates config.yml if it is missing, sets up the listener,
 * starts the periodic ping check and registers the commands.
 */
package privotra.mc.minesound.net.PingAlertBungee;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;

public class Main extends Plugin {
	private PingCheck pingcheck;
	private CrearConfig crearconfig;
	private Events events;
	@Override
	public void onEnable() {
		Utils.log("&ePlugin de &aAlertPing &ecreado por &bExampleDev &2activado");
		crearconfig = new CrearConfig(this);
		// Events must exist before PingCheck, because the check task reads the bypass list through
		// getEvents.
		events = new Events(this);
		if(!crearconfig.isConfigCreate()) {
			crearconfig.createConfig();
			Utils.log("&aConfig of the plugin &ePing alert &acreated!");
		} else {
			Utils.log("&aConfig of the plugin &ePing alert &aloaded!");
		}
		pingcheck = new PingCheck(this);
		IConfig config = new IConfig(this, "config.yml");
		// /ping is registered only when this flag is true; /alertping is always registered.
		if(config.getBoolean("Functioning.enable-ping-command")) {
			ProxyServer.getInstance().getPluginManager().registerCommand(this, new CommandPing(this));
		} else {
			Utils.log("&cThe command &4/ping &cin the plugin &ePingAlert &cdisabled!");
		}
		ProxyServer.getInstance().getPluginManager().registerCommand(this, new CommandAlertPing(this));
		
	}
	
	@Override
	public void onDisable() {
		Utils.log("&ePlugin de &aAlertPing &ecreado por &bExampleDev &4desactivado");
	}
	
	public PingCheck getPingCheck() {
		return pingcheck;
	}
	
	public Events getEvents() {
		return events;
	}
}
