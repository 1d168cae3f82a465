/*
 * Runs a key pad that lives inside a dialog. The constructor shows dialogContainer in a dialog
 * that its onCreated hides at once and stores in the dialog field. It then styles every
 * J42Button_LED in the container and makes each click append the button's text to displayText.
 * onKeyPressed handles clear, delete and enter on that text and passes the entered text to the
 * CallSignListener on enter. Any result reported by the dialog calls onKeyPadEnter.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.symevex.android42.types.android.J42Button_LED;

import app.common.views.ViewUtils;
import app.common.LogMessage;
import app.logging.Logger;
import app.ui.led.layer.LayerManager;

import java.util.ArrayList;

/**
 * Key pad shown in a dialog; the entered text goes to the listener.
 */
public class KeyPadController {
  
  public final ViewGroup keyPadView;
  public final TextView displayText;
  public CallSignListener listener;
  @SuppressWarnings("unused")
  public J42Button_LED selectedButton = null;
  
  /**
   * A private manager, so this dialog does not share currentDialog with other dialogs.
   */
  public DialogManager dialogManager = new DialogManager();
  public final ViewGroup dialogContainer;
  /** The dialog holding the key pad. */
  public AlertDialog dialog;


  public KeyPadController( 
    Activity activity, 
    ViewGroup keyPadView,
    ViewGroup dialogContainer,
    TextView displayText, 
    CallSignListener callSignListener ) {
    this.keyPadView = keyPadView;
    this.dialogContainer = dialogContainer;
    this.displayText = displayText;
    this.listener = callSignListener;
    // True for any non-null activity, so the dialog is skipped only when activity is null.
    if( activity instanceof Activity ) {
      // A width of 100 goes through the percentage conversion; the title, taken from the current
      // display text, appears only in the missing-shutdown report.
      dialogManager.showDialogWrap( 
          activity,
          displayText.getText().toString(), 
          dialogContainer,
          100, 
          new DialogManager.DialogCallback() {
        @Override
        public void configure(final DialogManager globalDialog, AlertDialog.Builder builder) {}
        @Override
        public void onCreated(AlertDialog alertDialog) {
          // The stored reference allows the hidden dialog to be shown again later. hide() keeps it
          // alive without dismissing, so no DISMISSED result is sent.
          KeyPadController.this.dialog = alertDialog; // Keep in scope!
          // Created hidden.
          alertDialog.hide();
          // Overrides the setCanceledOnTouchOutside(true) that showDialogViews applies after
          // show(), while the back key can still cancel the dialog.
          alertDialog.setCanceledOnTouchOutside( false );
          alertDialog.setCancelable( true );
        } // End onCreated()
        @Override
        public void onResult( 
            final DialogManager globalDialog, 
            DialogInterface dialogInterface,
            ButtonResult which) {
          // Called for every result; from showDialogViews this is the DISMISSED report.
          callSignListener.onKeyPadEnter();
        }
      } );
    }
    ArrayList< Button > keyControls = new ArrayList<>();
    ViewUtils.collectViews( activity, keyControls, Button.class, dialogContainer );
    for( Button button : keyControls ) {
      // Plain buttons are left as they are; only LED buttons are restyled and get the append
      // listener.
      if( ! (button instanceof J42Button_LED ) ) {
        continue;
      }
      J42Button_LED keyControl = (J42Button_LED) button;
      final LayerManager.LayerPainter gl20PainterView = keyControl.getManager().painter;
      gl20PainterView.showLed = true;
      gl20PainterView.showGlow = true;
      gl20PainterView.ledX = 0.25f;
      gl20PainterView.ledY = 0.2f;
      gl20PainterView.ledRadius = 0.15f;
      gl20PainterView.indicatorX = 0.97f;
      gl20PainterView.indicatorY = 0.1f;
      gl20PainterView.indicatorSize = 0.15f;
      // After the refresh, the painter is fetched again before its colors are set, so the colors
      // go to the painter in use after the refresh.
      keyControl.getManager().refresh( activity, false );
      // The painter is fetched again after the refresh.
      final LayerManager.LayerPainter refreshedPainter = keyControl.getManager().painter;
      refreshedPainter.useThemeColors = false;
      ViewUtils.applyColors( activity, refreshedPainter.colors );
      LayerManager.LayerPainter gl20Painter = keyControl.getManager().painter;
      // The LED is opaque green when on, and gray like the frame when off; the glow is green with
      // alpha 0x5F.
      gl20Painter.ledOnColor = 0xFF00FF00;
      int bgColor = 0xFF888888;
      gl20Painter.ledOffColor = bgColor;
      gl20Painter.frameColor = bgColor;
      gl20Painter.useThemeColors = false;
      ViewUtils.applyColors( activity, gl20Painter.colors );
      keyControl.getManager().painter.glowColor = 0x5F00FF00;
      keyControl.getManager().painter.highlighted = false;
      // A character key types its own text into the display.
      keyControl.setOnClickListener( v -> displayText.append( ((Button) v).getText() ) );
    }
  } // End constructor


  /**
   * CLEAR empties the text. DEL removes the last character, so "AB1" becomes "AB", and does
   * nothing on empty text. ENTER passes the text to the listener without clearing it. Other codes
   * are only reported.
   */
  public void onKeyPressed( int keyCode ) {
    switch( keyCode ) {
    case KeyEvent.KEYCODE_CLEAR: {
      displayText.setText( "");
      break;
    }
    case KeyEvent.KEYCODE_DEL: {
      CharSequence chars = displayText.getText();
      if( chars.length() > 0 ) {
        displayText.setText( chars.subSequence( 0, chars.length() - 1 ) );
      }
      break;
    } case KeyEvent.KEYCODE_ENTER: {
      listener.onKeyPadInput( displayText.getText().toString() );
      break;
    }
    default: {
      Logger.report( 
          new LogMessage( "J42HK0137E: Missing handler. keyCode:" + keyCode ) );
      break;
    }
    } // End switch
  } // End onKeyPressed()



  /**
   * onKeyPadInput receives the text on ENTER; onKeyPadEnter is called when the dialog reports a
   * result.
   */
  public interface CallSignListener {
    void onKeyPadInput( String keyPadInput );
    void onKeyPadEnter();
  }

}
