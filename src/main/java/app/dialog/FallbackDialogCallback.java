/*
 * Wraps another DialogCallback and forwards configure, onCreated and onResult to it. When
 * persistent is set, it first blocks cancelling on both the builder and the created dialog.
 * Without an inner callback, any result simply dismisses the manager's current dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Passes results on; without a callback the dialog is dismissed.
 */
public class FallbackDialogCallback extends 
    DialogManager.DialogCallback {
  public final DialogManager.DialogCallback callback;
  public final boolean persistent;
  public FallbackDialogCallback(
          DialogManager dialogManager,
          DialogManager.DialogCallback callback, 
          boolean persistent ) {
    this.callback = callback;
    this.persistent = persistent;
  } // End constructor
  
  @Override
  public void configure(
        DialogManager globalDialogMgr,
        AlertDialog.Builder builder ) {
    // Prevents back-button cancelling on the builder before the dialog is created.
    if( persistent ) {
      builder.setCancelable( false );
    }
    if( callback != null ) {
      callback.configure( globalDialogMgr, builder );
    }
  }
  @Override
  public void onResult( 
        DialogManager globalDialogMgr, 
        DialogInterface d,
        ButtonResult which) {
    if( callback != null ) {
      callback.onResult( globalDialogMgr, d, which );
    } else {
      // Without an inner callback, every result, including the DISMISSED report, closes the dialog
      // through the manager and clears currentDialog.
      globalDialogMgr.dismiss();
    }
  }
  @Override
  public void onCreated( AlertDialog dialog ) {
    // This is needed again after creation because showDialogViews calls
    // setCanceledOnTouchOutside(true) after show(), before onCreated runs.
    if( persistent ) {
      dialog.setCanceledOnTouchOutside( false );
      dialog.setCancelable( false );
    }
    if( callback != null ) {
      callback.onCreated( dialog );
    }
  }
}
