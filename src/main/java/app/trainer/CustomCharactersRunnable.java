/*
 * Builds and opens the custom-characters dialog. It stacks a toolbar title, a toggle grid of the
 * stored custom characters and a two-entry reset and save grid vertically inside a
 * DialogScrollView. The grid listeners and the dialog listener all receive the handler's
 * ActivityTrainer_CustomCharacters, which stores the new characterSet. The dialog listener also
 * gets a separate copy of the stored character map. The panel is handed to showDialogWrap before
 * fonts are applied to it, and the global FontApplier typeface and style are swapped for that call
 * and put back afterwards.
 */
package app.trainer;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.symevex.tools.j42morsecodetrainer.R;
import com.symevex.tools.morsecodetrainer.ActivityTrainer;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_ActionHandler;
import com.symevex.tools.morsecodetrainer.ActivityTrainer_CustomCharacters;

import app.dialog.DialogScrollView;
import app.dialog.StringResolver;
import app.dialog.ViewFactory;
import app.morse.ui.FontApplier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomCharactersRunnable implements Runnable {
    public final ActivityTrainer_ActionHandler handler;

    public CustomCharactersRunnable(ActivityTrainer_ActionHandler handler) {
        this.handler = handler;
    }
    @Override
	public void run() {
        ActivityTrainer_CustomCharacters customCharacters = handler.customCharacters;
        ActivityTrainer trainer = handler.trainer;
		customCharacters.loaded = false;
        // A fresh ToggleConfig replaces any previous characterSet each time this runs.
        customCharacters.characterSet =
				new ViewFactory.ToggleConfig(trainer);
        customCharacters.characterSet.options = customCharacters.appData.getCustomCharacters();
		// Checked and unchecked states use the same drawable, so the background alone does not
		// tell them apart.
		customCharacters.characterSet.checkedBackground =
				trainer.getResources().getDrawable(
						R.drawable.j42_logo_blank_64x64);
		customCharacters.characterSet.uncheckedBackground =
				trainer.getResources().getDrawable(
						R.drawable.j42_logo_blank_64x64);
        customCharacters.characterSet.qualityPercent = 60;
        customCharacters.characterSet.widthPercent = 120;
        customCharacters.characterSet.heightPercent = 100;
        customCharacters.characterSet.cornerPercent = 95;

		// A separate map holding the stored entries in their iteration order. Its String keys and
		// Boolean values are immutable, so later puts on either map do not affect the other.
		final Map<String, Boolean> changedCharacters =
				new LinkedHashMap<String, Boolean>();
		changedCharacters.putAll(customCharacters.appData.getCustomCharacters());

		View characterGrid = ViewFactory.getInstance(trainer)
				.createCheckboxGrid(trainer,
						customCharacters.characterSet,
						new CharacterToggleListener(customCharacters));
		ViewFactory vf = ViewFactory.getInstance(trainer);

		Toolbar titleBar =
				vf.createToolbar(trainer, vf.settings.getString(R.string.app_text_app_custom_characters));
        ViewFactory.ToggleConfig controlButtons = new ViewFactory.ToggleConfig(trainer);
        controlButtons.uncheckedBackground = trainer.getResources().getDrawable(R.drawable.j42_logo_blank_64x64);
        controlButtons.checkedBackground = trainer.getResources().getDrawable(R.drawable.j42_logo_blank_64x64);
        controlButtons.itemHeight = 68;
        controlButtons.itemWidth = 100;
        // Both control entries start false and are keyed by the localized reset and save texts.
        controlButtons.options.put(controlButtons.settings.getString(R.string.app_text_reset), false);
        controlButtons.options.put(controlButtons.settings.getString(R.string.app_text_save), false);
        View controlGrid = ViewFactory.getInstance(trainer)
				.createCheckboxGrid(trainer,
                        controlButtons,
						new CharacterButtonsListener(customCharacters, trainer, controlButtons));
		// The order of the cells sets the vertical order: title, characters, then the control
		// buttons.
		ArrayList<View> cells = new ArrayList<View>();
        cells.add(titleBar);
        cells.add(characterGrid);
        cells.add(controlGrid);

		StringResolver resolver = StringResolver.getInstance(trainer);
		ScrollView panel = new DialogScrollView(resolver, trainer);
		LinearLayout layout = new LinearLayout(trainer);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (View cell : cells) {
			layout.addView(cell);
		}
		panel.addView(layout);

        // The dialog gets a literal title, separate from the toolbar's resource text.
        customCharacters.dialogManager.showDialogWrap(
                trainer,
                "Custom Characters", panel, 90,
                new CustomCharactersDialogListener(customCharacters, changedCharacters, trainer));

		// apply the fonts with the default typeface, then restore the previous font settings
		FontApplier.holder.items.push(FontApplier.typeface);
		FontApplier.holder.items.push(FontApplier.style);
		FontApplier.typeface = Typeface.DEFAULT;
		FontApplier.style = Typeface.BOLD;
		FontApplier.applyFonts(trainer, panel, null);
		// Pops in reverse push order: style was pushed last, so it comes off first. The Integer
		// cast relies on style having been boxed when it was pushed.
		FontApplier.style = (Integer) FontApplier.holder.pop();
		FontApplier.typeface = (Typeface) FontApplier.holder.pop();
	}
}
