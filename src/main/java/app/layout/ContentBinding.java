/*
 * Groups the views of one content layout so callers reach them by field. The constructor takes ten
 * views but stores only six. The root scroll view, the badge text and the two side icons are
 * accepted and not kept.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

public final class ContentBinding {
    public final LinearLayout container;

    public final ImageView iconView;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Parameters are stored by position, not by type, so callers must pass the views in exactly
     * this order.
     */
    public ContentBinding(
            NestedScrollView rootLayout2,
            LinearLayout container2,
            ImageView iconView,
            View divider,
            TextView badgeText,
            ImageView leftIcon,
            ImageView rightIcon,
            TextView titleText2,
            TextView subtitleText2,
            TextView footerText2) {
        container = container2;
        this.iconView = iconView;
        this.divider = divider;
        titleText = titleText2;
        subtitleText = subtitleText2;
        footerText = footerText2;
    }
}
