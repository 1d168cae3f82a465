/*
 * Dispatches a click on one of the trainer's control buttons, found through
 * ControlButton.fromView, to the matching action. Almost every branch logs a click event through
 * the activity's eventLogger and then hands a hint title, a hint text and the Runnable that does
 * the work to AdLauncher.showAd. DISPLAY_SIZE and DOT_DASH_JUSTIFY act at once. RANDOMIZE changes
 * its LED and setting first and then calls showAd with no Runnable. A view that matches no button
 * only plays a prompt tone. All the state touched lives on the shared
 * ActivityTrainer_ActionHandler.
 */
package app.trainer;

import android.media.ToneGenerator;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevex.tools.j42morsecodetrainer.R;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;

import app.activity.BaseActivity;
import app.ui.led.layer.LayerManager;
import app.morse.ui.AppConstants;
import app.morse.ui.RetryOnBusyListener;
import app.morse.ui.TonePlayer;

public class ButtonClickRunnable implements Runnable {
    public final ActivityTrainer_ActionHandler handler;
    public final View view;
    public ButtonClickRunnable(ActivityTrainer_ActionHandler handler, View view) {
        this.handler = handler;
        this.view = view;
    }
    @Override
    public void run() {
        BaseActivity.ActivityHelper helper = handler.trainer.helper;
        // A null view, or a view whose id no constant holds, maps to UNKNOWN, which has no case
        // here and falls to the default tone.
        switch (ControlButton.fromView(view)) {
            case VOLUME: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_OPEN_VOLUME");
                // The work is the VolumeDialogRunnable passed last. Every showAd call below uses
                // the same argument order: activity, a number, hint title, hint text, Runnable.
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325428, R.string.app_hint_tone_title, R.string.app_hint_tone_text, new VolumeDialogRunnable(handler));
                break;
            }
            case DISPLAY_SIZE: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_DISPLAY_SIZE");
                TextView display = (TextView) view;
                // Cycles through the scale table. With three scales, colorIndex goes 0, 1, 2 and
                // then wraps to 0 when the increment reaches the length, so it never indexes past
                // the end.
                handler.colorIndex += 1;
                handler.colorIndex = (handler.colorIndex == handler.volumeScales.length) ? 0 : handler.colorIndex;
                // Text size is 70 dip times the chosen scale, so a scale of 1.5 gives 105 dip. The
                // top and bottom margins come from dotDashOffsets and dashOffsets at the same
                // index, so both arrays must be at least as long as volumeScales. The cast needs
                // the display's layout params to be LinearLayout.LayoutParams.
                display.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        70 * handler.volumeScales [handler.colorIndex]);
                ((LinearLayout.LayoutParams) display.getLayoutParams()).setMargins(
                        0, AppConstants.toPixels(handler.dotDashOffsets [handler.colorIndex]),
                        0, AppConstants.toPixels(handler.dashOffsets [handler.colorIndex]));
                break;
            }
            case DOT_DASH_JUSTIFY: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_DOT_JUSTIFY");
                // Toggles the panel between VISIBLE and GONE; a panel that is INVISIBLE also
                // counts as not visible and becomes VISIBLE.
                if (View.VISIBLE == handler.viewHolder.dotDashPanel.getVisibility()) {
                    handler.viewHolder.dotDashPanel.setVisibility(View.GONE);
                } else {
                    handler.viewHolder.dotDashPanel.setVisibility(View.VISIBLE);
                }
                break;
            }
            case SET_CUSTOM_CHARACTERS: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_OPEN_CUSTOM");
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325456, R.string.app_hint_setCustom_title, R.string.app_hint_setCustom_text, new CustomCharactersRunnable(handler));
                break;
            }
            case STOP_SINGLE: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_STOP");
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325446, R.string.app_hint_stop_title, R.string.app_hint_stop_text, new StopRunnable(handler));
                break;
            }
            case PLAY_SINGLE: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_PLAY");
                // PlayRunnable disables the settings buttons and schedules playback; StopRunnable,
                // above, calls resetControls.
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325432, R.string.app_hint_play_title, R.string.app_hint_play_text, new PlayRunnable(handler));
                break;
            }
            case RANDOMIZE: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_RANDOMIZE");
                // Unlike the other cases, the change is applied here, before showAd is called with
                // a null Runnable.
                TrainerController controller = handler.playerController;
                LayerManager.State state = controller.ui.randomizeButton.getManager().state;
                // When the button's layer state equals onState, the LED and the stored randomize
                // flag are both set true. Any other state sets both false, which keeps the LED and
                // the setting in step.
                if (state.currentState == state.onState) {
                    controller.setLedState(controller.activity, controller.ui.randomizeButton, true);
                    controller.appData.setRandomize(true);
                } else {
                    controller.setLedState(controller.activity, controller.ui.randomizeButton, false);
                    controller.appData.setRandomize(false);
                }
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325442, R.string.app_hint_randomize_title, R.string.app_hint_randomize_text, null);
                break;
            }
            // SPEED and TONE share one action: both log CLK_OPEN_SPEED and pass ToneSettingsTask
            // with the speed hint.
            case SPEED:
            case TONE: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_OPEN_SPEED");
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325424, R.string.app_hint_speed_title, R.string.app_hint_speed_text, new ToneSettingsTask(handler));
                break;
            }
            case VOICE_CUE_BEFORE: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_VOICE_BEFORE");
                // The voice cue, Morse cue, mute, loop and letter cue tasks also receive the
                // clicked view, unlike the dialog-opening runnables above.
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325460, R.string.app_hint_cueVoiceBefore_title, R.string.app_hint_cuaVoiceBefore_text, new VoiceCueBeforeTask(handler, view));
                break;
            }
            case VOICE_CUE_AFTER: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_VOICE_AFTER");
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325464, R.string.app_hint_cueVoiceAfter_title, R.string.app_hint_cuaVoiceAfter_text, new VoiceCueAfterTask(handler, view));
                break;
            }
            case MORSE_CUE: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_MORSE_CUE");
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325488, R.string.app_hint_cueMorse_title, R.string.app_hint_cuaMorse_text, new MorseCueTask(handler, view));
                break;
            }
            case MUTE_TONE_GENERATOR:
            {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_TONE_MUTE");
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325474, R.string.app_hint_muteTone_title, R.string.app_hint_muteTone_text, new MuteToneTask(handler, view));
                break;
            }
            case LOOP_MODE:
            {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_LOOP_MODE");
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325492, R.string.app_hint_loopMode_title, R.string.app_hint_loopMode_text, new LedRefreshOnlyTask(handler, view));
                break;
            }
            case ALPHANUMERIC_CUE:
            {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_LETTER_CUE");
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325496, R.string.app_hint_cueAlpha_title, R.string.app_hint_cuaAlpha_text, new LedRefreshTask(handler, view));
                break;
            }
            case BUTTON_TRAINING_MODULE: {
                helper.activity.eventLogger.logEvent(helper.activity, helper.appData, "CLK_OPEN_MODULES");
                // ModulesRunnable swaps the controls layout for the modules layout.
                AdLauncher.getInstance(handler.appData).showAd(handler.trainer, 4325478, R.string.app_hint_module_title, R.string.app_hint_module_text, new ModulesRunnable(handler));
                break;
            }
            default: {
                // Only UNKNOWN reaches here, because every other constant has a case. It plays the
                // prompt tone through a RetryOnBusyListener and logs nothing.
                TonePlayer.playTone(ToneGenerator.TONE_PROP_PROMPT, new RetryOnBusyListener(false, handler.trainer, ToneGenerator.TONE_PROP_PROMPT));
                break;
            }
        }
    }
}
