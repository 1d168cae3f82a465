/*
 * Wraps another DialogCallback. configure adds an OK positive button that reports NOW_POSITIVE to
 * the inner callback, clears the negative and neutral buttons, and blocks cancelling when
 * persistent. onResult and onCreated are passed on, with onCreated also blocking cancelling when
 * persistent.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.symevex.tools.j42morsecodetrainer.R;

/**
 * Configure an OK button in a dialog.
 */
public class OkDialogCallback extends 
    DialogManager.DialogCallback {
  public final DialogManager dialogManager;
  public final DialogManager.DialogCallback callback;
  public final boolean persistent;
  public OkDialogCallback( 
      DialogManager dialogManager,
      DialogManager.DialogCallback callback, 
      boolean persistent ) {
    this.dialogManager = dialogManager;
    this.callback = callback;
    this.persistent = persistent;
  } // End constructor
  
  @Override
  public void configure( final DialogManager globalDialog, AlertDialog.Builder builder ) {
    // After this click, AlertDialog dismisses the dialog, so the inner callback then also receives
    // DISMISSED from the listener in showDialogViews.
    builder.setPositiveButton( dialogManager.resources.getString( R.string.app_text_okay ),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which ) {
                if( callback != null ) {
                  callback.onResult( dialogManager, dialog, ButtonResult.NOW_POSITIVE );
                }
              }
            }
            );
          builder.setNegativeButton(null, null );
          builder.setNeutralButton(null, null );
    if( persistent ) {
      builder.setCancelable( false );
    }
    if( callback != null ) {
      // The inner configure runs last, so it can replace the OK button or the cancelability set
      // here.
      callback.configure( globalDialog, builder );
    }
  }
  @Override
  public void onResult( final DialogManager globalDialog, DialogInterface dialog, ButtonResult buttonResult ) {
    if(callback!=null )
      this.callback.onResult( globalDialog, dialog, buttonResult );
  }
  @Override
  public void onCreated(AlertDialog alertDialog) {
    // Needed after creation because showDialogViews calls setCanceledOnTouchOutside(true) after
    // show(), before this runs.
    if( persistent ) {
      alertDialog.setCanceledOnTouchOutside( false );
      alertDialog.setCancelable(false);
    }
    if( this.callback != null ) {
      this.callback.onCreated(alertDialog);
    }
  }
}
