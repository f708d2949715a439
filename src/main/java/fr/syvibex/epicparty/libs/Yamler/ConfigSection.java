package fr.syvibex.epicparty.libs.Yamler;

import java.util.Map;

/**
 * The values read from a file, by key.
 */
public class ConfigSection {

	private final Map<?, ?> map;

	private ConfigSection(Map<?, ?> map) {
		this.map = map;
	}

	public static ConfigSection convertFromMap(Map<?, ?> map) {
		return new ConfigSection(map);
	}

	/**
	 * A key that is missing, or has no value, gives null.
	 */
	public Object get(String key) {
		return map.get(key);
	}
}
