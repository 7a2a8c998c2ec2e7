package privotra.mc.minesound.net.PingAlertBungee;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

/**
 * A YAML file of the plugin: read from its data folder when it is there, else the default of that name from the jar.
 */
public class IConfig {

	private File file;
	private Configuration config;

	public IConfig(Main plugin, String fileName) {
		file = new File(plugin.getDataFolder(), fileName);
		try {
			if (file.exists()) config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
			else config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(plugin.getResourceAsStream(fileName));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getString(String path) {
		return config.getString(path);
	}

	public int getInt(String path) {
		return config.getInt(path);
	}

	public boolean getBoolean(String path) {
		return config.getBoolean(path);
	}

	public List<String> getStringList(String path) {
		return config.getStringList(path);
	}

	public Configuration getSection(String path) {
		return config.getSection(path);
	}

	/** Writes the file into the data folder, creating the folder. */
	public void save() {
		file.getParentFile().mkdirs();
		try {
			ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
