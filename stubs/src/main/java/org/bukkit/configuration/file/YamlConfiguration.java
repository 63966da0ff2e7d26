// Paper API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> root) {
		super(root);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try {
			Map<String, Object> root = file.isFile() ? new Yaml().load(Files.readString(file.toPath())) : null;
			return new YamlConfiguration(root == null ? new LinkedHashMap<>() : root);
		} catch (IOException exception) {
			// Bukkit logs load failures and returns an empty configuration instead.
			throw new UncheckedIOException(exception);
		}
	}
}
