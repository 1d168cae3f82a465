/*
 * Handles the two control toggles of the custom character dialog: it first unchecks them, then
 * either clears the character toggles or saves the selection and closes.
 */
package app.trainer;

import android.widget.CompoundButton;

import app.dialog.UncheckRunnable;
import app.dialog.ViewFactory;

import com.symevex.tools.j42morsecodetrainer.R;
import com.symevex.tools.morsecodetrainer.ActivityTrainer;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_CustomCharacters;

/**
 * Reset unchecks every character; Save stores the selection and closes the dialog.
 */
public class CharacterButtonsListener implements ViewFactory.ValueCallback {
    public final ActivityTrainer_CustomCharacters characters;
    public final ActivityTrainer trainer;
    public final ViewFactory.ToggleConfig controlButtons;

    public CharacterButtonsListener(ActivityTrainer_CustomCharacters characters, ActivityTrainer trainer, ViewFactory.ToggleConfig controlButtons) {
        this.characters = characters;
        this.trainer = trainer;
        this.controlButtons = controlButtons;
    }

    @Override
    public void accept(CompoundButton button) {
        // The two controls act as push buttons, so they never stay checked.
        new UncheckRunnable(controlButtons, trainer, false).run();
        // Buttons are told apart by their shown text against the localized reset string; any other
        // control is treated as Save.
        if (button.getText().toString().equals(trainer.getString(R.string.app_text_reset))) {
            new UncheckRunnable(characters.characterSet, trainer, false).run();
        } else {
            // Saves the options map as the toggles left it, marks the characters loaded, and only
            // then dismisses the dialog.
            characters.appData.setCustomCharacters(characters.characterSet.options);
            characters.loaded = true;
            characters.dialogManager.dismiss();
        }
    }
}
