/*
 * Loads the plugin into a simulated server with one world and one player, then drives it by firing
 * events through the plugin manager. main plays a scripted session of joining, crafting, drinking,
 * respawning and launching. The tests reuse the helpers, which return what they assert on. A
 * second instance over the same folder acts as a restart.
 */
package games.dmg.spigotheights;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;

public final class HostExample {
	final Server server = new Server();
	final World world = new World("world");
	final Player player = new Player(new UUID(0, 1), new Location(world, -0.5, 65, 0.5));
	final JavaPlugin plugin;

	HostExample(File plugins) throws Exception {
		// loadPlugin also calls onEnable, so the plugin is live when this returns.
		plugin = server.loadPlugin(plugins);
	}

	public static void main(String[] args) throws Exception {
		var host = new HostExample(new File("target/example-server/plugins"));
		host.call(new PlayerJoinEvent(host.player));
		System.out.println("Joined with scale " + host.scale());
		for (var centre : PotionType.values()) {
			System.out.println("Shifting Stature, " + centre + " in the centre, result kept: " + (host.craftShifting(centre) != null));
		}

		for (var key : List.of("shifting_stature", "growth", "restoration")) {
			host.drink(key);
		}
		// The loop ends once diminution takes the scale below this exclusive limit.
		var threshold = host.plugin.getConfig().getDouble("launcher.maximum-player-scale-exclusive");
		while (host.scale() >= threshold) {
			host.drink("diminution");
		}
		host.player.getMessages().forEach(System.out::println);

		// Resetting first lets the prints show the stored scale coming back only after tick runs
		// the queued task.
		host.setScale(1.0);
		host.call(new PlayerRespawnEvent(host.player));
		var respawned = host.scale();
		host.server.tick();
		System.out.println("Respawned with scale " + respawned + ", one tick later " + host.scale());

		host.stepOntoLauncher();
		var at = host.player.getLocation();
		var velocity = host.player.getVelocity();
		System.out.printf("Thrown to (%s, %s, %s) at (%s, %s, %s)%n", at.getX(), at.getY(), at.getZ(), velocity.getX(), velocity.getY(), velocity.getZ());
	}

	ShapedRecipe recipe(String key) {
		return (ShapedRecipe) server.getRecipe(new NamespacedKey(plugin, key));
	}

	/**
	 * The result is preset as a server would do it; a listener can clear it, so null means the
	 * plugin refused this centre potion.
	 */
	ItemStack craftShifting(PotionType centre) {
		var potion = new ItemStack(Material.POTION);
		var meta = (PotionMeta) potion.getItemMeta();
		meta.setBasePotionType(centre);
		potion.setItemMeta(meta);
		var shard = new ItemStack(Material.AMETHYST_SHARD);
		var chorus = new ItemStack(Material.CHORUS_FRUIT);
		// Rows: shard chorus shard, shard potion shard, shard chorus shard.
		var inventory = new CraftingInventory(shard, chorus, shard, shard, potion, shard, shard, chorus, shard);
		var shifting = recipe("shifting_stature");
		inventory.setResult(shifting.getResult());
		call(new PrepareItemCraftEvent(shifting, inventory));
		return inventory.getResult();
	}

	void drink(String key) {
		call(new PlayerItemConsumeEvent(player, recipe(key).getResult()));
	}

	double scale() {
		return player.getAttribute(Attribute.SCALE).getValue();
	}

	void setScale(double scale) {
		player.getAttribute(Attribute.SCALE).setBaseValue(scale);
	}

	void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	/**
	 * Builds a hopper at (0, 64, 0) and a dispenser east of it, then steps the player onto the
	 * hopper; true only if the plugin moved them into block x 2.
	 */
	boolean stepOntoLauncher() {
		for (var x = 0; x < 2; x++) {
			var block = world.getBlockAt(x, 64, 0);
			block.setType(x == 0 ? Material.HOPPER : Material.DISPENSER);
			((Directional) block.getBlockData()).setFacing(BlockFace.EAST);
		}
		var from = new Location(world, -0.5, 65, 0.5);
		// Resets the spot left by an earlier launch, so repeated calls start alike.
		player.teleport(from);
		call(new PlayerMoveEvent(player, from, new Location(world, 0.5, 65, 0.5)));
		return player.getLocation().getBlockX() == 2;
	}
}
