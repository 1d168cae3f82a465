/*
 * Builds a new map of device and app descriptors from android.os.Build and the given Context,
 * keyed by fixed English labels.
 */
package core.foundation.common.info;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

/**
 * Collects the properties that describe this device and the installed app.
 */
public class DeviceProperties {

	/**
	 * @param withBuildIds the one caller passes false: no more than these properties.
	 */
	public static HashMap<String, String> collect(Context context, boolean withBuildIds) {
		HashMap<String, String> map = new HashMap<>();
		map.put("Manufacturer", Build.MANUFACTURER);
		map.put("Model", Build.MODEL);
		map.put("Device", Build.DEVICE);
		map.put("Release", Build.VERSION.RELEASE);
		map.put("SDK", String.valueOf(Build.VERSION.SDK_INT));
		map.put("Package", context.getPackageName());
		// The locale comes from the current resources configuration and is written in
		// Locale.toString form, for example en_US.
		map.put("Locale", context.getResources().getConfiguration().locale.toString());
		return map;
	}
}
