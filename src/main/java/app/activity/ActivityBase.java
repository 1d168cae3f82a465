/*
 * Abstract AppCompatActivity subclass whose constructor takes three boolean switches from each
 * screen.
 */
package app.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompatActivity every screen of the application is built on; BaseActivity extends it.
 */
public abstract class ActivityBase extends AppCompatActivity {
    public ActivityBase(boolean observeAppData, boolean showSnackBar, boolean debuggable) {
        super();
    }
}
