/*
 * Base for the config mappers: holds the config mode, which starts at DEFAULT, and the converter,
 * and decides which fields are passed over as holding no setting.
 */
package fr.syvibex.epicparty.libs.Yamler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BaseConfigMapper {

	protected ConfigMode CONFIG_MODE = ConfigMode.DEFAULT;
	protected InternalConverter converter = new InternalConverter();

	/**
	 * Static, transient and compiler-made fields hold no setting.
	 */
	protected boolean doSkip(Field field) {
		int modifiers = field.getModifiers();
		return Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic();
	}
}
