/*
 * Scales an integer direction to length speed, so (1, 0, 0) at 1.5 gives (1.5, 0, 0).
 */
package games.dmg.spigotheights;

public record LaunchVector(double x, double y, double z) {
	public static LaunchVector fromDirection(int x, int y, int z, double speed) {
		var length = Math.sqrt(x * x + y * y + z * z);
		return new LaunchVector(x * speed / length, y * speed / length, z * speed / length);
	}
}
