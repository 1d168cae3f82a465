/*
 * Closes the custom-characters dialog and then brings the trainer's custom character set and its
 * module list up to date. When the characters screen reports loaded, the custom string is rebuilt
 * from the stored character flags. Otherwise the map handed to the constructor becomes both the
 * character set's options and the stored custom characters. In either case, the module strings are
 * rebuilt afterwards and the current module is selected again.
 */
package app.trainer;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.dialog.DialogManager;

import com.symevex.tools.morsecodetrainer.ActivityTrainer;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_CustomCharacters;
import com.symevex.tools.morsecodetrainer.ApplicationMain_DATA;

import java.util.Map;

public class CustomCharactersDialogListener extends DialogManager.DialogCallback {
    public final ActivityTrainer_CustomCharacters characters;
    /**
     * A raw Map, stored as given; it is only used when characters.loaded is false.
     */
    public final Map characterMap;
    public final ActivityTrainer trainer;
    @Override
    public void onCreated(AlertDialog dialog) {
    }

    @Override
    public void onResult(DialogManager dialogManager, DialogInterface dialog, ButtonResult buttonResult) {
        // The dialog is dismissed before any data changes, so the rest runs with the dialog
        // already closed.
        dialogManager.dismiss();
        if (characters.loaded) {
            // The string restarts as a single space and each key flagged true is appended in the
            // map's iteration order; for example A true, B false and C true give " AC" if the map
            // iterates A, B, C.
            characters.appData._stringCustom = " ";
            Map<String, Boolean> charmap = characters.appData.getCustomCharacters();
            for (Map.Entry<String, Boolean> entry : charmap.entrySet()) {
                if (entry.getValue()) {
                    characters.appData._stringCustom += entry.getKey();
                }
            }
        }
        else {
            // The same map object becomes the character set's options and is also passed to
            // appData for storage.
            characters.characterSet.options = characterMap;
            characters.appData.setCustomCharacters(characterMap);
        }
        // This runs after both branches, so the module strings are rebuilt from whichever custom
        // set was just chosen.
        characters.appData.initModuleStrings(trainer, trainer.currentModule);
        // The new adapter resets the spinner to the first module; the chosen one is kept, selected
        // at once so that the next layout of the list does not report it as a choice.
        trainer.currentModule.setSelection(characters.appData.getModuleIndex(), false);
    }

    @Override
    public void configure(DialogManager dialogManager, AlertDialog.Builder dialogBuilder) {
    }

    public CustomCharactersDialogListener(ActivityTrainer_CustomCharacters characters, Map characterMap, ActivityTrainer trainer)
    {
        super();
        this.characters = characters;
        this.characterMap = characterMap;
        this.trainer = trainer;
    }

}
