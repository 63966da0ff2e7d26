/*
 * Lists the four stature potions with their display names and maps each one to its effect on
 * scale. Only Shifting uses the random index source.
 */
package games.dmg.spigotheights;

import java.util.function.IntUnaryOperator;

public enum StaturePotion {
	SHIFTING("Potion of Shifting Stature"),
	GROWTH("Potion of Growth"),
	DIMINUTION("Potion of Diminution"),
	RESTORATION("Potion of Restoration");

	private final String displayName;

	StaturePotion(String displayName) {
		this.displayName = displayName;
	}

	public double scaleAfterDrinking(double current, HeightSettings settings, IntUnaryOperator randomIndex) {
		return switch (this) {
			case SHIFTING -> HeightMath.randomScale(settings, randomIndex);
			case GROWTH -> HeightMath.grow(current, settings);
			case DIMINUTION -> HeightMath.shrink(current, settings);
			// Restoration returns 1.0 directly, without clamping to the configured range.
			case RESTORATION -> 1.0;
		};
	}

	public String displayName() {
		return displayName;
	}
}
