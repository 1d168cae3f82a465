/*
 * Treats Firebase as available exactly when FirebaseAnalytics.getInstance returns a non-null
 * instance for the given context.
 */
package lib.firebase;

import android.content.Context;

import app.data.hits.HitType;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Checks that Firebase can be used before BaseActivity registers its FirebaseController.
 */
public class FirebaseHelper {
    public static boolean isAvailable(Context context, HitType hitType) {
        return FirebaseAnalytics.getInstance(context) != null;
    }
}
