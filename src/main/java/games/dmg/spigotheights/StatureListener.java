/*
 * Applies and persists player scale through game events. Drinking a tagged stature potion computes
 * a new scale from the current base value, sets the SCALE attribute and saves it. Joining and
 * respawning reapply the stored value after passing it through HeightMath.safeStoredScale. The
 * listener also blanks the Shifting recipe's result unless the centre ingredient is an awkward
 * potion.
 */
package games.dmg.spigotheights;

import java.io.IOException;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Keyed;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class StatureListener implements Listener {
	private final JavaPlugin plugin;
	private final HeightSettings settings;
	private final HeightStore store;
	private final PotionRecipes potions;

	public StatureListener(JavaPlugin plugin, HeightSettings settings, HeightStore store, PotionRecipes potions) {
		this.plugin = plugin;
		this.settings = settings;
		this.store = store;
		this.potions = potions;
	}

	@EventHandler
	public void onCraftPrepare(PrepareItemCraftEvent event) {
		var recipe = event.getRecipe();
		if (recipe instanceof Keyed keyed && keyed.getKey().equals(potions.shiftingKey())) {
			// Index 4 is the centre of a nine-slot matrix. A matrix shorter than five slots cannot
			// hold it, so the result is cleared.
			var matrix = event.getInventory().getMatrix();
			// The centre slot must hold an awkward potion.
			if (matrix.length < 5 || !potions.isAwkwardPotion(matrix[4])) {
				event.getInventory().setResult(null);
			}
		}
	}

	/**
	 * MONITOR with ignoreCancelled runs after other handlers and only for consumptions that went
	 * ahead, so the scale changes only when the potion is actually drunk.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onConsume(PlayerItemConsumeEvent event) {
		var kind = potions.identify(event.getItem());
		if (kind == null) {
			return;
		}

		var player = event.getPlayer();
		// Growth and Diminution step from the base value, the same value that apply sets.
		var current = currentScale(player);
		// nextInt(bound) yields 0 to bound−1, exactly the range randomScale accepts.
		var scale = kind.scaleAfterDrinking(
				current,
				settings,
				bound -> ThreadLocalRandom.current().nextInt(bound));
		applyAndSave(player, scale);
		player.sendMessage("Your scale is now " + scale + ".");
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		apply(event.getPlayer(), HeightMath.safeStoredScale(store.find(event.getPlayer().getUniqueId()), settings));
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		// Runs as a scheduled task rather than during the event, and the store is read when the
		// task runs.
		plugin.getServer().getScheduler().runTask(plugin, () -> {
			var player = event.getPlayer();
			apply(player, HeightMath.safeStoredScale(store.find(player.getUniqueId()), settings));
		});
	}

	/**
	 * The attribute is set first. A failed write is only logged; the in-memory store already holds
	 * the new value, so only the file lags behind.
	 */
	private void applyAndSave(Player player, double scale) {
		apply(player, scale);
		try {
			store.save(player.getUniqueId(), scale);
		} catch (IOException exception) {
			plugin.getLogger().severe("Could not save scale for " + player.getUniqueId() + ": " + exception.getMessage());
		}
	}

	/**
	 * A player without a SCALE attribute is left unchanged.
	 */
	private static void apply(Player player, double scale) {
		var attribute = player.getAttribute(Attribute.SCALE);
		if (attribute != null) {
			attribute.setBaseValue(scale);
		}
	}

	/**
	 * Reads the base value, falling back to 1.0 when the attribute is absent.
	 */
	private static double currentScale(Player player) {
		var attribute = player.getAttribute(Attribute.SCALE);
		return attribute == null ? 1.0 : attribute.getBaseValue();
	}
}
