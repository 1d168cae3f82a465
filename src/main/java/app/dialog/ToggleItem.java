/*
 * An LED toggle that belongs to a ToggleConfig group. It adds itself to the group's button list
 * when built and draws a circle indicator for its checked state. After each click it lets the
 * group restyle it and reports itself to the listener.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Canvas;

import app.morse.ui.OverlayPainter;
import app.ui.led.LedToggle;

public class ToggleItem extends LedToggle
    {
    public final Context context;
    public final ViewFactory owner;
    public final ViewFactory.ToggleConfig group;
    public final ViewFactory.ValueCallback listener;

    public ToggleItem(ViewFactory owner, Context baseContext, ViewFactory.ToggleConfig group, Context context, ViewFactory.ValueCallback listener)
        {
        super(baseContext);
        this.owner = owner;
        this.group = group;
        this.context = context;
        this.listener = listener;
        group.buttons.add(this);
        }

    @Override
    public void onDraw(Canvas canvas)
        {
        super.onDraw(canvas);
        // Drawn on top of the base drawing; isChecked is passed so that the indicator follows the
        // state.
        OverlayPainter.drawCircleIndicator(canvas, 0.0f, 0.25f, 0.28f, isChecked());
        }

    @Override
    public boolean performClick()
        {
        // Styling and the listener run after the base click, so they see the state the click
        // leaves.
        boolean result = super.performClick();

        group.styleButton(group, context, this);
        // A button whose text is null is not reported.
        if (listener != null && this.getText()!= null)
            listener.accept(this);

        return result;
        }

    @Override
    public void setChecked(boolean value)
        {
        super.setChecked(value);
        }
    }
