package ads.network.init;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import c.d.b.b.h.g.a1;
import c.d.b.b.h.g.b0;
import c.d.b.b.h.g.c1;
import c.d.b.b.h.g.e0;
import c.d.b.b.h.g.f0;
import c.d.b.b.h.g.s;
import c.d.b.b.h.g.v;
import c.d.b.b.h.g.w;
import c.d.b.b.h.g.x1;
import c.d.b.b.h.g.y;

import app.common.ResultCallback;

/**
 * Receives the info-request result. true loads the consent form into a WebView; false runs
 * onComplete without a form.
 */
public class ConsentRequestCallback 
  implements ResultCallback
{
  public final ConsentManager manager;
  public final boolean checkRequired;
  public final boolean forceShow;
  public final Activity activity;
  public final Runnable onComplete;

  public ConsentRequestCallback(ConsentManager paramConsentManager, boolean paramEnableTest, boolean paramForceShow, Activity paramActivity, Runnable paramRunnable)
  {
    this.manager = paramConsentManager;
    // Holds the enableTest flag under this name.
    this.checkRequired = paramEnableTest;
    this.forceShow = paramForceShow;
    this.activity = paramActivity;
    this.onComplete = paramRunnable;
  }

  @Override
  public Object onResult(Object paramObject) 
  {
    if ((Boolean)paramObject) {
      ConsentManager consentManager = this.manager;
      Activity formActivity = this.activity;
      boolean forced = this.forceShow;
      ConsentFlowCallback flowCallback = new ConsentFlowCallback(this);
      ConsentErrorListener errorListener = new ConsentErrorListener(consentManager, flowCallback);
      ConsentLoadListener loadListener = new ConsentLoadListener(consentManager, formActivity, forced, flowCallback);
      // Builds the consent form in a WebView; must run on the main thread
      y formLoader = a1.a(formActivity).c();
      Handler mainHandler = c1.a;
      // Throws when called off the main thread, because a WebView is built below.
      if (Looper.myLooper() != Looper.getMainLooper()) {
        throw new IllegalStateException("Method must be call on main thread.");
      }
      b0 formData = formLoader.b.get();
      // When no form data is available, the error listener reports false, which ends the flow at
      // onComplete.
      if (formData == null) {
        errorListener.b(new x1(3, "No available form can be built.").a());
      } else {
        s form = formLoader.a.a().b(formData).a().c_4.a();
        e0 formWebView = form.e.a();
        form.g = formWebView;
        formWebView.setBackgroundColor(0);
        formWebView.getSettings().setJavaScriptEnabled(true);
        formWebView.setWebViewClient(new f0(formWebView, null));
        form.i.set(new w(loadListener, errorListener, null));
        WebView formView = form.g;
        b0 content = form.d;
        // Loads the form HTML with its base URL, so relative resources resolve against that URL.
        formView.loadDataWithBaseURL(content.a, content.b, "text/html", "UTF-8", null);
        // v(form) is posted to the main handler after 10000 ms (10 s).
        c1.a.postDelayed(new v(form), 10000L);
      }
    }
    else
      this.onComplete.run();
    return null;
  }
}
