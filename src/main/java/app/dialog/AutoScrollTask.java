package app.dialog;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;

import app.morse.ui.DelayedRunner;

public class AutoScrollTask implements Runnable {
  public final ViewGroup scrollView;
  public final Activity activity;
  /**
   * The dialog manager argument is not kept.
   */
  public AutoScrollTask(
      final DialogManager inDialogManager,
      ViewGroup inScrollView,
      final Activity inActivity) {
    scrollView = inScrollView;
    this.activity = inActivity;
  } // End constructor

  /**
   * Scrolls down by the height of the first child in about three seconds.
   * Runs on a background thread; each step is posted to the UI thread.
   */
  @Override
  public void run() {
    // The frame period: 1000 / 33 = 30 ms, so frames = 3000 / 30 = 100.
    final int framePeriodMs = (int)(1000f / 33f);
    final int frames = (int) (3000f / framePeriodMs);
    // Read on the background thread; the scroll view must have a child or this throws.
    final int scrollHeight = scrollView.getChildAt( 0 ).getHeight();
    // Integer division: a 1050 px child scrolls 10 px per frame, 1000 px in all, and a child under
    // 100 px gives steps of 0.
    final int scrollIncrementY = scrollHeight / frames;
    for( int frame = 0; frame != frames; frame++ ) {
      // Scrolling must happen on the UI thread; each step is posted and the loop does not wait for
      // it.
      DelayedRunner.runOnUiThread( activity, 0, new Runnable() {
          @Override
          public void run() {
            ((ScrollView) scrollView).scrollBy( 0, scrollIncrementY );
          }
      } );
      try {
        Thread.sleep( framePeriodMs );
      } catch( InterruptedException ex ) { }
    } // End for each frame.
  } // End run()
} // End scrollTask
