/*
 * Checks whether config.yml exists in the plugin's data folder, and writes it when asked by saving
 * an IConfig opened on that name.
 */
package privotra.mc.minesound.net.PingAlertBungee;

import java.io.File;

public class CrearConfig {
	private Main plugin;
	public CrearConfig(Main plugin) {
		this.plugin = plugin;
	}
	
	private File configyml;
	public boolean isConfigCreate() {
		configyml = new File(plugin.getDataFolder(), "config.yml");
		if(configyml.exists()) return true;
		return false;
	}
	
	public void createConfig() {
		IConfig config = new IConfig(plugin, "config.yml");
		config.save();
	}
	
}
