/*
 * Wraps the ThreadMode that selects how the theme colors are applied, as one immutable value
 * passed to the activity setup.
 */
package core;

/**
 * Tells BaseActivity.ActivityHelper.setupContent() on which thread the theme colors are applied.
 */
public class ThreadConfig {
    /**
     * NOW applies the colors at once on the main thread, POST posts them to the content view,
     * NONE skips them; BaseActivity reports BACKGROUND and ASYNC as invalid.
     */
    public enum ThreadMode { NOW, POST, BACKGROUND, ASYNC, NONE }

    public final ThreadMode threadMode;

    public ThreadConfig(ThreadMode threadMode) {
        this.threadMode = threadMode;
    }
}
