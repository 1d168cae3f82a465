/*
 * Unchecked exception with a message and an optional cause, so callers need no throws clause.
 */
package app.common;

/**
 * Unchecked throwable carrying a coded log text ("J42..."), reported through Logger.reportCrash.
 */
public class LogMessage extends RuntimeException {
	public LogMessage(String message) {
		super(message);
	}

	public LogMessage(String message, Throwable cause) {
		super(message, cause);
	}
}
