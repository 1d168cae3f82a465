/*
 * Lets the user edit a custom call sign through an on-screen keypad dialog. The constructor shows
 * the stored call sign on the action button and wires both the button and the logo to log an
 * event, play a busy tone and open the keypad. showKeyboard builds the dialog on its first call
 * and reuses it afterwards. Each keypad input writes the new value to the keypad display, the
 * button, the app data and the activity. The button's text is therefore what the keypad starts
 * from each time it opens.
 */
package app.trainer;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activity.BaseActivity;
import app.activity.AppDataAccess;
import app.morse.ui.ThemeColors;
import app.morse.ui.TonePlayer;
import app.dialog.KeyPadController;
import app.layout.MainBinding;

import com.symevex.tools.j42morsecodetrainer.R;
import com.symevex.tools.morsecodetrainer.ActivityMain;
import com.symevex.tools.morsecodetrainer.ApplicationMain_DATA;

public class CallSignController {

    /**
     * Stays null until the first showKeyboard call, which builds it; every later call reuses the
     * same instance.
     */
    public KeyPadController dialog;

    public final ActivityMain activity;
    public final MainBinding viewHolder;
    public final ApplicationMain_DATA appData;

    public CallSignController(final ActivityMain main, final MainBinding _viewHolder) {
                activity = main;
        viewHolder = _viewHolder;
        appData = (ApplicationMain_DATA) AppDataAccess.getAppData(activity.getApplication());

        viewHolder.actionButton.setText(appData.getCustomCallSign());
        viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                final BaseActivity.ActivityHelper session = activity.helper;
                final BaseActivity owner = session.activity;
                owner.eventLogger.logEvent(owner, session.appData, "CLK_CALL_SIGN");
                TonePlayer.playBusyTone(activity, true);
                showKeyboard();
            }
        });

        // Same handling as the action button, so a tap on either opens the same keypad.
        viewHolder.logo.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                final BaseActivity.ActivityHelper session = activity.helper;
                final BaseActivity owner = session.activity;
                owner.eventLogger.logEvent(owner, session.appData, "CLK_CALL_SIGN");
                TonePlayer.playBusyTone(activity, true);
                showKeyboard();
            }
        });
    }

    public void showKeyboard() {
        // Only the first call inflates and checks the layout; later calls skip straight to
        // refreshing and showing.
        if (dialog == null) {
            final View view = activity.getLayoutInflater().inflate(R.layout.app_keyboard, null, false);

            // the keyboard layout must hold all of its buttons and the text view
            final int missingId;
            if (view.findViewById(R.id.appButtonBack) == null) {
                missingId = R.id.appButtonBack;
            } else if (view.findViewById(R.id.appButtonClear) == null) {
                missingId = R.id.appButtonClear;
            } else if (view.findViewById(R.id.appButtonEnter) == null) {
                missingId = R.id.appButtonEnter;
            } else if (view.findViewById(R.id.appKeyboardText) == null) {
                missingId = R.id.appKeyboardText;
            } else {
                missingId = 0;
            }
            // Zero marks that all four views were found. Otherwise the first missing one, checked
            // in the order back, clear, enter, text, is named in the exception, and no dialog is
            // created.
            if (missingId != 0) {
                final String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // The cast assumes the layout's root view is a LinearLayout; any other root throws
            // ClassCastException.
            final LinearLayout keyboardLayout = (LinearLayout) view;
            final TextView displayText = keyboardLayout.findViewById(R.id.appKeyboardText);
            dialog = new KeyPadController(activity, viewHolder.rootLayout, keyboardLayout, displayText,
                    new KeyPadController.CallSignListener() {
                        @Override
                        public void onKeyPadInput(final String newValue) {
                            // Runs on each keypad change, not only on enter, so the button, the
                            // stored call sign and the activity are updated as the user types.
                            dialog.displayText.setText(newValue);
                            viewHolder.actionButton.setText(newValue);
                            appData.setCustomCallSign(newValue);
                            activity.setCustomCallSign();
                        }

                        @Override
                        public void onKeyPadEnter() {
                            // Closing the keypad stores nothing; it reopens with the button's text.
                        }
                    });
            // The three command keys go to the keypad; the character keys type themselves.
            view.findViewById(R.id.appButtonBack).setOnClickListener(v -> dialog.onKeyPressed(KeyEvent.KEYCODE_DEL));
            view.findViewById(R.id.appButtonClear).setOnClickListener(v -> dialog.onKeyPressed(KeyEvent.KEYCODE_CLEAR));
            view.findViewById(R.id.appButtonEnter).setOnClickListener(v -> dialog.onKeyPressed(KeyEvent.KEYCODE_ENTER));
        }
        // Reloads the display from the button on every show, so a reused dialog starts from the
        // last accepted call sign rather than whatever it held before.
        dialog.displayText.setText(viewHolder.actionButton.getText().toString());
        final ViewGroup container = dialog.dialogContainer;
        // dialogContainer may be null; the theme is reapplied on each show only when a container
        // exists.
        if (container != null) {
            ThemeColors.applyTheme(activity, container, null);
        }
        dialog.dialog.show();
    }
}
