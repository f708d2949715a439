/*
 * Key-naming modes ConfigMapper switches on when turning field names into YAML keys.
 */
package fr.syvibex.epicparty.libs.Yamler;

public enum ConfigMode {
	DEFAULT,
	PATH_BY_UNDERSCORE,
	FIELD_IS_KEY;
}
