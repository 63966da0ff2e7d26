// Paper API stand-in.
package org.bukkit;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Server {
	int currentTick;
	private final Map<NamespacedKey, Recipe> recipes = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Queue<Runnable> tasks = new ArrayDeque<>();
	private final BukkitScheduler scheduler = (plugin, task) -> tasks.add(task);

	public Server() {
		Bukkit.server = this;
	}

	public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		var plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		var init = JavaPlugin.class.getDeclaredMethod("init", Server.class, File.class);
		init.setAccessible(true);
		init.invoke(plugin, this, new File(pluginsFolder, description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public void tick() {
		currentTick++;
		for (var count = tasks.size(); count > 0; count--) {
			tasks.poll().run();
		}
	}

	public void addRecipe(Recipe recipe) {
		recipes.put(((Keyed) recipe).getKey(), recipe);
	}

	public Recipe getRecipe(NamespacedKey key) {
		return recipes.get(key);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}
}
