/*
 * An unchecked exception that carries only a message, used for rejected configuration values.
 */
package errors.config;

/**
 * Thrown when a configuration value is outside what it allows.
 */
public class InvalidValueException extends RuntimeException {
	public InvalidValueException(String message) {
		super(message);
	}
}
