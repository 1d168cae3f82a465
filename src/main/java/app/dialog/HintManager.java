/*
 * Shows hint dialogs. It first asks the data object whether the hint with the given id is due,
 * then logs a statistics event and builds a centered column of an optional scaled image, the title
 * and the body text. That column goes into a scroll container over a hint background drawable and
 * is shown through a fresh DialogManager, after closing the previous hint dialog. When the hint is
 * not due or the data object is null, the dismissed callback runs at once; otherwise it is passed
 * to HintDialogCallback. The constructor stores each new instance in a static field that
 * getInstance returns.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symevex.android42.application.J42ApplicationMain_DATA;
import com.symevex.tools.j42morsecodetrainer.R;

import app.support.DrawingUtils;
import app.morse.ui.AppConstants;
import app.morse.ui.DrawableUtils;

import java.util.ArrayList;

/**
 * Shows hint dialogs.
 */
public class HintManager {

  /**
   * Overwritten by every constructor call, so it refers to the most recently created HintManager.
   */
  public static HintManager instance;
  
  public HintManager() {
    HintManager.instance = this;
    this.resources = LocalizedResources.getInstance();
  }
  
  /**
   * The first call creates a manager, which registers itself through the constructor.
   */
  public static HintManager getInstance() {
    
    if( HintManager.instance == null ) {
      return new HintManager();
    }
    
    return HintManager.instance;
  }

  public final LocalizedResources resources;

  /**
   * The manager of the most recently shown hint, replaced on each shown hint after its dialog is
   * dismissed.
   */
  public DialogManager dialogManager;

