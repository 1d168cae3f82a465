/*
 * Stores the result, cast to ConsentManager, on the main activity held by the startup handler. A
 * non-null result of another type throws ClassCastException. onResult always returns null.
 */
package app.trainer;

import com.symevex.tools.morsecodetrainer.ActivityMain;

import ads.network.init.ConsentManager;

import app.common.ResultCallback;

public class MainResultCallback implements ResultCallback {

    public final ActivityMain.StartupHandler mainRef;

    public MainResultCallback(final ActivityMain.StartupHandler activity) {
        mainRef = activity;
    }

    @Override
    public Object onResult(final Object result) {
        mainRef.main.consentManager = (ConsentManager) result;
        return null;
    }
}
