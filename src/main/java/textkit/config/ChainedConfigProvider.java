/*
 * init has an empty body, so callers may invoke it at any time without effect.
 */
package textkit.config;

/**
 * Log configuration chain. The app chains no providers, so Logger's own static settings apply.
 */
public class ChainedConfigProvider {
	public static void init() {
	}
}
