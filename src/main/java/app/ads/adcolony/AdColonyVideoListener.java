package app.ads.adcolony;

import android.util.Log;

import c.a.a.j_2;
import c.a.a.k_2;
import c.a.a.t;
import c.d.b.b.h.a.nc;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.jirbo.adcolony.AdColonyAdapter;

/**
 * Forwards AdColony ad events for an {@link AdColonyAdapter} to the mediation listener.
 */

public class AdColonyVideoListener extends k_2 {
    /**
     * No callback here checks adapter for null; a null adapter is passed through, and e() throws
     * on it.
     */
    public AdColonyAdapter adapter;
    public c.d.b.b.a.b0.k_2 mediationListener;

    public AdColonyVideoListener(AdColonyAdapter adapterObject, c.d.b.b.a.b0.k_2 mediationListener) {
        this.mediationListener = mediationListener;
        adapter = adapterObject;
    }

    @Override public void a(j_2 ad) {
        ((nc) mediationListener).a(adapter);
    }

    @Override public void b(j_2 ad) {
        ((nc) mediationListener).d(adapter);
    }

    @Override public void c(j_2 ad) {
        ((nc) mediationListener).l(adapter);
    }

    @Override public void d(j_2 ad) {
        ((nc) mediationListener).s(adapter);
    }

    @Override public void e(j_2 ad) {
        // Only this callback stores the ad on adapter; the others forward adapter alone.
        adapter.g = ad;
        ((nc) mediationListener).o(adapter);
    }

    /**
     * Errors always report code 100 after a warning; the error argument is not read.
     */
    @Override public void f(t error) {
        String nullMessage = AdColonyMediationAdapter.createSdkError();
        Log.w(AdColonyMediationAdapter.TAG, nullMessage);
        ((nc) mediationListener).f(adapter, 100);
    }
}
