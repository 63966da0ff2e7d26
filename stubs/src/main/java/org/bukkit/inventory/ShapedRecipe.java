// Paper API stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public final class ShapedRecipe implements Recipe, Keyed {
	private final NamespacedKey key;
	private final ItemStack result;
	private final Map<Character, RecipeChoice> choices = new HashMap<>();
	private String[] shape;

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.key = key;
		this.result = result;
	}

	public void shape(String... shape) {
		this.shape = shape;
	}

	public void setIngredient(char key, Material material) {
		setIngredient(key, new RecipeChoice.MaterialChoice(material));
	}

	/**
	 * Any symbol is accepted here; Bukkit rejects one not in the shape.
	 */
	public void setIngredient(char key, RecipeChoice choice) {
		choices.put(key, choice);
	}

	@Override
	public NamespacedKey getKey() {
		return key;
	}

	public ItemStack getResult() {
		return result;
	}

	public String[] getShape() {
		return shape;
	}

	public Map<Character, RecipeChoice> getChoiceMap() {
		return choices;
	}
}
