/*
 * The trainer screen. onCreate sets up the content and the banner, builds a module spinner that
 * starts at the stored module, and runs ConfigUpdateTask to get a ToneSequencer. Only when that
 * result arrives on the UI thread does createHandlers apply the stored volumes, build the speed,
 * tone and volume helpers and the action handler, and attach one shared click listener to every
 * control. Until then actionHandler is null. Picking a module stores it and swaps the module list
 * for the controls.
 */
package com.symevex.tools.morsecodetrainer;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.lifecycle.LifecycleRegistry;

import app.activity.DebugMenuActivity;
import app.common.ResultCallback;
import app.morse.ui.DelayedRunner;
import app.tone.ToneSequencer;
import app.trainer.BannerAdPublisher;
import app.trainer.ButtonClickRunnable;
import app.trainer.ConfigUpdateTask;
import app.trainer.PlayerHolder;
import app.trainer.TrainerStartTask;
import app.ui.InvalidatingSpinner;
import app.ui.PrefixedSpinnerAdapter;

import com.symevex.android.admob.publish.J42Publisher_Helper;
import com.symevex.android42.activity.J42Data_Activity;
import com.symevex.tools.j42morsecodetrainer.R;
import com.toolkit.android.ads.publish.AdConstants;

import core.ThreadConfig;

import java.util.ArrayList;

import lib.ui.base.activity.OverlayLayout;
import lib.ui.morse.view.trainer.TrainerViews;

/**
 * The trainer screen: plays the chosen module in Morse code and holds its cue, mode and settings
 * controls.
 */
public class ActivityTrainer extends DebugMenuActivity {

	/** The registry that receives this activity's own lifecycle events. */
	public final LifecycleRegistry lifecycleRegistry = (LifecycleRegistry) getLifecycle();
	public TrainerViews trainerViews;
	public OverlayLayout overlay;
	public InvalidatingSpinner currentModule;
	public View modulesButton;
	public ActivityTrainer_ActionHandler actionHandler;
	/**
	 * Created when the screen is constructed, so it already exists when onCreate posts the banner
	 * task.
	 */
	public final StartupHandler startupHandler = new StartupHandler(this);

	public ActivityTrainer() {
		super(false, 0, false, false, false);
	}

	/**
	 * Startup glue handed to the banner tasks (TrainerStartTask).
	 */
	public static class StartupHandler {
		public final ActivityTrainer trainer;

		public StartupHandler(ActivityTrainer trainer) {
			this.trainer = trainer;
		}
	}

	public static class Task {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final View root = getLayoutInflater().inflate(R.layout.app_trainer, null, false);
		helper.setupContent(savedInstanceState, root, true, new ThreadConfig(ThreadConfig.ThreadMode.NOW), false, null);
		helper.findToolbar(R.id.app_trainer_toolbar);
		trainerViews = new TrainerViews(root);
		overlay = findViewById(R.id.app_trainer_overlay);
		final BannerAdPublisher publisher = new BannerAdPublisher(new J42Publisher_Helper(this, R.id.app_trainer_banner,
			AdConstants.AdSize.BANNER_320_50, helper.appData, false, null));
		// Posted, so the banner starts once this screen is resumed: retryShowAd does nothing while paused.
		DelayedRunner.runAfter(this, 0L, () -> publisher.showAd(ActivityTrainer.this, new TrainerStartTask(startupHandler, publisher)));

