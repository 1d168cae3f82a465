/*
 * Writes each toggle's checked state into the custom character options map.
 */
package app.trainer;

import android.widget.CompoundButton;

import app.dialog.ViewFactory;

import com.symevex.tools.morsecodetrainer.ActivityTrainer_CustomCharacters;

/**
 * Keeps the custom character selection in step with its toggles.
 */
public class CharacterToggleListener implements ViewFactory.ValueCallback {
    public final ActivityTrainer_CustomCharacters characters;

    public CharacterToggleListener(ActivityTrainer_CustomCharacters characters) {
        this.characters = characters;
    }

    @Override
    public void accept(CompoundButton button) {
        // Keyed by the button's text, so put replaces the earlier value for that character and
        // toggles with equal text share one entry.
        characters.characterSet.options.put(button.getText().toString(), button.isChecked());
    }
}
