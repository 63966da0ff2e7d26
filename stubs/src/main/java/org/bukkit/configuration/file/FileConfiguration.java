// Paper API stand-in.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> root;

	FileConfiguration(Map<String, Object> root) {
		this.root = root;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0.0;
	}

	public int getInt(String path) {
		return (int) getDouble(path);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		var names = path.split("\\.");
		var section = root;
		for (var index = 0; index < names.length - 1; index++) {
			section = (Map<String, Object>) section.computeIfAbsent(names[index], name -> new LinkedHashMap<String, Object>());
		}
		// A null value is stored here; Bukkit removes the key.
		section.put(names[names.length - 1], value);
	}

	public String saveToString() {
		return new Yaml().dump(root);
	}

	private Object get(String path) {
		Object value = root;
		for (var name : path.split("\\.")) {
			if (!(value instanceof Map<?, ?> section)) {
				return null;
			}
			value = section.get(name);
		}
		return value;
	}
}
