/*
 * Builds AlertDialogs from one or more content views, sizes their windows from percentage values
 * and reports their results to a DialogCallback. showDialog and showDialogWrap wrap a single view
 * in an array and pass it to showDialogViews. showDialogViews reposts itself to the UI thread when
 * needed, lets the callback configure the builder, shows the dialog, then sizes, styles and
 * registers the dismiss listener. showTextDialog and showTitledDialog first assemble a toolbar,
 * HTML text and a scroll view or separator, then show them with an OK or Now/Later wrapper
 * callback. currentDialog holds the open dialog, and dismiss() closes and clears it; showing a new
 * dialog while one is still held is only reported.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.common.LogMessage;
import app.logging.Logger;
import app.support.DrawingUtils;
import app.morse.ui.AppConstants;
import app.morse.ui.DelayedRunner;
import app.morse.ui.ThemeColors;
import app.ui.led.LedScrollView;

import java.util.ArrayList;

/**
 * Dialog Manager.
 */
public class DialogManager  {
  
  /**
   * Set by showDialogViews and cleared by dismiss(), so a non-null value at the next show means
   * dismiss() was not called in between.
   */
  public Dialog currentDialog = null;

 /**
  * When non-null, showDialogViews puts this on the window's decor view instead of applying the
  * theme colors and padding.
  */
 public Drawable backgroundDrawable = null;
 public int windowDim = 0;
 public final LocalizedResources resources = LocalizedResources.getInstance();

 /**
  * The dialog's own dismiss() may throw; that is logged, and the field is cleared either way, so
  * the next show does not report a missing shutdown.
  */
 public void dismiss() {
    if( currentDialog != null ) {
      try {
        currentDialog.dismiss();
      }
      catch( Exception ex ) { 
        DrawingUtils.logError( "J42BD0956E: GlobalDialog.dismiss() error.", ex ); 
      }
      currentDialog = null;
    }
  } // End dismiss()

  public int buttonHeight = AppConstants.toPixels( 35 );

  /**
   * Callback after dialog OK or Cancel.
   */
  public static abstract class DialogCallback {
    /**
     * showDialogViews itself only sends DISMISSED; wrapper callbacks such as OkDialogCallback send
     * the button results.
     */
    public enum ButtonResult {
      NOW_POSITIVE, LATER_NEGATIVE, NEVER_NEUTRAL, ENABLE_NOW_LATER, ENABLE_NOW_LATER_NEVER,
      DISMISSED, DISMISSED_TIMEOUT
    };
    abstract public void onResult(
        DialogManager globalDialogMgr, 
        DialogInterface dialogInterface, 
        ButtonResult buttonResult );
    /**
     * Runs before create(), the last point at which buttons and cancelability can be changed on
     * the builder; the default does nothing.
     */
    public void configure( DialogManager globalDialog, AlertDialog.Builder builder ) {}
    /**
     * Runs after show(), window sizing and the dismiss listener, but before the background
     * styling.
     */
    public void onCreated(AlertDialog alertDialog) {}
  }

  /**
   * Show dialog with a view inside the content area.
   * 
   * @param activity
   * @param titleIn
   * @param view Dialog-sized; not too tall for small displays.
   * @param widthDPin
   * @param heightDPin
   * @param callback
   */
  public void showDialog( 
        final Activity activity,
        final String titleIn,
        final View view,
        int widthDPin,
        int heightDPin,
        final DialogCallback callback ) {
    // heightDPin goes through the same conversion as the width: positive values are converted, and
    // zero or negative values are used unchanged.
    this.showDialogViews( activity, titleIn,
        new View[] { view },
        widthDPin, heightDPin,
        callback );
  } // End showDialog()

  

  public void showDialogWrap( 
      final Activity activity,
      final String titleIn,
      final View view,
      int widthDPin,
      final DialogCallback callback ) {
    // WRAP_CONTENT is negative, so showDialogViews passes it to setLayout unchanged and the height
    // follows the content.
    this.showDialogViews( activity, titleIn,
        new View[] { view },
        widthDPin, ViewGroup.LayoutParams.WRAP_CONTENT,
        callback );
  } // End showDialogWrap()

