package app.ui.led;

import java.util.Random;

/**
 * Aggregated values of some U.I. parameters, for  LEDs.
 */
public class LedSettings {

    static {
        // A Random is created and discarded once, when the class is loaded.
        new Random();
    }

    /**
     * Always set at construction, so the views' requireNonNull checks pass unless it is
     * reassigned.
     */
    public Pattern pattern = new Pattern();

    public class Pattern {
    }

}
