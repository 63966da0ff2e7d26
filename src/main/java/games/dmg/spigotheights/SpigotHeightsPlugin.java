/*
 * Wires the plugin together on enable. It first validates the config into settings, and only if
 * that succeeds does it create the scale store, register the potion recipes and register both
 * listeners. Both listeners share the same settings instance.
 */
package games.dmg.spigotheights;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class SpigotHeightsPlugin extends JavaPlugin {
	@Override
	public void onEnable() {
		saveDefaultConfig();
		HeightSettings settings;
		try {
			// A bad value makes HeightSettings throw. The plugin then logs the message and
			// disables itself before any store, recipe or listener exists.
			settings = loadSettings(getConfig());
		} catch (IllegalArgumentException exception) {
			getLogger().severe("Invalid configuration: " + exception.getMessage());
			getServer().getPluginManager().disablePlugin(this);
			return;
		}

		var store = new HeightStore(getDataFolder());
		var potions = new PotionRecipes(this);
		potions.register();

		getServer().getPluginManager().registerEvents(new StatureListener(this, settings, store, potions), this);
		getServer().getPluginManager().registerEvents(new TinyPlayerLauncher(settings), this);
		getLogger().info("Spigot Heights enabled.");
	}

	static HeightSettings loadSettings(FileConfiguration config) {
		// A double setting that reads as 0 fails the positive check, while a cooldown-ticks of 0
		// is accepted.
		return new HeightSettings(
				config.getDouble("height.minimum"),
				config.getDouble("height.maximum"),
				config.getDouble("height.adjustment-step"),
				config.getDouble("launcher.maximum-player-scale-exclusive"),
				config.getDouble("launcher.speed"),
				config.getInt("launcher.cooldown-ticks"));
	}
}
