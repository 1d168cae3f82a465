/*
 * Takes a loaded result through the ResultCallback interface and sets it as a BitmapDrawable on
 * the stored ImageView.
 */
package app.dialog;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.common.ResultCallback;
import app.support.DrawingUtils;

/**
 * Sets a loaded drawable on an ImageView.
 */
public class DrawableSetter implements ResultCallback {
  public final ImageView imageView;
  public DrawableSetter(
        LocalizedResources resources,
        ImageView imageView) {
    this.imageView = imageView;
  }
  @Override
  public Object onResult(Object result) {
    // The cast is outside the try, so only failures from setImageDrawable are logged; the method
    // always returns null.
    BitmapDrawable drawable = (BitmapDrawable) result;
    try {
      this.imageView.setImageDrawable(drawable);
    } catch( Exception ex ) {
      DrawingUtils.logError("J42HN0322E: Locale id error.", ex );
    }
    return null;
  }
} // End DrawableSetter
