package app.morse.ui;

import android.view.View;

import app.view.anim.ViewFader;

/**
 * hideAll true means entering fullscreen. Bars are hidden, and each view starts a 1000 ms fade-out
 * but is set GONE at once. hideAll false shows the bars and fades views in.
 */
public class FadeViewsTask implements Runnable {

    public final ToggleBarsTask owner;
    public FadeViewsTask(ToggleBarsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.hideAll) {
            // An empty array is passed, so setBarsVisible leaves the views to the fades below.
            SystemBarsHelper.applyWithCallback(owner.activity, owner.type, true, owner.callback, new View[0]);
            if (owner.views != null) {
                for (View view : owner.views) {
                    if (view != null) {
                        ViewFader.fadeOut(owner.activity, 0L, 1000L, view, null);
                        view.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            SystemBarsHelper.applyWithCallback(owner.activity, owner.type, false, owner.callback, new View[0]);
            if (owner.views != null) {
                for (View view : owner.views) {
                    if (view != null) {
                        ViewFader.fadeIn(owner.activity, 0L, 1000L, view, null);
                    }
                }
            }
        }
        // Runs after the change and the fade starts, not after the fades finish.
        if (owner.runnable != null) {
            owner.runnable.run();
        }
    }
}
