/*
 * Robolectric tests that build ActivityTrainer, force the fastest speed, then drive the screen by
 * clicks and by calling the app.trainer runnables and listeners directly. Each test checks views,
 * the saved app data and its counters, and the tones the shadowed SoundPool recorded. start() must
 * come first in every test: it waits for the player's settings, sets the speed and stores the pool
 * that plays() reads. Playback runs off the main thread and posts back to it, so every check after
 * an action goes through waitFor, which idles the main looper between short sleeps. Calling a
 * runnable directly skips the first-use hint that clickPastHint has to dismiss.
 */
package com.symevex.tools.morsecodetrainer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.media.ToneGenerator;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import app.carousel.DigitsToInteger;
import app.logging.Logger;

import app.tone.ToneSequencer;
import app.trainer.ButtonClickRunnable;
import app.trainer.CustomCharactersRunnable;
import app.trainer.ModulesRunnable;
import app.trainer.PlayRunnable;
import app.trainer.SpeedToneSliderListener;
import app.trainer.StopRunnable;
import app.trainer.ToneSettingsTask;
import app.trainer.VolumeDialogRunnable;
import app.trainer.VolumeSliderListener;

import com.symevex.tools.j42morsecodetrainer.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trainer screen, one test a job: modules, Play and Stop, the cues and modes, display size and
 * justify, the three dialogs, hints, the prompt tone of an unbound control and the TTS start.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrainerTest {

	/**
	 * Set by start(); plays() reads it, so it always belongs to the activity of the current test.
	 */
	private SoundPool pool;

	/** As on a device, a spinner reports its selection when it is laid out. */
	@BeforeClass
	public static void realSpinnerSelection() {
		// Set once for the whole class, before any test builds the activity.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@AfterClass
	public static void defaultSpinnerSelection() {
		// Removed after the class so that later test classes in the same run get Robolectric's
		// default again.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/** Every tone the sound pool has played, in order (the shadow's record). */
	@SuppressWarnings("unchecked")
	private List<ShadowSoundPool.Playback> plays() throws Exception {
		// The shadow keeps its record in a private field, read here by reflection; if the name
		// changes, getDeclaredField throws NoSuchFieldException and every test using plays()
		// fails.
		Field field = ShadowSoundPool.class.getDeclaredField("playedSounds");
		field.setAccessible(true);
		// Copied into a new list, so an assertion works on a snapshot while a playback thread may
		// still be adding tones.
		return new ArrayList<>((List<ShadowSoundPool.Playback>) field.get(Shadow.extract(pool)));
	}

	private ActivityTrainer start() throws Exception {
		// setup() takes the activity through create, start, resume and visible, as a launch would.
		ActivityTrainer trainer = Robolectric.buildActivity(ActivityTrainer.class).setup().get();
		// Both the controller's settings and their grid may be missing right after setup, so the
		// casts and speed change below must wait for them.
		waitFor(() -> trainer.actionHandler != null && trainer.actionHandler.playerController.settings.grid != null);
		// The settings object is a ToneSequencer; the cast gives access to its speed, sound pool
		// and speech output.
		ToneSequencer sequencer = (ToneSequencer) trainer.actionHandler.playerController.settings;
		// 39 wpm, the fastest the speed dialog offers: one unit is 30 ms.
		sequencer.setSpeed(39, 39);
		// Captured after the speed change so that plays() reads the pool this activity sounds
		// through.
		pool = sequencer.toneOutput.soundPool;
		return trainer;
	}

	/** Clicks the control; its first use shows a hint, dismissed here so that the action runs. */
	private static void clickPastHint(View control) throws Exception {
		control.performClick();
		// Only for a control's first use: with its hint already seen, no dialog shows and waitFor
		// fails its assertion.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// Dismissing the hint is what lets the clicked action go ahead; the idle then runs what
		// the dismissal posted.
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ApplicationMain_DATA data(ActivityTrainer trainer) {
		// The app data is reached through the activity's helper and cast to the app's own data
		// class.
		return (ApplicationMain_DATA) trainer.helper.appData;
	}

	@Test
	public void playSoundsEachElementOfTheModuleAndResetsAtTheEnd() throws Exception {
		ActivityTrainer trainer = start();
		// Module 0 holds the custom characters: J, 4 and 2 by default.
		assertTrue(data(trainer)._moduleData.get(0).endsWith(" J24"));
		data(trainer).setModuleIndex(0);
		// Going through the real click checks the hint and the CLK_PLAY counter as well as the
		// playback.
		clickPastHint(trainer.trainerViews.playSingleButton);
		// While a run plays, the speed and volume buttons are disabled and Stop replaces Play.
		assertTrue(!trainer.trainerViews.speedButton.isEnabled() && !trainer.trainerViews.volumeButton.isEnabled());
		assertEquals(View.GONE, trainer.trainerViews.playSingleButton.getVisibility());
		assertEquals(View.VISIBLE, trainer.trainerViews.stopSingleButton.getVisibility());
		// Play showing again marks the end of the run, after which the counters and tones are
		// final.
		waitFor(() -> trainer.trainerViews.playSingleButton.getVisibility() == View.VISIBLE);
		assertEquals(Long.valueOf(1), data(trainer).getJ42CommonDataCounters().get("CLK_PLAY"));
		// One completed module is counted, besides the one Play click.
		assertEquals(Long.valueOf(1), data(trainer).getJ42CommonDataCounters().get("EVENT_MODULE_COMPLETE"));
		// J .--- (4) + 2 ..--- (5) + 4 ....- (5)
		assertEquals(14, plays().size());
		// The pool's volume is the tone level over ten: the default level 5 gives 0.5, just as
		// level 8 gives 0.8 in the volume test.
		assertEquals(0.5f, plays().get(0).leftVolume, 0.001f);
		assertTrue(trainer.trainerViews.playSingleButton.isEnabled());
		assertEquals(View.GONE, trainer.trainerViews.stopSingleButton.getVisibility());
		// The Morse cue (on by default) leaves the cells of the last character, 4: ....-
		assertEquals(View.VISIBLE, trainer.trainerViews.topCell3.getVisibility());
		assertEquals(View.GONE, trainer.trainerViews.topCell4.getVisibility());
		assertEquals(View.VISIBLE, trainer.trainerViews.bottomCell4.getVisibility());
		assertEquals(View.GONE, trainer.trainerViews.bottomCell3.getVisibility());
	}

	@Test
	public void quietModePlaysNoTone() throws Exception {
		ActivityTrainer trainer = start();
		trainer.actionHandler.playerController.settings.quietMode = true;
		data(trainer).setModuleIndex(0);
		long started = System.currentTimeMillis();
		// Run directly, so no hint dialog comes first and the timing starts at once.
		new PlayRunnable(trainer.actionHandler).run();
		waitFor(() -> trainer.trainerViews.playSingleButton.getVisibility() == View.VISIBLE);
		// No tone reaches the pool, yet the run still takes its full length: at 30 ms a unit, the
		// 52 units below come to at least 1560 ms.
		assertEquals(0, plays().size());
		// Word gap 4 + J .--- 16 + 2 ..--- 18 + 4 ....- 14 units.
		assertTrue(System.currentTimeMillis() - started >= 52 * trainer.actionHandler.playerController.settings.unitDelay);
	}

	@Test
	public void stopEndsPlaybackMidModuleAndPlayAtOnceStartsOnlyTheNewRun() throws Exception {
		ActivityTrainer trainer = start();
		data(trainer).setModuleIndex(4);
		new PlayRunnable(trainer.actionHandler).run();
		// plays() throws a checked exception, which a BooleanSupplier can't, so a failed read
		// counts as not yet.
		waitFor(() -> { try { return plays().size() >= 3; } catch (Exception e) { return false; } });
		// Stop shows its own first-use hint, and its click is counted once.
		clickPastHint(trainer.trainerViews.stopSingleButton);
		assertEquals(View.VISIBLE, trainer.trainerViews.playSingleButton.getVisibility());
		assertEquals(Long.valueOf(1), data(trainer).getJ42CommonDataCounters().get("CLK_STOP"));
		int count = plays().size();
		// Far fewer tones than a full module shows the run was cut short.
		assertTrue(count < 20);
		// Play at once: only the new run sounds (module 0, 14 tones), and the controls reset at its end.
		data(trainer).setModuleIndex(0);
		new PlayRunnable(trainer.actionHandler).run();
		waitFor(() -> trainer.trainerViews.playSingleButton.getVisibility() == View.VISIBLE);
		// Exactly module 0's 14 tones are added, so nothing of the stopped run sounds after the
		// new one starts.
		assertEquals(count + 14, plays().size());
		// Half a second more catches any tone the stopped run's thread might still send; the count
		// must not move.
		Thread.sleep(500);
		assertEquals(count + 14, plays().size());
	}

	@Test
	public void loopModeRepeatsAndCounts() throws Exception {
		ActivityTrainer trainer = start();
		trainer.actionHandler.playerController.settings.loopMode = true;
		data(trainer).setModuleIndex(0);
		new PlayRunnable(trainer.actionHandler).run();
		// The counter reaching 2 means two full passes of module 0, so at least 2 × 14 = 28 tones.
		waitFor(() -> trainer.trainerViews.loopCounter.count >= 2);
		assertTrue(plays().size() >= 28);
		new StopRunnable(trainer.actionHandler).run();
		// After Stop, the label shows 2, or the counter had gone further before the stop took
		// effect.
		waitFor(() -> "2".equals(trainer.trainerViews.loopCounter.view.getText().toString())
				|| trainer.trainerViews.loopCounter.count > 2);
	}

	@Test
	public void ledToggleShowsItsHintOnceAndIsSaved() throws Exception {
		ActivityTrainer trainer = start();
		boolean before = data(trainer).getMorseCue();
		clickPastHint(trainer.trainerViews.morseCueButton);
		// The toggle is saved in the app data once the dismissed hint lets the click act.
		waitFor(() -> data(trainer).getMorseCue() != before);
		// The player's settings and the button's own state follow the saved value.
		assertEquals(!before, trainer.actionHandler.playerController.settings.morseCue);
		assertEquals(!before, trainer.trainerViews.morseCueButton.getManager().isActive());
		// Kept to prove below that the second click opens no new dialog.
		Dialog hint = ShadowDialog.getLatestDialog();
		// Second use: no hint, the toggle acts at once.
		trainer.trainerViews.morseCueButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, data(trainer).getMorseCue());
		// The latest dialog is still the first hint, so no hint was shown the second time.
		assertTrue(hint == ShadowDialog.getLatestDialog());
	}

	@Test
	public void displaySizeAndJustifyChangeTheViews() throws Exception {
		ActivityTrainer trainer = start();
		float size = trainer.trainerViews.displaySizeButton.getTextSize();
		// Each click moves to the next size, as a multiple of the starting text size: 1.5, then
		// 2.5, then back to 1; the tolerance is one pixel.
		for (float scale : new float[] {1.5f, 2.5f, 1f}) {
			trainer.trainerViews.displaySizeButton.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(size * scale, trainer.trainerViews.displaySizeButton.getTextSize(), 1f);
		}
		int visibility = trainer.trainerViews.dotDashPanel.getVisibility();
		trainer.trainerViews.dotDashJustifyButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Justify is seen as a change in the dot-dash panel's visibility.
		assertTrue(visibility != trainer.trainerViews.dotDashPanel.getVisibility());
	}

	@Test
	public void voiceCueSpeaksTheCharacter() throws Exception {
		ActivityTrainer trainer = start();
		ToneSequencer sequencer = (ToneSequencer) trainer.actionHandler.playerController.settings;
		// Robolectric has no speech engine: the test reports the engine's start itself.
		for (int i = 0; i != 250 && sequencer.speechOutput.speaker.tts == null; i++) {
			Thread.sleep(20);
		}
		shadowOf(sequencer.speechOutput.speaker.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		waitFor(() -> sequencer.speechOutput.ttsReady);
		// With the voice cue before each character, the last text spoken is the module's last
		// character.
		sequencer.voiceCueBefore = true;
		data(trainer).setModuleIndex(0);
		new PlayRunnable(trainer.actionHandler).run();
		waitFor(() -> trainer.trainerViews.playSingleButton.getVisibility() == View.VISIBLE);
		// Module 0 plays J, 2, 4, so the last spoken is 4.
		assertEquals("4", shadowOf(sequencer.speechOutput.speaker.tts).getLastSpokenText());
	}

	@Test
	public void speedDialogCancelRestoresSaveChangesTimingLabelAndDataThenRestarts() throws Exception {
		ActivityTrainer trainer = start();
		// The speed and tone dialog keeps its own dialog manager and speed settings, checked
		// below.
		ActivityTrainer_SpeedTone<ActivityTrainer> tone = trainer.actionHandler.speedTone;
		String label = trainer.trainerViews.speedButton.getText().toString();
		new ToneSettingsTask(trainer.actionHandler).run();
		waitFor(() -> tone.dialogManager.currentDialog != null && tone.dialogManager.currentDialog.isShowing());
		// The carousels move to 20 wpm (label position 18) and 1200 Hz (position 10).
		new SpeedToneSliderListener(tone).onPositionChanged(0, 0, false, new int[] {18, 10}, new int[2], null);
		// The slider applies at once: 1200 / 20 wpm gives a 60 ms unit, where 1200 / 39 gave 30 in
		// whole milliseconds.
		assertEquals(60, tone.speedSettings.unitDelay);
		((AlertDialog) tone.dialogManager.currentDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel puts back the unit, the saved speed and the button's label.
		assertEquals(30, tone.speedSettings.unitDelay);
		assertEquals(39, data(trainer).getSpeedWPM());
		assertEquals(label, trainer.trainerViews.speedButton.getText().toString());

		new ToneSettingsTask(trainer.actionHandler).run();
		waitFor(() -> tone.dialogManager.currentDialog != null && tone.dialogManager.currentDialog.isShowing());
		// The same move as before, this time kept by the positive button.
		new SpeedToneSliderListener(tone).onPositionChanged(0, 0, false, new int[] {18, 10}, new int[2], null);
		((AlertDialog) tone.dialogManager.currentDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Save keeps the new unit and writes the speed and tone to the labels and to the app data.
		assertEquals(60, tone.speedSettings.unitDelay);
		assertTrue(trainer.trainerViews.speedButton.getText().toString().contains(" 20 wpm"));
		assertTrue(trainer.trainerViews.toneButton.getText().toString().contains("1200"));
		assertEquals(20, data(trainer).getSpeedWPM());
		assertEquals(1200f, data(trainer).getHertz(), 0.1f);
		// Saving starts ActivityTrainer again; the intent may be recorded only after some idling,
		// hence the wait.
		waitFor(() -> shadowOf(trainer).peekNextStartedActivity() != null);
		assertEquals(ActivityTrainer.class.getName(), shadowOf(trainer).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void volumeDialogSaveChangesPlayedLevelAndLabelCancelRestores() throws Exception {
		ActivityTrainer trainer = start();
		ActivityTrainer_VolumeControl<ActivityTrainer> volume = trainer.actionHandler.volumeControl;
		new VolumeDialogRunnable(trainer.actionHandler).run();
		waitFor(() -> volume.dialogManager.currentDialog != null && volume.dialogManager.currentDialog.isShowing());
		// Tone slider on 8, voice slider on 3 (three blank labels come first).
		new VolumeSliderListener(volume, null, new int[] {3, 3}).onPositionChanged(0, 0, false, new int[] {11, 6}, new int[2], new DigitsToInteger());
		((AlertDialog) volume.dialogManager.currentDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Positions 11 and 6, less the three blank labels, give 8 for the tone and 3 for the
		// voice; the label shows tone / voice.
		assertEquals("Volume\n8 / 3", trainer.trainerViews.volumeButton.getText().toString());
		assertEquals(8, data(trainer).getToneVolume());
		assertEquals(3, data(trainer).getTextVolume());
		data(trainer).setModuleIndex(0);
		new PlayRunnable(trainer.actionHandler).run();
		waitFor(() -> trainer.trainerViews.playSingleButton.getVisibility() == View.VISIBLE);
		// The next run plays at the saved level: 8 gives 0.8.
		assertEquals(0.8f, plays().get(0).leftVolume, 0.001f);

		new VolumeDialogRunnable(trainer.actionHandler).run();
		waitFor(() -> volume.dialogManager.currentDialog != null && volume.dialogManager.currentDialog.isShowing());
		// Positions 4 and 4 less the three blanks give 1 and 1.
		new VolumeSliderListener(volume, null, new int[] {3, 3}).onPositionChanged(0, 0, false, new int[] {4, 4}, new int[2], new DigitsToInteger());
		// The moved slider applies to the tone output at once, before any button.
		assertEquals(1, volume.settings.toneOutput.volume);
		((AlertDialog) volume.dialogManager.currentDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel restores the saved level in the output, and the data was never changed.
		assertEquals(8, volume.settings.toneOutput.volume);
		assertEquals(8, data(trainer).getToneVolume());
	}

	@Test
	public void customCharactersSaveChangesFirstModuleCloseWithoutSaveReverts() throws Exception {
		ActivityTrainer trainer = start();
		ActivityTrainer_CustomCharacters<ActivityTrainer> custom = trainer.actionHandler.customCharacters;
		// The dialog reads the app data, which can be missing right after start.
		waitFor(() -> custom.appData != null);
		// Module 3 is chosen both in the data and in the spinner, to show that saving the
		// characters leaves the choice alone.
		data(trainer).setModuleIndex(3);
		trainer.currentModule.setSelection(3);
		new CustomCharactersRunnable(trainer.actionHandler).run();
		waitFor(() -> custom.dialogManager.currentDialog != null && custom.dialogManager.currentDialog.isShowing());
		// The dialog's Save and Reset are found by the same search as the character toggles.
		toggle(custom.dialogManager.currentDialog.getWindow().getDecorView(), "A").performClick();
		toggle(custom.dialogManager.currentDialog.getWindow().getDecorView(), "Save").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A joins the characters of the first module.
		assertTrue(data(trainer)._moduleData.get(0).endsWith(" AJ24"));
		assertEquals(3, trainer.currentModule.getSelectedItemPosition());
		// The kept module is no choice: the list, opened next, stays open.
		new ModulesRunnable(trainer.actionHandler).run();
		// 100 ms of idling lets the list open, and any reaction to a selection would run in it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The list is still open: no new choice closed it.
		assertEquals(View.VISIBLE, trainer.trainerViews.modulesLayout.getVisibility());

		new CustomCharactersRunnable(trainer.actionHandler).run();
		waitFor(() -> custom.dialogManager.currentDialog != null && custom.dialogManager.currentDialog.isShowing());
		toggle(custom.dialogManager.currentDialog.getWindow().getDecorView(), "B").performClick();
		// Dismissing without Save drops the change.
		custom.dialogManager.currentDialog.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(data(trainer)._moduleData.get(0).endsWith(" AJ24"));
		// B is in the map but false, so the unsaved toggle left no trace.
		assertEquals(Boolean.FALSE, data(trainer).getCustomCharacters().get("B"));
		// Even pausing, which may save state, keeps the unsaved toggle out.
		trainer.actionHandler.customCharacters.stateHandler.onPause();
		assertEquals(Boolean.FALSE, data(trainer).getCustomCharacters().get("B"));

		new CustomCharactersRunnable(trainer.actionHandler).run();
		waitFor(() -> custom.dialogManager.currentDialog != null && custom.dialogManager.currentDialog.isShowing());
		toggle(custom.dialogManager.currentDialog.getWindow().getDecorView(), "Reset").performClick();
		toggle(custom.dialogManager.currentDialog.getWindow().getDecorView(), "Save").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After Reset and Save, nothing follows the last space of the first module.
		assertTrue(data(trainer)._moduleData.get(0).endsWith("\n "));
	}

	/** The toggle in the dialog whose text is the given one. */
	private static CompoundButton toggle(View view, String text) {
		// Depth-first through the children in order, so the first match wins; null comes back when
		// nothing matches, and a caller's performClick then throws NullPointerException.
		if (view instanceof CompoundButton && text.equals(((CompoundButton) view).getText().toString())) {
			return (CompoundButton) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i != ((ViewGroup) view).getChildCount(); i++) {
				CompoundButton found = toggle(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void moduleButtonOpensTheListAndTheChoiceIsKept() throws Exception {
		ActivityTrainer trainer = start();
		// The spinner holds one item for each training sequence in the resources.
		assertEquals(trainer.getResources().getStringArray(R.array.app_training_sequences).length, trainer.currentModule.getCount());
		// Module 1 ends with the saved call sign.
		assertTrue(data(trainer)._moduleData.get(1).endsWith(" " + data(trainer).getCustomCallSign()));
		for (int module : new int[] {3, 6}) {
			new ModulesRunnable(trainer.actionHandler).run();
			// 100 ms of idling lets the list open before its visibility is checked.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			assertEquals(View.VISIBLE, trainer.trainerViews.modulesLayout.getVisibility());
			// The controls are hidden but keep their space while the list is open.
			assertEquals(View.INVISIBLE, trainer.trainerViews.controlsLayout.getVisibility());
			// What a tap on the list's item does.
			trainer.currentModule.setSelection(module);
			// Choosing an item closes the list, shows the controls again and saves the index.
			waitFor(() -> trainer.trainerViews.controlsLayout.getVisibility() == View.VISIBLE);
			assertEquals(module, data(trainer).getModuleIndex());
			assertEquals(View.GONE, trainer.trainerViews.modulesLayout.getVisibility());
		}
		// Module 6 ". , ? /": 6 + 6 + 6 + 5 tones.
		new PlayRunnable(trainer.actionHandler).run();
		waitFor(() -> trainer.trainerViews.playSingleButton.getVisibility() == View.VISIBLE);
		assertEquals(23, plays().size());
	}

	@Test
	public void randomizeShufflesTheCharacters() throws Exception {
		ActivityTrainer trainer = start();
		trainer.trainerViews.randomizeButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(data(trainer).getRandomize());
		// 200 wpm makes a 6 ms unit, so 14 characters play quickly.
		trainer.actionHandler.playerController.settings.setSpeed(200, 200);
		// Fourteen different letters, so the shown text can be compared as a set.
		data(trainer)._moduleData.set(0, "ETIANMSURWDKGO");
		data(trainer).setModuleIndex(0);
		StringBuilder shown = new StringBuilder();
		trainer.trainerViews.displaySizeButton.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence text, int start, int count, int after) { }
			// Records each text the display shows; appended one after another, they give the order
			// of play.
			@Override public void onTextChanged(CharSequence text, int start, int before, int count) { shown.append(text); }
			@Override public void afterTextChanged(Editable text) { }
		});
		new PlayRunnable(trainer.actionHandler).run();
		waitFor(() -> trainer.trainerViews.playSingleButton.getVisibility() == View.VISIBLE);
		char[] sorted = shown.toString().toCharArray();
		Arrays.sort(sorted);
		// Sorted, the shown text holds each letter exactly once: none lost or repeated.
		assertEquals("ADEGIKMNORSTUW", new String(sorted));
		// The order shown differs from the stored one.
		assertTrue(!"ETIANMSURWDKGO".equals(shown.toString()));
	}

	@Test
	public void controlWithoutHandlerPlaysThePromptTone() throws Exception {
		ActivityTrainer trainer = start();
		// A bare View has no action bound to it.
		new ButtonClickRunnable(trainer.actionHandler, new View(trainer)).run();
		// The first tone the generator plays is the prompt tone.
		assertEquals(ToneGenerator.TONE_PROP_PROMPT, ShadowToneGenerator.getPlayedTones().get(0).type());
	}

	@Test
	public void withoutSpeechEngineAToastSaysTtsIsUnavailable() throws Exception {
		// The toast is shown once per process; Robolectric's engine never reports its start.
		Logger.loggedOnce.clear();
		ActivityTrainer trainer = start();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null
				&& ShadowToast.getTextOfLatestToast().contains(trainer.getString(R.string.app_text_device_tts_unavailable)));
	}

	/** Idles the main looper until the condition holds (background threads post to it). */
	static void waitFor(BooleanSupplier condition) throws Exception {
		// At most 500 rounds, each 20 ms of looper time and 20 ms of real sleep, so at least 10 s
		// of real time before giving up.
		for (int i = 0; i != 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// A last idle runs what a background thread posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
		// A timeout ends in a failed assertion rather than letting the test go on.
		assertTrue(condition.getAsBoolean());
	}
}
