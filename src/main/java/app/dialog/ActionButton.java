/*
 * A button that sizes and styles itself from a ViewFactory when it is built. It takes the
 * factory's background, a fixed row height and the factory margins, then centers its text.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.symevex.tools.j42morsecodetrainer.R;

public class ActionButton extends AppCompatButton
    {
    public final ViewFactory owner;
    public final Context context;
    public final int width;
    public ActionButton(ViewFactory owner, Context baseContext, Context context, int width)
        {
        // Built on baseContext with the theme's button style. The separate context argument is
        // only stored and passed to the background call.
        super(baseContext, null, R.attr.buttonStyle);

        this.owner = owner;
        this.context = context;
        this.width = width;

        owner.applyBackground(owner, context, this, getLayoutDirection(), false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, owner.rowHeight);
        // There is no bottom margin; the left, top and right margins all use the factory margin.
        layoutParams.setMargins(owner.margin, owner.margin, owner.margin, 0);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
        }

    @Override
    public void onDraw(Canvas canvas)
        {
        super.onDraw(canvas);
        }
    }
