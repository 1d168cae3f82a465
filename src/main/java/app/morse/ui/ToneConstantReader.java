/*
 * Field visitor that puts each field whose name starts with TONE_ and whose value getInt can read
 * into the map, keyed by the name with TONE_ removed; for example, TONE_PROP_ACK goes under
 * PROP_ACK. A failing field is reported and skipped, and visit returns false every time.
 */
package app.morse.ui;

import app.logging.Logger;
import lib.common.reflect.FieldScanner;

import java.lang.reflect.Field;
import java.util.Map;

public final class ToneConstantReader implements FieldScanner.FieldVisitor {
    @Override
    public boolean visit(Object target, Field field) {
        try {
            field.setAccessible(true);
            if (field.isAccessible() && field.getName().startsWith("TONE_")) {
                this.tones.put(field.getName().replace("TONE_", ""), field.getInt(target));
            }
        } catch (Exception e) {
            Logger.reportCrash(e);
        }
        return false;
    }

    public final Map tones;

    public ToneConstantReader(Map map) {
        this.tones = map;
    }
}
