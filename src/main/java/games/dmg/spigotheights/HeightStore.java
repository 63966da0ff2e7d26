/*
 * Persists each player's scale in state.yml under players.<uuid>.scale. The whole file is kept in
 * memory as a YAML configuration loaded once at construction. Reads come from memory, and each
 * save rewrites the full file. Both methods are synchronized on the store, so an update and its
 * file write do not interleave with another call.
 */
package games.dmg.spigotheights;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

public final class HeightStore {
	private final Path statePath;
	private final YamlConfiguration state;

	public HeightStore(File dataFolder) {
		statePath = dataFolder.toPath().resolve("state.yml");
		state = YamlConfiguration.loadConfiguration(statePath.toFile());
	}

	public synchronized Double find(UUID playerId) {
		var path = path(playerId);
		// Returns null for a player with no entry, so callers can tell "never saved" apart from a
		// saved value.
		return state.contains(path) ? state.getDouble(path) : null;
	}

	public synchronized void save(UUID playerId, double scale) throws IOException {
		// The in-memory value is set before the write, so it stays updated even if the write
		// throws.
		state.set(path(playerId), scale);
		Files.createDirectories(statePath.getParent());
		var temporary = statePath.resolveSibling("state.yml.tmp");
		// The contents are written to a sibling temp file that is then moved over state.yml, so
		// the file holds either the old or the new contents. Where atomic moves are unsupported, a
		// plain replacing move is used instead.
		Files.writeString(temporary, state.saveToString(), StandardCharsets.UTF_8);
		try {
			Files.move(temporary, statePath, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
		} catch (AtomicMoveNotSupportedException exception) {
			Files.move(temporary, statePath, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private static String path(UUID playerId) {
		return "players." + playerId + ".scale";
	}
}
