/*
 * Abstract base whose constructor receives the BaseActivity a helper belongs to.
 */
package app.activity;

/**
 * Base of BaseActivity.ActivityHelper, the per-activity helper.
 */
public abstract class ActivityHelperBase {
    public ActivityHelperBase(BaseActivity activity) {
        super();
    }
}
