// Paper API stand-in.
package org.bukkit.attribute;

public final class AttributeInstance {
	private double baseValue = 1.0;

	public double getBaseValue() {
		return baseValue;
	}

	public void setBaseValue(double baseValue) {
		this.baseValue = baseValue;
	}

	/**
	 * Ignores modifiers, unlike Bukkit.
	 */
	public double getValue() {
		return baseValue;
	}
}
