package ads.network.init;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import c.d.b.b.h.g.a1;
import c.d.b.b.h.g.a2;
import c.d.b.b.h.g.c1;
import c.d.b.b.h.g.d2;
import c.d.b.b.h.g.s;
import c.d.b.b.h.g.w1;
import c.d.b.b.h.g.x;
import c.d.b.b.h.g.x1;

import app.logging.Logger;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import app.common.ResultCallback;

/**
 * Runs the consent flow. requestConsentInfo fetches the status and loads the form when that
 * succeeds. showConsentForm displays it, and a ConsentState then reaches the caller.
 */
public class ConsentManager
{
  public static abstract interface ConsentState
  {
    public abstract boolean isFormAvailable();

    public abstract ConsentStatus getConsentStatus();

    public static enum ConsentStatus
    {
      UNKNOWN, NOT_REQUIRED, REQUIRED, OBTAINED;

      private ConsentStatus() {}
    }
  }

  /**
   * Despite its name, this holds the w1 from requestConsentInfo. showConsentForm and
   * ConsentStateImpl cast it back to w1.
   */
  public c.d.b.d.c_2 consentForm = null;

  /**
   * Set by ConsentLoadListener once a form has loaded. showConsentForm reports false while it is
   * null.
   */
  public c.d.b.d.b_2 consentInfo = null;

  public ConsentManager()
  {
    Logger.logToStdout("null AdMobLibrary:com.example.applib_android19");
  }

  /**
   * readyCallback gets a ConsentState when the flow reaches onComplete.
   */
  public void requestConsentInfo(Activity activity, J42ApplicationMain_DATA data, final boolean forceShow, final boolean enableTest, final ResultCallback<Void, ConsentState> readyCallback)
  {
    final Runnable onComplete = new ConsentReadyTask(this, readyCallback, activity, data);
    final ResultCallback requestCallback = new ConsentRequestCallback(this, enableTest, forceShow, activity, onComplete);
    c.d.b.d.a_2.a_3 debugSettingsBuilder = new c.d.b.d.a_2.a_3(activity);
    // enableTest only changes the debug settings sent with the request.
    if (enableTest)
    {
      debugSettingsBuilder.c_4 = 1;
      debugSettingsBuilder.a.add("not needed on emulators");
      Logger.logToStdout("null #5 DEBUG_GEOGRAPHY_EEA enabled");
    }
    c.d.b.d.a_2 debugSettings = debugSettingsBuilder.a();

    c.d.b.d.d_2.a_2 paramsBuilder = new c.d.b.d.d_2.a_2();
    paramsBuilder.a = false;
    paramsBuilder.b = debugSettings;
    c.d.b.d.d_2 consentRequestParameters = new c.d.b.d.d_2(paramsBuilder, null);

    w1 consentInformation = a1.a(activity).b();
    // Stored before the request starts, so the listeners and ConsentStateImpl can read it.
    this.consentForm = consentInformation;

    ConsentInfoListener failureListener = new ConsentInfoListener(this, requestCallback);
    // Success reaches requestCallback as true through ConsentFormListener. Failure reaches it as
    // false through ConsentInfoListener.
    ConsentFormListener successListener = new ConsentFormListener(this, requestCallback);
    // Runs the consent info update on the library's executor
    a2 updater = consentInformation.b;
    updater.c_4.execute(new d2(updater, activity, consentRequestParameters, successListener, failureListener));
  }

  /**
   * Shows the form when forcedDisplay is set or the status is 2 (REQUIRED in ConsentStatus order).
   * With no loaded form showCallback gets false; otherwise it gets true at once.
   */
  public static void showConsentForm(final ConsentManager consentManager, Activity activity, final boolean forcedDisplay, final ResultCallback showCallback) {
    if ((forcedDisplay) || (2 == ((w1)consentManager.consentForm).a())) {
      if (consentManager.consentInfo != null) {
        ConsentDismissListener recordResult = new ConsentDismissListener(consentManager, forcedDisplay, activity, showCallback);

        c.d.b.d.b_2 form = consentManager.consentInfo;
        Activity currentActivity = activity;

        // Shows the loaded form once, in a full-screen dialog on the main thread
        s interactiveForm = (s)form;
        Handler mainHandler = c1.a;

        // Throws when called off the main thread, because a Dialog is created here.
        if (Looper.myLooper() != Looper.getMainLooper()) {
          throw new IllegalStateException("Method must be call on main thread.");
        }
        // A second show of the same form opens no dialog. The error goes to recordResult, not to
        // showCallback.
        if (!interactiveForm.h.compareAndSet(false, true)) {
            recordResult.a(new x1(3, "ConsentForm#show can only be invoked once.").a());
          return;
        }

        x windowCallback = new x(interactiveForm, currentActivity);
        interactiveForm.a.registerActivityLifecycleCallbacks(windowCallback);
        interactiveForm.k.set(windowCallback);
        interactiveForm.b.a = currentActivity;

        Dialog formDialog = new Dialog(currentActivity, 16973840);
        formDialog.setContentView(interactiveForm.g);
        formDialog.setCancelable(false);

        Window dialogWindow = formDialog.getWindow();
        if (dialogWindow == null) {
            recordResult.a(new x1(3, "Activity with null windows is passed in.").a());
          return;
        }
        // -1 is MATCH_PARENT, so the dialog fills the screen. ColorDrawable(0) makes its
        // background transparent.
        dialogWindow.setLayout(-1, -1);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Set before show so that the dismissal result reaches ConsentDismissListener.
        interactiveForm.j.set(recordResult);
        formDialog.show();
        interactiveForm.f = formDialog;
      } else {
          showCallback.onResult(Boolean.valueOf(false));
      }
    } else
        showCallback.onResult(Boolean.valueOf(true));
  }
}
