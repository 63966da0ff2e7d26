// Paper API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;

	private void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	@Override
	public String getName() {
		return dataFolder.getName();
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	public void saveDefaultConfig() {
		var file = new File(dataFolder, "config.yml");
		try (var bundled = getClass().getResourceAsStream("/config.yml")) {
			if (!file.exists()) {
				Files.createDirectories(dataFolder.toPath());
				Files.copy(bundled, file.toPath());
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}

	public FileConfiguration getConfig() {
		// Rereads the file on each call; Bukkit caches it until reloadConfig.
		return YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}
}
