package app.ui.led;

import android.content.Context;
import android.view.View;

/**
 * A plain View without LED features.
 */
public class LedView  extends View  {

    public LedView(Context context) {
        super(context);
    }

    /**
     * Only delegates; no tag, colour or layer state is read here.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
