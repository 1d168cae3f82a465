/*
 * Resolves every control of the trainer screen from one root view in the constructor and keeps
 * them in final fields, so callers reach the views without repeated lookups. The loop counter
 * wraps its TextView in a small class that holds the running count and posts each new value to the
 * view.
 */
package lib.ui.morse.view.trainer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.symevex.android42.types.android.J42Button_LED;
import com.symevex.tools.j42morsecodetrainer.R;

/**
 * Holds the views of the trainer layout, looked up once from its root.
 */
public final class TrainerViews {
    /**
     * findViewById is generic, so each result is cast to its field's type; an id whose view has
     * another class throws ClassCastException during construction, and a missing id leaves that
     * field null.
     */
    public final J42Button_LED alphanumericCueButton;
    public final J42Button_LED morseCueButton;
    public final J42Button_LED voiceCueBeforeButton;
    public final J42Button_LED voiceCueAfterButton;
    public final J42Button_LED loopModeButton;
    public final J42Button_LED randomizeButton;
    public final J42Button_LED muteToneGeneratorButton;
    public final J42Button_LED stopSingleButton;
    public final Button speedButton;
    public final Button toneButton;
    public final Button volumeButton;
    public final Button customCharactersButton;
    public final Button dotDashJustifyButton;
    public final Button playSingleButton;
    public final Button trainingModuleButton;
    /** The character display; a click cycles its size. */
    public final TextView displaySizeButton;
    /**
     * The cells are numbered 0 to 5 by their id suffix. There is no array form, so code that picks
     * a cell by index has to choose the field itself.
     */
    public final ImageView topCell0, topCell1, topCell2, topCell3, topCell4, topCell5;
    public final ImageView bottomCell0, bottomCell1, bottomCell2, bottomCell3, bottomCell4, bottomCell5;
    public final View dotDashPanel;
    public final View controlsLayout;
    public final View modulesLayout;
    public final LoopCounter loopCounter;

    /**
     * root must already hold the inflated trainer layout, since every lookup searches only its
     * subtree.
     */
    public TrainerViews(View root) {
        alphanumericCueButton = root.findViewById(R.id.app_trainer_alpha_cue);
        morseCueButton = root.findViewById(R.id.app_trainer_morse_cue);
        voiceCueBeforeButton = root.findViewById(R.id.app_trainer_voice_before);
        voiceCueAfterButton = root.findViewById(R.id.app_trainer_voice_after);
        loopModeButton = root.findViewById(R.id.app_trainer_loop_mode);
        randomizeButton = root.findViewById(R.id.app_trainer_randomize);
        muteToneGeneratorButton = root.findViewById(R.id.app_trainer_mute_tone);
        stopSingleButton = root.findViewById(R.id.app_trainer_stop);
        speedButton = root.findViewById(R.id.app_trainer_speed);
        toneButton = root.findViewById(R.id.app_trainer_tone);
        volumeButton = root.findViewById(R.id.app_trainer_volume);
        customCharactersButton = root.findViewById(R.id.app_trainer_custom);
        dotDashJustifyButton = root.findViewById(R.id.app_trainer_justify);
        playSingleButton = root.findViewById(R.id.app_trainer_play);
        trainingModuleButton = root.findViewById(R.id.app_trainer_module);
        displaySizeButton = root.findViewById(R.id.app_trainer_display);
        topCell0 = root.findViewById(R.id.app_trainer_top0);
        topCell1 = root.findViewById(R.id.app_trainer_top1);
        topCell2 = root.findViewById(R.id.app_trainer_top2);
        topCell3 = root.findViewById(R.id.app_trainer_top3);
        topCell4 = root.findViewById(R.id.app_trainer_top4);
        topCell5 = root.findViewById(R.id.app_trainer_top5);
        bottomCell0 = root.findViewById(R.id.app_trainer_bottom0);
        bottomCell1 = root.findViewById(R.id.app_trainer_bottom1);
        bottomCell2 = root.findViewById(R.id.app_trainer_bottom2);
        bottomCell3 = root.findViewById(R.id.app_trainer_bottom3);
        bottomCell4 = root.findViewById(R.id.app_trainer_bottom4);
        bottomCell5 = root.findViewById(R.id.app_trainer_bottom5);
        dotDashPanel = root.findViewById(R.id.app_trainer_dot_dash_panel);
        controlsLayout = root.findViewById(R.id.app_trainer_controls);
        modulesLayout = root.findViewById(R.id.app_trainer_modules);
        // The LoopCounter constructor takes a TextView, so this id must name a TextView; the view
        // keeps its layout text until the first increment.
        loopCounter = new LoopCounter(root.findViewById(R.id.app_trainer_loop_counter));
    }

    /**
     * Counts completed loops and shows the count; increment may be called off the UI thread.
     */
    public static class LoopCounter {
        public final TextView view;
        public int count = 0;

        public LoopCounter(TextView view) {
            this.view = view;
        }

        public void increment() {
            // The count changes on the caller's thread, while the text is set inside view.post,
            // because views may only be changed on the UI thread.
            count++;
            view.post(new Runnable() {
                @Override
                public void run() {
                    // count is read when the posted Runnable runs, not when it was posted, so two
                    // quick increments can both display the later value, for example 2 twice.
                    view.setText(String.valueOf(count));
                }
            });
        }
    }
}
