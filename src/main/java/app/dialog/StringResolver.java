/*
 * Builds small view pieces for the dialogs from one lazily created shared instance.
 * createScrollView places a text in an LedScrollView, and createColorView makes a coloured bar
 * sized from a display percentage and dp values. createScrollPanel centres a list of cells in one
 * vertical layout from ViewFactory and puts that layout in a DialogScrollView, which also receives
 * this instance.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.morse.ui.AppConstants;
import app.ui.led.LedScrollView;

import java.util.List;

/**
 * Builds the scroll views, panels and colour bars of the dialog layouts.
 */
public class StringResolver
    {
    public static StringResolver instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static StringResolver getInstance(Context context)
        {
        if (instance == null)
            instance = new StringResolver();
        return instance;
        }

    /** Localized strings, also the keywords of view tags. */
    public final LocalizedResources strings = LocalizedResources.getInstance();

    /** An LED scroll view holding the text. */
    public ViewGroup createScrollView(Context context, TextView text)
        {
        final LedScrollView scrollView = new LedScrollView(context);
        // Full width, with the height following the text.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(text);
        return scrollView;
        }

    /**
     * A solid bar: width in percent of the display width (MATCH_PARENT and WRAP_CONTENT kept),
     * height and the horizontal and vertical margins in dp.
     */
    public View createColorView(Context context, int argb, int widthPercent, int heightDp, int marginDpX, int marginDpY)
        {
        final View view = new View(context);
        view.setBackgroundColor(argb);
        // Negative widths, MATCH_PARENT (-1) and WRAP_CONTENT (-2), skip the conversion; otherwise
        // 50 % on a 1080 px wide display gives 540 px.
        final int width = widthPercent < 0 ? widthPercent : AppConstants.percentToPixels(context, true, widthPercent, true);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, AppConstants.toPixels(heightDp));
        // Each horizontal and vertical margin applies to both of its sides, e.g. marginDpX 4 at
        // density 2 gives 8 px left and right.
        params.setMargins(AppConstants.toPixels(marginDpX), AppConstants.toPixels(marginDpY), AppConstants.toPixels(marginDpX), AppConstants.toPixels(marginDpY));
        view.setLayoutParams(params);
        return view;
        }

    /** The cells stacked in a scroll container. */
    public ViewGroup createScrollPanel(Context context, List<View> cells)
        {
        final DialogScrollView panel = new DialogScrollView(this, context);
        panel.addView(ViewFactory.getInstance(context).layout(context, cells, Gravity.CENTER));
        return panel;
        }
    }
