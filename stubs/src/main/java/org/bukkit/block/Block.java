// Paper API stand-in.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Hopper;

public final class Block {
	private final Location location;
	private Material type;
	private BlockData data;

	public Block(Location location) {
		this.location = location;
		setType(Material.AIR);
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		data = switch (type) {
			case HOPPER -> new HopperData();
			case DISPENSER -> new DirectionalData();
			default -> new BlockData() {
			};
		};
	}

	/**
	 * Returns the live data, so setFacing changes the block; Bukkit returns a copy needing
	 * setBlockData.
	 */
	public BlockData getBlockData() {
		return data;
	}

	public boolean isEmpty() {
		return type == Material.AIR;
	}

	public Block getRelative(BlockFace face) {
		var step = face.getDirection();
		return getLocation().add(step.getX(), step.getY(), step.getZ()).getBlock();
	}

	public Location getLocation() {
		return location.clone();
	}

	private static class DirectionalData implements Directional {
		private BlockFace facing = BlockFace.DOWN;

		@Override
		public BlockFace getFacing() {
			return facing;
		}

		@Override
		public void setFacing(BlockFace facing) {
			this.facing = facing;
		}
	}

	private static final class HopperData extends DirectionalData implements Hopper {
	}
}
