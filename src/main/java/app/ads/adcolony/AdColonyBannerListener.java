package app.ads.adcolony;

import android.util.Log;

import c.a.a.p;
import c.a.a.q;
import c.a.a.t;
import c.d.b.b.h.a.nc;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.jirbo.adcolony.AdColonyAdapter;

/**
 * Forwards AdColony ad events for an {@link AdColonyAdapter} to the mediation listener.
 */

public class AdColonyBannerListener extends q {

    /**
     * Every callback does nothing once adapter is null.
     */
    public AdColonyAdapter adapter;
    /**
     * Cast to nc on each use; a listener of any other type throws ClassCastException.
     */
    public c.d.b.b.a.b0.q mediationListener;

    public AdColonyBannerListener(AdColonyAdapter adapterObject, c.d.b.b.a.b0.q mediationListener) {
        this.mediationListener = mediationListener;
        adapter = adapterObject;
    }

    @Override
    public void a(p ad) {
        // The latest ad is recorded on adapter before the listener is told.
        if (adapter != null) {
            adapter.d = ad;
            nc abc_banner = (nc) mediationListener;
            abc_banner.b(adapter);
        }
    }

    @Override
    public void b(p ad) {
        if (adapter != null) {
            adapter.d = ad;
            nc abc_banner = (nc) mediationListener;
            abc_banner.e(adapter);
        }
    }

    @Override
    public void c(p ad) {
        if (adapter != null) {
            adapter.d = ad;
            // Instead of notifying mediationListener, this passes ad.h and this same listener to
            // c.a.a.a_2.h.
            c.a.a.a_2.h(ad.h, this);
        }
    }

    @Override
    public void d(p ad, String str, int num) {
        if (adapter != null) {
            // Only records the ad; the message and number are ignored and no listener is called.
            adapter.d = ad;
        }
    }

    @Override
    public void e(p ad) {
        if (adapter != null) {
            adapter.d = ad;
            nc abc_banner = (nc) mediationListener;
            abc_banner.m(adapter);
        }
    }

    @Override
    public void f(p ad) {
        if (adapter != null) {
            adapter.d = ad;
            nc abc_banner = (nc) mediationListener;
            abc_banner.t(adapter);
        }
    }

    @Override
    public void g(p ad) {
        if (adapter != null) {
            adapter.d = ad;
            nc abc_banner = (nc) mediationListener;
            abc_banner.p(adapter);
        }
    }

    @Override
    public void h(t error) {
        if (adapter != null) {
            // On error the stored ad is cleared, a warning is logged, and the listener always gets
            // code 100; the error is not inspected.
            adapter.d = null;
            String nullMessage = AdColonyMediationAdapter.createSdkError();
            Log.w(AdColonyMediationAdapter.TAG, nullMessage);
            nc abc_banner = (nc) mediationListener;
            abc_banner.h(adapter, 100);
        }
    }
}
