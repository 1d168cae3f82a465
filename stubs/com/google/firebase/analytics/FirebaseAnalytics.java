// Stand-in for Firebase Analytics (not available here): public SDK names, only the members this app calls.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The stand-in collects and sends nothing. */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }
}
