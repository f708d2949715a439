package fr.syvibex.epicparty.libs.Yamler;

/**
 * Thrown when a file can't be read as YAML or one of its values can't go into its field.
 */
public class InvalidConfigurationException extends Exception {
	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
