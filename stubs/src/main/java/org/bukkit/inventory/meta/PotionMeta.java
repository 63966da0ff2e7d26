// Paper API stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.Color;
import org.bukkit.potion.PotionType;

public final class PotionMeta extends ItemMeta {
	private Color color;
	private PotionType basePotionType;

	public void setColor(Color color) {
		this.color = color;
	}

	public PotionType getBasePotionType() {
		return basePotionType;
	}

	public void setBasePotionType(PotionType basePotionType) {
		this.basePotionType = basePotionType;
	}
}
