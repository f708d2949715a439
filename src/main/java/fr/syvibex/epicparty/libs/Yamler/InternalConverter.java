package fr.syvibex.epicparty.libs.Yamler;

import fr.syvibex.epicparty.util.ConvertList;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Moves values between the fields of a config and the maps that SnakeYAML reads and writes.
 */
public class InternalConverter {

	/**
	 * The settings are texts, numbers, booleans and lists of texts, gathered in a map: SnakeYAML
	 * writes each of them as it is held, so it is handed on unchanged.
	 */
	public Converter getConverter(Class<?> type) {
		return (target, obj, genericType) -> obj;
	}

	/**
	 * Sets the field when the key has a value in the section; a list goes in as a list of texts. A
	 * value that the field can't take throws IllegalArgumentException.
	 */
	public void fromConfig(YamlConfig config, Field field, ConfigSection section, String key) {
		Object value = section.get(key);
		if (value == null)
			return;
		if (value instanceof List)
			value = new ConvertList((List<?>) value).getArrayList();
		try {
			field.set(config, value);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
