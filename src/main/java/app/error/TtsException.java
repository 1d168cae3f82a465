/*
 * Unchecked exception that carries a message together with its underlying cause.
 */
package app.error;

/**
 * Unchecked throwable for text-to-speech and data-file failures, reported through Logger.reportCrash.
 */
public class TtsException extends RuntimeException {
	public TtsException(String message, Throwable cause) {
		super(message, cause);
	}
}
