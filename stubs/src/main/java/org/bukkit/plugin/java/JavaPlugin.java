/* Stand-in for the Bukkit/Spigot API, for PingAlert's build and tests: a plugin loaded from its jar's plugin.yml, with its data folder, config.yml and commands. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();
	private URLClassLoader jar;
	private File dataFolder;
	private FileConfiguration config;

	/** Loads the jar's plugin.yml main class, with plugins/<name> as its data folder and the commands that plugin.yml names. */
	public static JavaPlugin load(File file, File pluginsFolder) throws IOException, ReflectiveOperationException {
		URLClassLoader jar = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
		Map<String, Object> description = FileConfiguration.read(jar.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) jar.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.jar = jar;
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		for (Object name : ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()) {
			plugin.commands.put((String) name, new PluginCommand((String) name));
		}
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/** The data folder's config.yml, over the defaults of the jar's config.yml. */
	public FileConfiguration getConfig() {
		if (config == null) {
			File file = new File(dataFolder, "config.yml");
			try {
				config = new FileConfiguration(file.exists() ? FileConfiguration.read(new FileInputStream(file)) : new LinkedHashMap<>(),
						FileConfiguration.read(jar.findResource("config.yml").openStream()));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}
}
