/*
 * Builds the four stature potion items and registers a shaped crafting recipe for each. Each item
 * is a plain potion that carries the enum constant name as persistent data under the plugin's
 * stature_potion key. identify reads that tag back, so a potion is recognised only by the tag, not
 * by its name or colour. Shifting is crafted from amethyst, chorus fruit and a potion. The other
 * three each need an exact Shifting potion in the centre.
 */
package games.dmg.spigotheights;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;

public final class PotionRecipes {
	/**
	 * Rows of the 3x3 grid. Each letter maps to an ingredient through setIngredient in the
	 * matching register method, so changing a letter here needs the same change there.
	 */
	static final String[] SHIFTING_SHAPE = { "ACA", "AWA", "ACA" };
	static final String[] GROWTH_SHAPE = { "GAG", "ASA", "GRG" };
	static final String[] DIMINUTION_SHAPE = { "GAG", "ASA", "GFG" };
	static final String[] RESTORATION_SHAPE = { "GAG", "ASA", "GUG" };

	private final JavaPlugin plugin;
	private final NamespacedKey potionKindKey;

	public PotionRecipes(JavaPlugin plugin) {
		this.plugin = plugin;
		// The same key writes and reads the tag, so renaming it would leave earlier potions
		// unidentifiable.
		potionKindKey = new NamespacedKey(plugin, "stature_potion");
	}

	public void register() {
		registerShifting();
		registerGrowth();
		registerDiminution();
		registerRestoration();
	}

	public ItemStack create(StaturePotion kind) {
		var item = new ItemStack(Material.POTION);
		var meta = (PotionMeta) item.getItemMeta();
		meta.displayName(Component.text(kind.displayName(), NamedTextColor.LIGHT_PURPLE));
		// Stores name() rather than the display name, so that identify can map it back with
		// valueOf.
		meta.getPersistentDataContainer().set(potionKindKey, PersistentDataType.STRING, kind.name());
		meta.setColor(color(kind));
		item.setItemMeta(meta);
		return item;
	}

	public StaturePotion identify(ItemStack item) {
		// Returns null for anything that is not a potion or lacks potion meta. A tag that names no
		// enum constant is also treated as unknown instead of throwing.
		if (item == null || item.getType() != Material.POTION || !(item.getItemMeta() instanceof PotionMeta meta)) {
			return null;
		}
		var value = meta.getPersistentDataContainer().get(potionKindKey, PersistentDataType.STRING);
		if (value == null) {
			return null;
		}
		try {
			return StaturePotion.valueOf(value);
		} catch (IllegalArgumentException ignored) {
			return null;
		}
	}

	public boolean isAwkwardPotion(ItemStack item) {
		return item != null
				&& item.getItemMeta() instanceof PotionMeta meta
				&& meta.getBasePotionType() == PotionType.AWKWARD;
	}

	/**
	 * A new key is built on each call. Equal namespace and key compare equal, which the craft
	 * check in StatureListener relies on.
	 */
	public NamespacedKey shiftingKey() {
		return new NamespacedKey(plugin, "shifting_stature");
	}

	private void registerShifting() {
		var recipe = new ShapedRecipe(shiftingKey(), create(StaturePotion.SHIFTING));
		recipe.shape(SHIFTING_SHAPE);
		recipe.setIngredient('A', Material.AMETHYST_SHARD);
		recipe.setIngredient('C', Material.CHORUS_FRUIT);
		// POTION matches any potion at this slot, so the awkward-potion requirement is enforced
		// separately at craft time by checking the centre slot.
		recipe.setIngredient('W', Material.POTION);
		plugin.getServer().addRecipe(recipe);
	}

	private void registerGrowth() {
		var recipe = new ShapedRecipe(new NamespacedKey(plugin, "growth"), create(StaturePotion.GROWTH));
		recipe.shape(GROWTH_SHAPE);
		recipe.setIngredient('G', Material.GOLD_INGOT);
		recipe.setIngredient('A', Material.AMETHYST_SHARD);
		// ExactChoice needs an item matching the created Shifting potion, tag included, so an
		// ordinary potion cannot stand in for it.
		recipe.setIngredient('S', new RecipeChoice.ExactChoice(create(StaturePotion.SHIFTING)));
		recipe.setIngredient('R', Material.RABBIT_FOOT);
		plugin.getServer().addRecipe(recipe);
	}

	private void registerDiminution() {
		var recipe = new ShapedRecipe(new NamespacedKey(plugin, "diminution"), create(StaturePotion.DIMINUTION));
		recipe.shape(DIMINUTION_SHAPE);
		recipe.setIngredient('G', Material.GOLD_INGOT);
		recipe.setIngredient('A', Material.AMETHYST_SHARD);
		recipe.setIngredient('S', new RecipeChoice.ExactChoice(create(StaturePotion.SHIFTING)));
		recipe.setIngredient('F', Material.FERMENTED_SPIDER_EYE);
		plugin.getServer().addRecipe(recipe);
	}

	private void registerRestoration() {
		var recipe = new ShapedRecipe(new NamespacedKey(plugin, "restoration"), create(StaturePotion.RESTORATION));
		recipe.shape(RESTORATION_SHAPE);
		recipe.setIngredient('G', Material.GOLD_INGOT);
		recipe.setIngredient('A', Material.AMETHYST_SHARD);
		recipe.setIngredient('S', new RecipeChoice.ExactChoice(create(StaturePotion.SHIFTING)));
		recipe.setIngredient('U', Material.SUGAR);
		plugin.getServer().addRecipe(recipe);
	}

	private static Color color(StaturePotion kind) {
		// The switch covers every constant, so adding a kind without a colour fails to compile.
		return switch (kind) {
			case SHIFTING -> Color.PURPLE;
			case GROWTH -> Color.LIME;
			case DIMINUTION -> Color.FUCHSIA;
			case RESTORATION -> Color.WHITE;
		};
	}
}
