package ads.network.init;

import com.adcolony.sdk.AdColonyAppOptions;
import app.dialog.EventStats;

import app.support.DrawingUtils;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.ump.ConsentInformation;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.mediation.VungleConsent;
import com.vungle.warren.Vungle;

/**
 * Reads the manager's current fields on each call and logs an EventStats event for every answer.
 */
public class ConsentStateImpl
  implements ConsentManager.ConsentState
{
  public final ConsentReadyTask readyTask;

  public ConsentStateImpl(ConsentReadyTask readyTask)
  {
    this.readyTask = readyTask;
  }

  public boolean isFormAvailable()
  {
    boolean result = false;
    // A null consentInformation means the info request never ran. That yields false and
    // EVENT_GDPR_MISSING.
    if (this.readyTask.manager.consentInformation != null) {
      result = this.readyTask.manager.consentInformation.isConsentFormAvailable();
      if (result)
        EventStats.getInstance().logEvent(this.readyTask.activity, this.readyTask.data, "EVENT_GDPR_AVAILABLE");
      else
        EventStats.getInstance().logEvent(this.readyTask.activity, this.readyTask.data, "EVENT_GDPR_NOT_AVAILABLE");
    }
    else {
      EventStats.getInstance().logEvent(this.readyTask.activity, this.readyTask.data, "EVENT_GDPR_MISSING");
    }
    return result;
  }

  public ConsentManager.ConsentState.ConsentStatus getConsentStatus()
  {
    // Stays 0 (UNKNOWN) if the lookup throws, e.g. when consentInformation is null, and is then
    // what gets returned.
    int formStatus = ConsentInformation.ConsentStatus.UNKNOWN;
    try {
      formStatus = this.readyTask.manager.consentInformation.getConsentStatus();
      // The event name uses the enum name, e.g. status 3 logs EVENT_GDPR_OBTAINED.
      EventStats.getInstance().logEvent(this.readyTask.activity, this.readyTask.data, "EVENT_GDPR_" + ConsentManager.ConsentState.ConsentStatus.values()[formStatus]);
      // Consent not required or obtained: pass it on to the mediation networks
      switch (formStatus) {
      // Other statuses change no network settings.
      case ConsentInformation.ConsentStatus.NOT_REQUIRED:
      case ConsentInformation.ConsentStatus.OBTAINED:
        MetaData meta = new MetaData(this.readyTask.activity);
        meta.set("gdpr.consent", true);
        meta.commit();
        AdColonyAppOptions appOptions = AdColonyMediationAdapter.getAppOptions();
        appOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, true);
        appOptions.setPrivacyConsentString(AdColonyAppOptions.GDPR, "1");

        // Vungle takes the consent now when initialized, otherwise when it initializes.
        VungleConsent.updateConsent(Vungle.Consent.OPTED_IN, "1.42");
    }
    }
    catch (Exception e)
    {
      DrawingUtils.logError("J42CH0139E:", e);
    }
    return ConsentManager.ConsentState.ConsentStatus.values()[formStatus];
  }
}
