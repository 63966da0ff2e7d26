// Paper API stand-in.
package org.bukkit;

public final class Bukkit {
	/**
	 * Each new Server replaces this; Bukkit allows setting it once.
	 */
	static Server server;

	private Bukkit() {
	}

	public static int getCurrentTick() {
		return server.currentTick;
	}
}
