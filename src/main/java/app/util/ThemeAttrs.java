/*
 * Holds a single public static array of thirteen consecutive int constants, with no methods or
 * other state.
 */
package app.util;

public final class ThemeAttrs {

    public static final int[] themeAttrs = new int[] {
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969003,
            2130969004,
            2130969005,
            2130969006,
            2130969007,
            2130969008,
            2130969009,
            2130969010,
            2130969011
    };
}
