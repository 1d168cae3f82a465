/*
 * Decodes a named bitmap from a zip stored as a raw resource, caching results in static maps keyed
 * by resource id, then by entry name, while cacheEnabled is true.
 */
package app.morse.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.logging.Logger;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipBitmapLoader {
    public static Map<Integer, Map<String, Bitmap>> bitmapCache = new HashMap<>();
    public static boolean cacheEnabled = true;

    public static Bitmap loadBitmap(Context resources, int zipResourceId, String bitmapName) {
        Map<String, Bitmap> zipBitmaps = bitmapCache.get(zipResourceId);
        Bitmap bitmap = null;
        if (cacheEnabled) {
            // The per-zip map is created on first lookup, so zipBitmaps is non-null below whenever
            // caching is on.
            if (zipBitmaps == null) {
                zipBitmaps = new HashMap<>();
                bitmapCache.put(zipResourceId, zipBitmaps);
            }
            bitmap = zipBitmaps.get(bitmapName);
        }
        // A null bitmap counts as a miss, so a name that is absent or fails to decode is searched
        // for again on each call.
        if (bitmap == null) {
            ZipInputStream zip = null;
            try {
                try (InputStream is = resources.getResources().openRawResource(zipResourceId)) {
                    zip = new ZipInputStream(is);
                    ZipEntry ze = null;
                    while ((ze = zip.getNextEntry()) != null) {
                        // Suffix match: the first entry whose path ends with bitmapName wins; for
                        // example, dot.png matches both img/dot.png and bigdot.png.
                        if (ze.getName().endsWith(bitmapName)) {
                            break;
                        }
                    }
                    // ZipInputStream now reads just that entry's bytes; with no match, ze is null
                    // and null is returned.
                    if (ze != null) {
                        ze.getSize();
                        bitmap = BitmapFactory.decodeStream(zip);
                        if (cacheEnabled) {
                            zipBitmaps.put(bitmapName, bitmap);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.reportCrash(e);
            } finally {
                try {
                    if (zip != null) {
                        zip.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
