/*
 * Moves small players through hopper-fed dispensers. A player qualifies when their scale is below
 * the launcher threshold and they step into a new block above a hopper facing a dispenser whose
 * front block is empty. Such a player is teleported into that front block and given a velocity
 * along the dispenser's facing. Cheap checks run before block lookups, and an in-memory
 * last-launch tick per player enforces the cooldown.
 */
package games.dmg.spigotheights;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Hopper;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public final class TinyPlayerLauncher implements Listener {
	private final HeightSettings settings;
	/**
	 * Keyed by player UUID and kept in memory only, so cooldowns do not outlive this listener
	 * instance.
	 */
	private final Map<UUID, Long> lastLaunchTicks = new HashMap<>();

	public TinyPlayerLauncher(HeightSettings settings) {
		this.settings = settings;
	}

	@EventHandler(ignoreCancelled = true)
	public void onMove(PlayerMoveEvent event) {
		var destination = event.getTo();
		// Only block changes matter; moves within one block, such as turning on the spot, return
		// early.
		if (destination == null || sameBlock(event.getFrom(), destination)) {
			return;
		}

		var player = event.getPlayer();
		if (!LauncherPolicy.isSmallEnough(scale(player), settings.launcherThreshold())) {
			return;
		}

		long tick = Bukkit.getCurrentTick();
		var lastTick = lastLaunchTicks.get(player.getUniqueId());
		if (!LauncherPolicy.cooldownExpired(lastTick, tick, settings.launcherCooldownTicks())) {
			return;
		}

		// A hopper under the player pointing into a dispenser forms the launcher.
		var hopperBlock = destination.clone().subtract(0.0, 0.1, 0.0).getBlock();
		if (!(hopperBlock.getBlockData() instanceof Hopper hopper)) {
			return;
		}

		var dispenser = hopperBlock.getRelative(hopper.getFacing());
		if (dispenser.getType() != Material.DISPENSER || !(dispenser.getBlockData() instanceof Directional directional)) {
			return;
		}

		var facing = directional.getFacing();
		var exit = dispenser.getRelative(facing);
		if (!LauncherPolicy.isSafeExit(exit.isEmpty())) {
			return;
		}

		var exitLocation = exit.getLocation().add(0.5, 0.1, 0.5);
		exitLocation.setYaw(player.getLocation().getYaw());
		exitLocation.setPitch(player.getLocation().getPitch());
		// If the teleport is refused, no velocity is set and no cooldown starts.
		if (!player.teleport(exitLocation)) {
			return;
		}

		var direction = facing.getDirection();
		// The facing's integer components and the configured speed go to
		// LaunchVector.fromDirection, whose x, y and z become the player's velocity.
		var launch = LaunchVector.fromDirection(
				direction.getBlockX(),
				direction.getBlockY(),
				direction.getBlockZ(),
				settings.launcherSpeed());
		player.setVelocity(new Vector(launch.x(), launch.y(), launch.z()));
		// The tick is recorded only after a launch succeeds.
		lastLaunchTicks.put(player.getUniqueId(), tick);
	}

	private static boolean sameBlock(Location first, Location second) {
		return first.getWorld().equals(second.getWorld())
				&& first.getBlockX() == second.getBlockX()
				&& first.getBlockY() == second.getBlockY()
				&& first.getBlockZ() == second.getBlockZ();
	}

	private static double scale(Player player) {
		var attribute = player.getAttribute(Attribute.SCALE);
		// getValue includes attribute modifiers, unlike the base value StatureListener reads, so a
		// scale lowered by modifiers counts here.
		return attribute == null ? 1.0 : attribute.getValue();
	}
}
