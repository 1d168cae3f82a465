/*
 * Field-scan visitor that puts the int value of each field whose name starts with "TONE_" into the
 * given map, keyed by the name with "TONE_" removed.
 */
package app.tone;

import app.support.DrawingUtils;
import lib.common.reflect.FieldScanner;

import java.lang.reflect.Field;
import java.util.Map;

public final class ToneFieldReader implements FieldScanner.FieldVisitor {
    public final Map tones;

    public ToneFieldReader(Map tones) {
        this.tones = tones;
    }

    @Override
    public boolean visit(Object o, Field field) {
        try {
            field.setAccessible(true);
            if (field.isAccessible()) {
                if (field.getName().startsWith("TONE_")) {
                    // replace removes every occurrence of "TONE_", not only the prefix; if getInt
                    // throws, for example on a non-int field, the error is logged and the field is
                    // skipped.
                    this.tones.put(field.getName().replace("TONE_", ""), field.getInt(o));
                }
            }
        } catch (Exception e) {
            DrawingUtils.logError("J42US0471E:", e);
        }
        return false;
    }
}
