/*
 * Stand-in for the Vungle SDK's ViewUtility (the SDK is not served): only the member this project calls.
 */
package com.vungle.warren.utility;

public class ViewUtility {

	/** An image the SDK ships as base64 text. */
	public static class Asset {
		public String base64src;
	}
}
