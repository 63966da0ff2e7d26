// Paper API stand-in.
package org.bukkit.inventory;

public final class CraftingInventory {
	private final ItemStack[] matrix;
	private ItemStack result;

	public CraftingInventory(ItemStack... matrix) {
		this.matrix = matrix;
	}

	public ItemStack[] getMatrix() {
		return matrix;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}

	public ItemStack getResult() {
		return result;
	}
}
