/*
 * Pairs the app settings with the ToneSequencer that PlayerInitTask creates; player stays null
 * until that task runs.
 */
package app.trainer;

import app.tone.ToneSequencer;

import com.symevex.tools.morsecodetrainer.ApplicationMain_DATA;

public class PlayerHolder {
    public final ApplicationMain_DATA appData;
    public ToneSequencer player;

    public PlayerHolder(final ApplicationMain_DATA dat) {
        appData = dat;
    }
}
