// Paper API stand-in.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public final class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public Block getBlockAt(int x, int y, int z) {
		// Unset positions give air; no terrain is generated.
		return blocks.computeIfAbsent(List.of(x, y, z), position -> new Block(new Location(this, x, y, z)));
	}
}
