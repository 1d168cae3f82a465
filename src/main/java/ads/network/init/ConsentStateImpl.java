package ads.network.init;

import c.a.a.c3;
import c.d.b.b.h.g.w1;
import app.dialog.EventStats;

import app.util.DrawingUtils;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.warren.Vungle;

import java.util.Locale;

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
    // A null consentForm means the info request never ran. That yields false and
    // EVENT_GDPR_MISSING.
    if (this.readyTask.manager.consentForm != null) {
      result = ((w1)this.readyTask.manager.consentForm).c.b.get() != null;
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
    // Stays 0 (UNKNOWN) if the lookup throws, e.g. when consentForm is null, and is then what gets
    // returned.
    int formStatus = 0;
    try {
      formStatus = ((w1)this.readyTask.manager.consentForm).a();
      // The event name uses the enum name, e.g. status 3 logs EVENT_GDPR_OBTAINED.
      EventStats.getInstance().logEvent(this.readyTask.activity, this.readyTask.data, "EVENT_GDPR_" + ConsentManager.ConsentState.ConsentStatus.values()[formStatus]);
      // Consent not required or obtained: pass it on to the mediation networks
      switch (ConsentManager.ConsentState.ConsentStatus.values()[formStatus].ordinal()) {
      // Cases 1 and 3 are NOT_REQUIRED and OBTAINED. Other statuses change no network settings.
      case 1:
      case 3:
        MetaData meta = new MetaData(this.readyTask.activity);
        meta.set("gdpr.consent", true);
        meta.commit();
        c.a.a.l appOptions = AdColonyMediationAdapter.getAppOptions();
        // Builds "gdpr_required"; the next key is "gdpr_consent_string".
        String keyRequired = "GDPR".toLowerCase(Locale.ENGLISH) + "_required";
        c3.i(appOptions.d, keyRequired, true);
        String keyConsentString = "GDPR".toLowerCase(Locale.ENGLISH) + "_consent_string";
        c3.e(appOptions.d, keyConsentString, "1");

        c.i.a.e_2.a = Vungle.Consent.OPTED_IN;
        c.i.a.e_2.b = "1.42";
        // The consent fields are always set. updateConsentStatus is called only when Vungle is
        // already initialized.
        if (Vungle.isInitialized()) {
          Vungle.Consent consent = c.i.a.e_2.a;
          if (consent != null) {
            String consentMessageVersion = c.i.a.e_2.b;
            if (consentMessageVersion != null) {
              Vungle.updateConsentStatus(consent, consentMessageVersion);
            }
          }
        }
    }
    }
    catch (Exception e)
    {
      DrawingUtils.logException("J42CH0139E:", e);
    }
    return ConsentManager.ConsentState.ConsentStatus.values()[formStatus];
  }
}
