/*
 * A Robolectric run that starts the app rather than tests it: the manifest's Application, then its
 * launcher activity, following each activity the last one starts, for up to five screens. After
 * the start it idles the main looper three seconds so delayed work shows, then draws the window
 * into a PNG under target. The next intent is taken from the activity's shadow, or failing that
 * the application's; when neither has one, the run ends.
 */
package com.symevex.tools.morsecodetrainer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test of the suite: runs the app as Android would: the Application from the
 * manifest, then the manifest's launcher activity, following each activity it starts, and saves each screen it
 * reaches as target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("Application: " + app.getClass().getName());
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The bound of five stops a chain of activities that keep starting one another.
		for (int n = 1; intent != null && n <= 5; n++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Three seconds of looper time let delayed posts run before the screen is drawn.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// The path is relative to the working directory, so the target folder has to exist.
			save(activity.getWindow().getDecorView(), new File("target/screen-" + n + "-" + type.getSimpleName() + ".png"));
			// An activity started from the activity is recorded on its shadow; one started through
			// the application context is recorded on the application's.
			intent = shadowOf(activity).getNextStartedActivity();
			if (intent == null) {
				intent = shadowOf(app).getNextStartedActivity();
			}
		}
	}

	private static void save(View view, File file) throws Exception {
		// A bitmap can't have a zero side, so an unmeasured view still gives a 1 × 1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved: " + file);
	}
}