  /**
   * Hat die Bildschirmauflösung des Gerätes berücksichtigen.
   * Off the UI thread the call is posted to the UI thread again.
   */ 
  public void showDialogViews( 
        final Activity activity,
        final String titleIn,
        final View[] views,
        int widthDPin,
        int heightDPin,
        final DialogCallback callback ) {
    // Final copies so the reposting Runnable can capture the sizes.
    final int widthDP = widthDPin;
    final int heightDP = heightDPin;
    // Off the UI thread the call is reposted to it after a 10 ms delay.
    if( DelayedRunner.isUiThread() ) {
      // The old dialog is not closed here; it is only reported, and currentDialog is overwritten
      // with the new one.
      if( !(currentDialog == null) ) {
        Logger.report( new LogMessage( "J42BD0142E: Missing call to shutdown.  new:" + titleIn
            + " old:"
            + currentDialog ) );
      }
      try {
        final AlertDialog.Builder builder = new AlertDialog.Builder( activity );
        // wrap combines all given views into the single ViewGroup that becomes the dialog content.
        final ViewGroup viewLinear = 
            ViewFactory.getInstance( activity ).wrap( activity, views );
        // Create the Alert dialog
        builder
            .setView( viewLinear )
            .setCancelable( true )
            .setNeutralButton( null, null )
            .setNegativeButton( null, null )
            .setPositiveButton( null, null );
        if( callback != null ) {
          // A callback that adds no buttons leaves all three with null text as set above.
          callback.configure( this, builder );
        }
        final AlertDialog dialog = builder.create(); // Create dialog
        currentDialog = dialog;
        // show() must come first: AlertDialog buttons and the window layout are only available
        // after the dialog is shown, so getButton and setLayout depend on this order.
        dialog.show();
        // This runs after show(), so a callback can only undo it later in onCreated, as
        // FallbackDialogCallback and OkDialogCallback do when persistent.
        dialog.setCanceledOnTouchOutside(true);
        final Window layoutWindow = dialog.getWindow();
        // Positive sizes are converted to pixels, with the boolean selecting width or height; for
        // example showDialogWrap with width 90 and WRAP_CONTENT converts 90 here and then restores
        // WRAP_CONTENT below.
        int widthPx = AppConstants.percentToPixels( activity, true, widthDP, true );
        int heightPx = AppConstants.percentToPixels( activity, true, heightDP, false );
        // Sizes of zero or less are passed on unchanged.
        if (widthDP <= 0)
            widthPx = widthDPin;
        if (heightDP <= 0)
            heightPx = heightDPin;
        // Receives either the converted pixels or a raw layout constant such as WRAP_CONTENT.
        layoutWindow.setLayout(widthPx, heightPx);
        // Each button that getButton returns gets the small system button background; the null
        // checks skip any that are missing.
        final Button abortButton = dialog.getButton( DialogInterface.BUTTON_NEGATIVE );
        if (abortButton != null) {
            abortButton.setBackground(activity.getResources().getDrawable(android.R.drawable.btn_default_small));
        }
        final Button neutralButton = dialog.getButton( DialogInterface.BUTTON_NEUTRAL );
        if (neutralButton != null) {
            neutralButton.setBackground(activity.getResources().getDrawable(android.R.drawable.btn_default_small));
        }
        final Button okButton = dialog.getButton( DialogInterface.BUTTON_POSITIVE );
        if (okButton != null) {
            okButton.setBackground(activity.getResources().getDrawable(android.R.drawable.btn_default_small));
        }
        // Fires whenever the dialog is dismissed, including after a button click, so a wrapped
        // callback can receive NOW_POSITIVE followed by DISMISSED for one dialog.
        dialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialogInterface) {
            if( !(callback == null) ) {
              callback.onResult( DialogManager.this, 
                  dialogInterface, 
                  DialogCallback.ButtonResult.DISMISSED );
            }
          }
        } );
        if( callback != null ) {
          // The dialog is already showing here, so the callback can hide it or change
          // cancelability on the live instance.
          callback.onCreated( dialog );
        }
        final Window dialogWindow = dialog.getWindow();
        // A backgroundDrawable such as the hint background replaces the whole decor view
        // background; only without one is the theme styling below applied.
        if( !( this.backgroundDrawable == null || dialogWindow == null ) ) {
          final View anyView = dialogWindow.getDecorView();
          anyView.setBackground( this.backgroundDrawable );
        } else {
          if( !(dialogWindow == null) ) {
            final ViewGroup topLinearLayout = (ViewGroup) dialogWindow.getDecorView();
            if( !(topLinearLayout == null) ) {
              ThemeColors.applyTheme( activity, topLinearLayout, null );
              topLinearLayout.setBackgroundColor( ThemeColors.getBackgroundColor( activity ) );
              // Without a custom background, the decor view gets the theme colors and background
              // color and a 3 dp padding on every side.
              final int padding = AppConstants.toPixels( 3 );
              topLinearLayout.setPadding( padding, padding, padding, padding );
            }
          }
        }
      } // End try
      catch( Exception ex ) {
        // Failures while building or showing are reported and not rethrown; currentDialog may
        // already point to the partly set-up dialog.
        Logger.report( ex );
      }
    } else {
      // Off the UI thread, the same arguments are sent again after 10 ms, and the thread check
      // runs again there.
      DelayedRunner.runOnUiThread( activity, 10, new Runnable() {
        @Override
        public void run() {
          DialogManager.this.showDialogViews( activity,
              titleIn,
              views,
              widthDP,
              heightDP,
              callback );
        }
      } );
    } // End delay needed.
  } // End showDialogViews()

  /**
   * Show text appendix w/ scrolling text at bottom.
   * @param activity
   * @param titleIn A "SCROLL:" prefix scrolls the text automatically.
   * @param toolbarIn
   * @param html
   * @param callback
   */
  public void showTextDialog(
      final Activity activity,
      final String titleIn,
      final String toolbarIn,
      final String html,
      final DialogCallback callback ) {
    // A width of 90 goes through the percentage conversion; the height wraps the content through
    // showDialogWrap.
    int widthDP = 90;
    ArrayList< View > views = new ArrayList<>();
    final ViewFactory viewFactory = ViewFactory.getInstance( activity );
    Toolbar toolbarView = viewFactory.createToolbar( activity, toolbarIn );
    TextView wrappedTextView = 
        viewFactory.createHtmlText( activity, html, Gravity.LEFT );
    wrappedTextView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16 );
      views.add( toolbarView );
      ViewGroup scrollView =
          StringResolver.getInstance( activity ).createScrollView( activity, wrappedTextView );
      ((LedScrollView) scrollView).getManager().setHighlight( true, 0x9F0000FF );
      // The prefix is checked but not removed. One second later AutoScrollTask scrolls the text
      // down in about 100 small steps.
      if( titleIn.startsWith( "SCROLL:" ) ) {
        DelayedRunner.runInBackground( 1000,
            new AutoScrollTask( this, scrollView, activity ) );
      }
      views.add( scrollView );
      // A thin gray view is placed below the scroll view as the last element.
      View spaceView = StringResolver.getInstance( activity )
          .createColorView( activity, Color.GRAY, 100, 2, 0, 0 );
      views.add( spaceView );

      View containerView = viewFactory
          .layout( activity, views, Gravity.CENTER );
      // OkDialogCallback adds an OK button that reports NOW_POSITIVE to the caller's callback;
      // false keeps the dialog cancelable.
      this.showDialogWrap( 
          activity, titleIn, containerView,
      widthDP, new OkDialogCallback(
          this, callback, false ) );
  } // End showTextDialog()

  /**
   * Dialog with toolbar title, message and a separator line.
   */
  public void showTitledDialog( 
        final Activity activity,
        final String titleIn, 
        final DialogCallback.ButtonResult defaultResult,
        final String toolbarTitleIn,
        final String messageIn,
        final DialogCallback callback ) {
    try {
      final ArrayList< View > views = new ArrayList<>();
      final ViewFactory viewFactory = ViewFactory.getInstance( activity );
      views.add( viewFactory.createToolbar( activity, toolbarTitleIn ) );
      views.add( viewFactory.createHtmlText( activity, messageIn, Gravity.LEFT ) );
      final int thickness = 1;
      final View firstLine = new View( activity );
        // Converts the 1 dp thickness to pixels for a full-width dark gray separator line below
        // the message.
        int heightDPX = (int)AppConstants.dpToPx( activity, thickness );
        final LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, heightDPX );
        firstLine.setLayoutParams( layoutParams);
        firstLine.setBackgroundColor( 0xFF424242 );
        views.add( firstLine );
      int widthDP = 80;
      View containerView = viewFactory
          .layout( activity, views, Gravity.NO_GRAVITY );
      // A width of 80 goes through the percentage conversion; the caller's callback and
      // defaultResult are wrapped in a NowLaterDialogCallback.
      this.showDialogWrap( 
          activity, titleIn, containerView,
          widthDP, new NowLaterDialogCallback( this, callback, defaultResult ) );
    } catch( Exception ex ) {
      // Covers failures while building the views; errors inside showDialogViews are reported
      // there.
      Logger.report( ex );
    }
  } // End showTitledDialog()

} // End class
