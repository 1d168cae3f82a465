/*
 * Maps trainer views to control actions by matching view ids that callers register with setViewId.
 * The ids are stored in the enum constants, so they are shared by every user of the enum.
 */
package app.trainer;

import android.view.View;

public enum ControlButton {
	UNKNOWN, VOLUME, DISPLAY_SIZE,
	DOT_DASH_JUSTIFY, SET_CUSTOM_CHARACTERS,
	STOP_SINGLE, PLAY_SINGLE,
	RANDOMIZE, SPEED, TONE,
	VOICE_CUE_BEFORE, VOICE_CUE_AFTER, MORSE_CUE,
	MUTE_TONE_GENERATOR, LOOP_MODE, ALPHANUMERIC_CUE,
	BUTTON_TRAINING_MODULE;
	public int viewId;
	public void setViewId(View view) {
		viewId = view.getId();
	}
	public static ControlButton fromView(View view) {
        ControlButton result = null;
        if (null != view) {
        	// Scans in declaration order and returns the first match, so a duplicated id resolves
        	// to the earlier constant. viewId is 0 until setViewId runs.
        	for (ControlButton type : values()) {
        	    if (type.viewId == view.getId()) {
					result = type;
        	    	break;
				}
			}
		}
		return (null == result) ? UNKNOWN : result;
	}
}
