/*
 * Holds the height and launcher configuration. The compact constructor rejects any value that is
 * non-positive or non-finite, and any range that is out of order, so later math can rely on 0.0625
 * ≤ minimum ≤ threshold ≤ maximum ≤ 16.0.
 */
package games.dmg.spigotheights;

public record HeightSettings(
		double minimum,
		double maximum,
		double adjustmentStep,
		double launcherThreshold,
		double launcherSpeed,
		int launcherCooldownTicks) {

	public HeightSettings {
		requirePositiveFinite("height.minimum", minimum);
		requirePositiveFinite("height.maximum", maximum);
		requirePositiveFinite("height.adjustment-step", adjustmentStep);
		requirePositiveFinite("launcher.maximum-player-scale-exclusive", launcherThreshold);
		requirePositiveFinite("launcher.speed", launcherSpeed);
		if (minimum > maximum) {
			throw new IllegalArgumentException("height.minimum must not exceed height.maximum");
		}
		if (minimum < 0.0625 || maximum > 16.0) {
			throw new IllegalArgumentException("height range must stay within Minecraft's 0.0625 to 16.0 scale range");
		}
		if (launcherThreshold < minimum || launcherThreshold > maximum) {
			throw new IllegalArgumentException("launcher threshold must be within the height range");
		}
		// Zero is allowed, and with it cooldownExpired always passes.
		if (launcherCooldownTicks < 0) {
			throw new IllegalArgumentException("launcher.cooldown-ticks must not be negative");
		}
	}

	public int randomStepCount() {
		// Counts the whole steps that fit in the range, for example (2.0 − 0.5) / 0.25 = 6. The
		// 1e-9 nudge keeps a quotient that lands just under a whole number from flooring one step
		// short.
		return (int) Math.floor(((maximum - minimum) / adjustmentStep) + 1.0E-9);
	}

	private static void requirePositiveFinite(String key, double value) {
		if (!Double.isFinite(value) || value <= 0.0) {
			throw new IllegalArgumentException(key + " must be a finite positive number");
		}
	}
}