		// Cast to this app's store, which holds the module index and the volumes.
		final ApplicationMain_DATA appData = (ApplicationMain_DATA) helper.appData;
		currentModule = new InvalidatingSpinner(this, Spinner.MODE_DROPDOWN);
		// The adapter starts with an empty list; the styler hooks do nothing, and wrapView returns
		// each view unchanged.
		currentModule.setAdapter(new PrefixedSpinnerAdapter(this, getString(R.string.app_text_trainer_module_prefix),
				new ArrayList<String>(), new PrefixedSpinnerAdapter.ViewStyler() {
			@Override public void configureLayout(View view, int layoutDirection, boolean select) { }
			@Override public void refresh() { }
			@Override public void release() { }
			@Override public void configureView(View view) { }
			@Override public View wrapView(View view) { return view; }
		}));
		((ViewGroup) trainerViews.modulesLayout).addView(currentModule);
		// The spinner itself serves as the modules button.
		modulesButton = currentModule;
		// Runs before setSelection, which then picks the stored index from this list.
		appData.initModuleStrings(this, currentModule);
		// Selected at once, before the listener is set, so that the list's first layout does not
		// report the stored module as a choice.
		currentModule.setSelection(appData.getModuleIndex(), false);
		// A pick stores the index and hides the module list in favour of the controls. Spinner
		// does not report choosing the current item again, so picking it again leaves the list
		// shown.
		currentModule.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				appData.setModuleIndex(position);
				trainerViews.modulesLayout.setVisibility(View.GONE);
				trainerViews.controlsLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});

		// The callback may arrive on another thread; runOnUiThread moves createHandlers onto the
		// UI thread, where views can be changed. run() is called directly, on this thread.
		new ConfigUpdateTask(new PlayerHolder(appData), this, new ResultCallback() {
			@Override
			public Object onResult(final Object result) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						createHandlers(appData, (ToneSequencer) result);
					}
				});
				return null;
			}
		}).run();
	}

	/**
	 * Joins the new sequencer to the screen: stored volumes, the lifecycle helpers and a click
	 * handler on every control.
	 */
	public void createHandlers(ApplicationMain_DATA appData, ToneSequencer sequencer) {
		// The stored volumes are set before the helpers are built, so the helpers start from the
		// saved values.
		sequencer.toneOutput.volume = appData.getToneVolume();
		sequencer.speechOutput.volume = appData.getTextVolume();
		// With a tone volume of 5 and a text volume of 3, the second line of the button reads "5 /
		// 3".
		trainerViews.volumeButton.setText(getString(R.string.app_text_volume) + "\n"
				+ sequencer.toneOutput.volume + " / " + sequencer.speechOutput.volume);
		ActivityTrainer_SpeedTone<ActivityTrainer> speedTone = new ActivityTrainer_SpeedTone<>(this, sequencer);
		ActivityTrainer_VolumeControl<ActivityTrainer> volumeControl = new ActivityTrainer_VolumeControl<>(this, sequencer);
		// One listener serves every control. It reads actionHandler only when a click comes, so it
		// uses the handler assigned below even though it is created first.
		final View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new ButtonClickRunnable(actionHandler, view).run();
			}
		};
		// The last argument is the Runnable that attaches the listeners; it does nothing until the
		// action handler runs it.
		actionHandler = new ActivityTrainer_ActionHandler(this, trainerViews, sequencer, speedTone, volumeControl,
				new Runnable() {
			@Override
			public void run() {
				// A control left out of this list gets no click handling from this screen.
				View[] controls = {trainerViews.displaySizeButton, trainerViews.customCharactersButton,
						trainerViews.dotDashJustifyButton, trainerViews.stopSingleButton, trainerViews.playSingleButton,
						trainerViews.randomizeButton, trainerViews.toneButton, trainerViews.speedButton,
						trainerViews.voiceCueBeforeButton, trainerViews.voiceCueAfterButton,
						trainerViews.muteToneGeneratorButton, trainerViews.morseCueButton, trainerViews.loopModeButton,
						trainerViews.alphanumericCueButton, trainerViews.volumeButton, trainerViews.trainingModuleButton};
				for (View control : controls) {
					control.setOnClickListener(click);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is built first, so its items exist before consentCallback is set.
		menuController.buildMenu(menu, null, false);
		// The consent manager is kept by the main screen only; here the form's one goes nowhere.
		menuController.items.consentCallback = ActivityMain.consentItemCallback(this, manager -> null);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item goes to the shared controller with the same feedback texts as the main
		// screen, and the base handler's result is returned.
		menuController.handleItemClick(item, helper.appData, getString(R.string.app_text_main_feedback_subject),
			getString(R.string.app_text_main_feedback_body), getPackageName());
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getEventName() {
		return "ActivityTrainer";
	}

	@Override
	public J42Data_Activity getActivityData() {
		// Like the main screen, this screen keeps no private data.
		return null;
	}
}
