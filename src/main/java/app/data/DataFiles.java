/*
 * Loads a bundled JSON asset through LocalizedResources' resources and returns its whole content
 * as a UTF-8 string.
 */
package app.data;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

import app.dialog.LocalizedResources;
import app.logging.Logger;

import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Reads the data files that ship with the app. A file is an asset named after its type and
 * suffix, for example messages_1.json.
 */
public class DataFiles {

	/** The file's text, or "" when there is none. */
	public static String read(J42ApplicationMain_DATA.DataFileType type, String suffix) {
		// Locale.US keeps the lower-casing independent of the device language.
		String name = type.name().toLowerCase(Locale.US) + suffix + ".json";
		try (InputStream in = LocalizedResources.getInstance().localResources.getAssets().open(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4096-byte chunks until read returns -1. Try-with-resources closes the asset
			// stream.
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			Logger.logException("J42DF0025W: No data file " + name, e);
			return "";
		}
	}
}
