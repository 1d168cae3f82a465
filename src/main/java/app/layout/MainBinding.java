/*
 * Groups the views of the main screen into final fields, with the nested content layout as its own
 * ContentBinding. The constructor takes ten arguments and keeps seven; the app bar, toolbar and
 * collapsing toolbar layout are not stored. CallSignController reads actionButton, logo and
 * rootLayout to wire up and anchor its keypad dialog.
 */
package app.layout;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class MainBinding {
    public final Button actionButton;
    public final ContentBinding content;
    public final FrameLayout leftContainer;
    public final ImageView logo;
    public final FrameLayout rightContainer;
    public final TextView titleView;
    public final RelativeLayout rootLayout;

    public MainBinding(
            RelativeLayout rootLayout2,
            AppBarLayout appBarLayout,
            Button actionButton2,
            ContentBinding content2,
            FrameLayout leftContainer2,
            FrameLayout rightContainer2,
            Toolbar toolbar2,
            ImageView logo2,
            CollapsingToolbarLayout toolbarLayout,
            TextView titleView2) {
        rootLayout = rootLayout2;
        actionButton = actionButton2;
        this.content = content2;
        this.leftContainer = leftContainer2;
        this.rightContainer = rightContainer2;
        this.logo = logo2;
        this.titleView = titleView2;
    }
}
