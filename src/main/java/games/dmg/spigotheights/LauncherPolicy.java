/*
 * Pure checks used by the launcher: a strict size threshold, a cooldown that always passes for a
 * first launch, and an exit test.
 */
package games.dmg.spigotheights;

public final class LauncherPolicy {
	private LauncherPolicy() {
	}

	public static boolean isSmallEnough(double scale, double exclusiveThreshold) {
		return scale < exclusiveThreshold;
	}

	public static boolean cooldownExpired(Long previousTick, long currentTick, int cooldownTicks) {
		return previousTick == null || currentTick - previousTick >= cooldownTicks;
	}

	public static boolean isSafeExit(boolean empty) {
		return empty;
	}
}