  /**
   * Display a hint dialog, at most once per minute for a hint id.
   *
   * @param inHintId Key for the persisted hint state.
   * @param inCoachMarkTextRId Title text.
   * @param inPageYesNo Body text.
   * @param inImage Optional image.
   * @param inImageWidthDP Image width, scaled like the dialog width.
   * @param inHintDismissedCallback Run when the hint is not shown; may be null.
   */
  public void showHint( 
          final Activity inActivity,
          final J42ApplicationMain_DATA inDataInfo,
          final int inHintId,
          final int inCoachMarkTextRId,
          final int inPageYesNo,
          final Drawable inImage,
          final int inImageWidthDP,
          final Runnable inHintDismissedCallback ) {
    if( !(inDataInfo == null) )
    {
      // The key is "id:" followed by the decimal id, for example "id:7", and 60 * 1000 = 60000 ms
      // is passed as the interval. A false answer skips the dialog, and the caller learns this
      // through the dismissed callback.
      if(! inDataInfo.isHintNeeded(
              inActivity,
              false,
              "id:"+inHintId,
              1,
              60 * 1000,
              1 ) ) {
        if( !(inHintDismissedCallback == null) ){ inHintDismissedCallback.run(); }
      } else {
        // Unlike the key above, the event name uses hex: id 26 gives "SHO_HNT_1a".
        EventStats.getInstance().logEvent(
            inActivity,
            inDataInfo,
            "SHO_HNT_" + Integer.toHexString( inHintId ) );
        final String coachMark = this.resources.getString( inCoachMarkTextRId );
        final String pageYesNo = this.resources.getString( inPageYesNo );
        // The previous hint dialog is closed before its manager is replaced, so no earlier hint
        // stays open behind the new one.
        if( !(this.dialogManager == null) ) { this.dialogManager.dismiss(); }
        this.dialogManager = new DialogManager();
        final HintDialogCallback hintDialogCallback =
            new HintDialogCallback( this, inActivity, inDataInfo, inHintDismissedCallback );

          final Drawable boxDrawing =
              inActivity.getResources().getDrawable( R.drawable.j42_hint_screen_391x241_05_9p, null );

          // Because the background drawable is set, showDialogViews skips the theme styling, and
          // the checks below switch the title and body to black text.
          this.dialogManager.backgroundDrawable = boxDrawing;
          this.dialogManager.windowDim = -53;

          final ViewFactory viewFactory = ViewFactory.getInstance( inActivity );

          View coachMarkView;

          coachMarkView = viewFactory.createToolbar( inActivity, coachMark );
          if( !(this.dialogManager.backgroundDrawable == null) ) {
            // On the hint background the title is a plain black text.
            final TextView headerTextView = viewFactory.createHtmlText( inActivity, coachMark, Gravity.CENTER );
            // The toolbar created above is replaced by a centered 20 sp black text view that shows
            // the plain title.
            coachMarkView = headerTextView;
            headerTextView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 20 );
            headerTextView.setTextColor( 0xFF000000 );
            headerTextView.setText( coachMark );
          }
          final ImageView inImageView;
          if( inImage == null ) {
            inImageView = null;
          }
          else {
            inImageView = new ImageView( inActivity );
            final float imageWidth = inImage.getIntrinsicWidth();
            final float imageHeight = inImage.getIntrinsicHeight();
            // The width follows from inImageWidthDP, and the height keeps the intrinsic aspect
            // ratio; for example, a 200 x 100 image with widthPx 540 becomes 540 x 270.
            final int widthPx = AppConstants.percentToPixels( inActivity, true, inImageWidthDP, true );
            // Scale to the width, keeping the aspect ratio.
            final Bitmap bitmap = Bitmap.createScaledBitmap(
                DrawableUtils.convert( inActivity, Bitmap.class, inImage ),
                widthPx,
                (int) (imageHeight / imageWidth * widthPx),
                false );
            final LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams( bitmap.getWidth(), bitmap.getHeight() );
            params.gravity = Gravity.CENTER;
            inImageView.setLayoutParams( params );
            inImageView.setImageBitmap( bitmap );
            if( inImage instanceof VectorDrawable ) {
              // MULTIPLY with opaque black turns the drawn pixels of vector images black while
              // keeping their transparency.
              inImageView.setColorFilter( 0xFF000000, PorterDuff.Mode.MULTIPLY );
            }
          }

          View pageYesNoTextview;
          TextView tv = viewFactory.createHtmlText( inActivity, pageYesNo, Gravity.LEFT );
          pageYesNoTextview = tv;
          final int fontSizeSP = 20;
          tv.setTextSize( TypedValue.COMPLEX_UNIT_SP, fontSizeSP );
          if( !(this.dialogManager.backgroundDrawable == null) ) {
            tv.setTextColor( 0xFF000000 );
          }

          final ArrayList< View > components = new ArrayList<>();
          // When there is an image, it comes first, followed by the title and the body text.
          final int numComponents = ((inImageView == null) ? 2 : 3);
          if( numComponents > 2 ) {
            components.add( inImageView );
          }
          components.add( coachMarkView );
          components.add( pageYesNoTextview );
          final StringResolver resolver = StringResolver.getInstance( inActivity );
          AppConstants.prepare( inActivity );
          final DialogScrollView containerView = new DialogScrollView( resolver, inActivity );
          containerView.addView( viewFactory.layout( inActivity, components, Gravity.CENTER ) );

          int widthDP = 90;

          // Shown at a width of 90 with wrapped height; HintShownCallback gets the scroll
          // container and wraps hintDialogCallback.
          this.dialogManager.showDialogWrap( 
            inActivity, 
            coachMark,
            containerView,
            widthDP,
            new HintShownCallback( 
                this.dialogManager,
                hintDialogCallback,
                inActivity, containerView ) );
      } // End hasUserSeen says we need to show this.
    } else {
      // Without a data object nothing is shown, but the dismissed callback still runs so the
      // caller can continue.
      DrawingUtils.logError( "J42HI0085E: Data object is null" );
      if( !(inHintDismissedCallback == null) ){
        inHintDismissedCallback.run();
      }
    }
  } // End showHint
}
