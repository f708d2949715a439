package fr.syvibex.epicparty.libs.Yamler;

import java.lang.reflect.ParameterizedType;

/**
 * Turns a value held in a field into the form that is written to the file.
 */
public interface Converter {
	public Object toConfig(Class<?> type, Object obj, ParameterizedType genericType);
}
