/*
 * Runs the User Messaging Platform consent flow: requestConsentInfo updates consent info, then a
 * chain of listener objects loads the consent form, shows it when consent is required or display
 * is forced, and finally runs a ConsentReadyTask that hands a ConsentState to the caller.
 * consentInformation and consentForm are the state those listeners share; showConsentForm reads
 * consentInformation, so requestConsentInfo must run before it.
 */
package ads.network.init;

import android.app.Activity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.logging.Logger;
import com.symevex.android42.application.J42ApplicationMain_DATA;
import app.common.ResultCallback;

public class ConsentManager
{
  /**
   * What the ready callback receives at the end of the flow; ConsentStateImpl implements it over
   * the manager's consentInformation.
   */
  public static abstract interface ConsentState
  {
    public abstract boolean isFormAvailable();

    public abstract ConsentStatus getConsentStatus();

    /**
     * Must keep this order, matching the UMP status integers 0 to 3, because ConsentStateImpl maps
     * a status with values()[status].
     */
    public static enum ConsentStatus
    {
      UNKNOWN, NOT_REQUIRED, REQUIRED, OBTAINED;

      private ConsentStatus() {}
    }
  }

  /**
   * The ConsentInformation from requestConsentInfo. showConsentForm and ConsentStateImpl read the
   * status from it.
   */
  public ConsentInformation consentInformation = null;

  /**
   * Set by ConsentLoadListener once a form loads; while it is null, showConsentForm reports false
   * instead of showing anything.
   */
  public ConsentForm consentForm = null;

  public ConsentManager()
  {
    Logger.logToStdout("null AdMobLibrary:com.example.applib_android19");
  }

  /**
   * Builds the chain from its end backwards: onComplete delivers the state to readyCallback, and
   * requestCallback decides whether a form is loaded. A null readyCallback is allowed; the ready
   * task then delivers nothing.
   */
  public void requestConsentInfo(Activity activity, J42ApplicationMain_DATA data, final boolean forceShow, final boolean enableTest, final ResultCallback<Void, ConsentState> readyCallback)
  {
    final Runnable onComplete = new ConsentReadyTask(this, readyCallback, activity, data);
    final ResultCallback requestCallback = new ConsentRequestCallback(this, enableTest, forceShow, activity, onComplete);
    ConsentDebugSettings.Builder debugSettingsBuilder = new ConsentDebugSettings.Builder(activity);
    // Test mode makes UMP treat the device as being in the EEA, so the consent form path can be
    // exercised outside it.
    if (enableTest)
    {
      debugSettingsBuilder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA);
      debugSettingsBuilder.addTestDeviceHashedId("not needed on emulators");
      Logger.logToStdout("null #5 DEBUG_GEOGRAPHY_EEA enabled");
    }
    ConsentDebugSettings debugSettings = debugSettingsBuilder.build();

    ConsentRequestParameters.Builder paramsBuilder = new ConsentRequestParameters.Builder();
    paramsBuilder.setTagForUnderAgeOfConsent(false);
    paramsBuilder.setConsentDebugSettings(debugSettings);
    ConsentRequestParameters consentRequestParameters = paramsBuilder.build();

    ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    // Stored before the request starts so the listeners, showConsentForm and ConsentStateImpl can
    // read the status from it.
    this.consentInformation = consentInformation;

    ConsentInfoListener failureListener = new ConsentInfoListener(this, requestCallback);
    ConsentFormListener successListener = new ConsentFormListener(this, requestCallback);
    // Success reaches ConsentFormListener and failure ConsentInfoListener; both feed
    // requestCallback, with true and false.
    consentInformation.requestConsentInfoUpdate(activity, consentRequestParameters, successListener, failureListener);
  }

  /**
   * Forced display or a REQUIRED status shows the loaded form, and the outcome arrives later
   * through ConsentDismissListener; with no loaded form it reports false. Any other status reports
   * true at once without showing, e.g. OBTAINED with forcedDisplay false gives true immediately.
   */
  public static void showConsentForm(final ConsentManager consentManager, Activity activity, final boolean forcedDisplay, final ResultCallback showCallback) {
    if ((forcedDisplay) || (ConsentInformation.ConsentStatus.REQUIRED == consentManager.consentInformation.getConsentStatus())) {
      if (consentManager.consentForm != null) {
        ConsentDismissListener recordResult = new ConsentDismissListener(consentManager, forcedDisplay, activity, showCallback);

        // Shows the loaded form; the dismissal result reaches ConsentDismissListener.
        consentManager.consentForm.show(activity, recordResult);
      } else {
          showCallback.onResult(Boolean.valueOf(false));
      }
    } else
        showCallback.onResult(Boolean.valueOf(true));
  }
}
