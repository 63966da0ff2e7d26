/*
 * Turns height settings into player scale values: a random point on the step grid that starts at
 * the minimum, one step up or down from the current value, or a recovered stored value. Every
 * result is rounded to six decimals, and all but the random pick go through clamp.
 */
package games.dmg.spigotheights;

import java.util.function.IntUnaryOperator;

public final class HeightMath {
	private HeightMath() {
	}

	public static double randomScale(HeightSettings settings, IntUnaryOperator randomIndex) {
		// Outcomes are the grid points minimum, minimum+step, and so on; for example, 0.5 to 2.0
		// with step 0.25 gives 6 steps and so 7 outcomes.
		var outcomes = settings.randomStepCount() + 1;
		var index = randomIndex.applyAsInt(outcomes);
		// The supplier must return an index in [0, outcomes). Anything else is rejected, so the
		// result can never fall off the grid.
		if (index < 0 || index >= outcomes) {
			throw new IllegalArgumentException("random index is outside the requested bound");
		}
		return normalize(settings.minimum() + index * settings.adjustmentStep());
	}

	public static double grow(double current, HeightSettings settings) {
		return clamp(current + settings.adjustmentStep(), settings);
	}

	public static double shrink(double current, HeightSettings settings) {
		return clamp(current - settings.adjustmentStep(), settings);
	}

	public static double safeStoredScale(Double stored, HeightSettings settings) {
		if (stored == null || !Double.isFinite(stored)) {
			return clamp(1.0, settings);
		}
		// A stored 1.0 is returned exactly as is, without clamping. A null or non-finite value
		// falls back to 1.0 clamped into the configured range.
		return stored == 1.0 ? 1.0 : clamp(stored, settings);
	}

	public static double clamp(double value, HeightSettings settings) {
		return normalize(Math.max(settings.minimum(), Math.min(settings.maximum(), value)));
	}

	// Rounds to six decimal places to drop floating-point noise.
	private static double normalize(double value) {
		return Math.rint(value * 1_000_000.0) / 1_000_000.0;
	}
}
