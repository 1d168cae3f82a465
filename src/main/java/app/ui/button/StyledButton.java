/*
 * A custom AppCompatButton built in code. The constructor takes base and border colors from the
 * inherited background and tint and builds a chain of anti-aliased paints, each made by
 * DrawingUtils.createPaint from the previous one. It then replaces the background tint with a
 * lightened theme color and wires the click listener. A static flag plays the entry animation only
 * for the first instance created in the process. onLayout clears sized so that the next draw
 * recomputes size, and setStrokeWidth converts dp to pixels using display metrics cached in
 * AppConstants.
 */
package app.ui.button;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;

import app.support.DrawingUtils;
import app.morse.ui.AppConstants;
import app.morse.ui.ThemeColors;

import com.symevex.tools.j42morsecodetrainer.R;

/**
 * Custom button
 */
public class StyledButton extends AppCompatButton
{
    /**
     * Comes from a plain ColorDrawable background, otherwise from the theme color.
     */
    public int         baseColor;
    public int         fillColor;
    /**
     * Comes from the default color of the original background tint, otherwise black; it is read
     * before the constructor replaces the tint.
     */
    public int         borderColor;
    /**
     * sized stays true until a layout change, and size holds the larger of width and height from
     * the first draw after that change.
     */
    public boolean     sized               = false;
    public int         size                = 0;
    public Paint       highlightPaint      = null;
    public Paint       backgroundPaint     = null;
    public Paint       borderPaint         = null;
    public Paint       outerBorderPaint    = null;
    public Paint       shadowPaint         = null;
    /**
     * In pixels, for example 1 dp at density 3.0 gives 3.0.
     */
    public float       strokeWidth;
    public OnClickListener onClickListener   = null;
    public Context     context             = null;
    /**
     * Static, so it is shared by every instance; once the first button clears it, it stays false
     * for the rest of the process.
     */
    public static boolean animationPending = true;


    public StyledButton(Context context, String text, OnClickListener clickListener)
    {
        super(context, null, R.attr.buttonStyle);
        Animation animation;

        // Must be assigned before setStrokeWidth(1) below, because that method reads this field
        // when the metrics cache is still empty.
        this.context = context;
        setClickable(true);
        Drawable background = getBackground();
        if (background instanceof ColorDrawable)
        {
            baseColor = ((ColorDrawable) background).getColor();
        }
        else
        {
            baseColor = ThemeColors.getThemeColor(context);
        }
        setStrokeWidth(1);
        ColorStateList tintList = getBackgroundTintList();
        if (tintList != null)
        {
            borderColor = tintList.getDefaultColor();
        }
        else
        {
            borderColor = Color.BLACK;
        }
        // Integer.MAX_VALUE is 0x7FFFFFFF, which as ARGB is white at alpha 0x7F, roughly half
        // transparent.
        fillColor = Integer.MAX_VALUE;

        // The entry animation only runs for the first button created
        if (animationPending)
        {
            // Cleared before the animation loads, so buttons created later skip it even if this
            // load fails.
            animationPending = false;
            int id = R.anim.j42animation_001;
            animation = AnimationUtils.loadAnimation(context, id);
            startAnimation(animation);
        }

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Each paint is derived from the previous one, and its color, style and flags are then
        // overwritten; setFlags replaces all flags with anti-aliasing alone.
        backgroundPaint = DrawingUtils.createPaint(borderPaint, strokeWidth);
        backgroundPaint.setColor(fillColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        outerBorderPaint = DrawingUtils.createPaint(backgroundPaint, strokeWidth);
        // The mask keeps RGB and caps alpha at 0x1F; for example, opaque black 0xFF000000 becomes
        // 0x1F000000.
        outerBorderPaint.setColor(borderColor & 0x1FFFFFFF);
        outerBorderPaint.setStyle(Paint.Style.STROKE);
        outerBorderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        shadowPaint = DrawingUtils.createPaint(outerBorderPaint, strokeWidth);
        // The mask clears the top alpha bit, so a fully opaque base color drops from alpha 0xFF to
        // 0x7F.
        shadowPaint.setColor(baseColor & 0x7FFFFFFF);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        highlightPaint = DrawingUtils.createPaint(shadowPaint, strokeWidth);
        highlightPaint.setColor(baseColor);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        int themeColor = ThemeColors.getThemeColor(context);
        ThemeColors.refreshThemeColors();

        // Lighten button style
        float[] hsv = new float[3];
        Color.colorToHSV(themeColor, hsv);
        float hue = hsv[0];
        float saturation = hsv[1];
        float value = hsv[2];
        // Scales the HSV value by 1.5; for example 0.4 becomes 0.6, while 0.8 becomes 1.2 and is
        // clamped to 1 below.
        float brightnessScale = (float) 150 / (float) 100;
        hsv[0] = hue;
        hsv[1] = saturation;
        hsv[2] = brightnessScale * value;
        if (hsv[2] < 0)
        {
            hsv[2] = 0;
        }
        else if (hsv[2] > 1)
        {
            hsv[2] = 1;
        }
        // This tint replaces the background tint that borderColor was read from earlier in the
        // constructor.
        this.setSupportBackgroundTintList(ColorStateList.valueOf(Color.HSVToColor(hsv)));
        this.setAllCaps(false);

        // Kept in a field so that getOnClickListener can return the listener passed in.
        onClickListener = clickListener;
        setOnClickListener(clickListener);

        // With null text, the text from the button style is left as it is.
        if (text != null)
        {
            super.setText(text);
        }
    } // end constructor


    @Override
    public void draw(Canvas canvas)
    {
        // Runs once per layout change; for example, a 200 by 80 button gets size 200.
        if ( ! sized)
        {
            sized = true;
            int width   = getWidth();
            int height  = getHeight();
            size        = (width > height ? width : height);
            int radius  = size / 2;
            int cx      = canvas.getWidth()  / 2;
            int cy      = canvas.getHeight() / 2;
        }
        super.draw(canvas);
    } // end draw


    public OnClickListener getOnClickListener()
    {
        return onClickListener;
    } // end getOnClickListener


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Resets only when the bounds actually changed, which forces draw to recompute size.
        if (changed)
        {
            sized = false;
        }
    } // end onLayout


    /**
     * Converts dp to pixels. For example, 1 dp at density 2.0 gives 2.0 px. The metrics are cached
     * in AppConstants, filled from the Activity's display or else from the context's resources.
     */
    public void setStrokeWidth(int dp)
    {
        Context context = this.context;
        // The static cache is filled once and shared by all buttons; density is read from it on
        // every call.
        if (AppConstants.displayMetrics == null)
        {
            AppConstants.displayMetrics = new DisplayMetrics();
            if (context instanceof Activity)
            {
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(AppConstants.displayMetrics);
            }
            else
            {
                AppConstants.displayMetrics.setTo(context.getResources().getDisplayMetrics());
            }
        }
        strokeWidth = dp * AppConstants.displayMetrics.density;
    } // end setStrokeWidth

} // end class
