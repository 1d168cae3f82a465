/*
 * Shared factory for the dialog and popup views that are built in code. rowHeight and margin are
 * converted from dp once, when the instance is first created, using whatever metrics AppConstants
 * holds at that moment. createCheckboxGrid sizes each toggle from its ToggleConfig and fits as
 * many columns as 90 % of the display allows. It fills the rows in the option map's order and
 * stacks them with layout, which wrap and StringResolver also use.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.morse.ui.AppConstants;
import app.morse.ui.ThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the toolbars, texts, toggle grids and layouts of the dialogs and popups.
 */
public class ViewFactory
    {
    /** Implemented by the owners handed to view adapters. */
    public interface Marker {}

    /** Gets each toggle of a grid after a click changed it. */
    public interface ValueCallback
        {
        void accept(CompoundButton button);
        }

    /**
     * One toggle grid: its options (text to checked, in order), the buttons built for them and
     * their look. Item sizes are in dp; without them a cell is the row height scaled by the
     * width and height percentages.
     */
    public static class ToggleConfig
        {
        public final List<CompoundButton> buttons = new ArrayList<>();
        /**
         * The insertion order of this LinkedHashMap is the order of the toggles, row by row.
         */
        public Map<String, Boolean> options = new LinkedHashMap<>();
        public Drawable checkedBackground, uncheckedBackground;
        /**
         * widthPercent and heightPercent scale rowHeight only when the matching item size is 0 or
         * less.
         */
        public int qualityPercent = 100, widthPercent = 100, heightPercent = 100, cornerPercent = 0;
        public int itemHeight, itemWidth;
        public final LocalizedResources settings = LocalizedResources.getInstance();

        public ToggleConfig(Context context) {}

        /** Background after the checked state of the button. */
        public void styleButton(ToggleConfig group, Context context, CompoundButton button)
            {
            // Reads the checked state at call time, so it has to run again after each state change
            // to keep the background in step.
            final Drawable background = button.isChecked() ? group.checkedBackground : group.uncheckedBackground;
            // Each button gets a new drawable from the shared constant state, so buttons never
            // share one mutable instance; with no background set for the state, the button keeps
            // its current one.
            if (background != null)
                button.setBackground(background.getConstantState().newDrawable());
            }
        }

    public static ViewFactory instance;

    /**
     * Made on the first call and reused afterwards, so later density changes never reach rowHeight
     * or margin.
     */
    public static ViewFactory getInstance(Context context)
        {
        if (instance == null)
            instance = new ViewFactory();
        return instance;
        }

    public final LocalizedResources settings = LocalizedResources.getInstance();
    public int rowHeight = AppConstants.toPixels(35);
    public int margin = AppConstants.toPixels(3);

    public Toolbar createToolbar(Context context, String title)
        {
        final Toolbar toolbar = new Toolbar(context);
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null title leaves the toolbar untitled.
        if (title != null)
            toolbar.setTitle(title);
        return toolbar;
        }

    public TextView createHtmlText(Context context, String html, int gravity)
        {
        final TextView text = new TextView(context);
        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setPadding(margin, margin, margin, margin);
        text.setGravity(gravity);
        // fromHtml with flags exists from API 24; older versions fall back to the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            text.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        else
            text.setText(Html.fromHtml(html));
        return text;
        }

    /** One toggle per option, in rows as wide as the dialog allows. */
    public View createCheckboxGrid(Context context, ToggleConfig config, ValueCallback listener)
        {
        // With no item sizes, 100 % and density 2, a cell is 70 px. With a 6 px margin, 90 % of a
        // 1080 px display, 972 px, fits 972 / 82 = 11 columns. Math.max keeps one column when a
        // cell is wider than that span.
        final int width = config.itemWidth > 0 ? AppConstants.toPixels(config.itemWidth) : rowHeight * config.widthPercent / 100;
        final int height = config.itemHeight > 0 ? AppConstants.toPixels(config.itemHeight) : rowHeight * config.heightPercent / 100;
        // The dialogs are 90 % of the display wide.
        final int columns = Math.max(1, AppConstants.percentToPixels(context, true, 90, true) / (width + 2 * margin));
        final List<View> rows = new ArrayList<>();
        LinearLayout row = null;
        for (Map.Entry<String, Boolean> option : config.options.entrySet())
            {
            // Starts a row for the first option and whenever the current row is full, e.g. 25
            // options in 11 columns give rows of 11, 11 and 3.
            if (row == null || row.getChildCount() == columns)
                {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER);
                rows.add(row);
                }
            final ToggleItem item = new ToggleItem(this, context, config, context, listener);
            item.setText(option.getKey());
            // A null value counts as unchecked instead of failing on unboxing.
            item.setChecked(Boolean.TRUE.equals(option.getValue()));
            // Styled after setChecked, so the background matches the starting state.
            config.styleButton(config, context, item);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(margin, margin, margin, margin);
            item.setLayoutParams(params);
            row.addView(item);
            }
        // An empty option map gives a layout with no rows.
        return layout(context, rows, Gravity.CENTER);
        }

    /** A vertical layout holding the views in order. */
    public ViewGroup layout(Context context, List<View> views, int gravity)
        {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(gravity);
        for (View view : views)
            layout.addView(view);
        return layout;
        }

    public ViewGroup wrap(Context context, View... views)
        {
        return layout(context, Arrays.asList(views), Gravity.CENTER);
        }

    /** Theme background and margin around the group. */
    public View decorate(Context context, ViewGroup group)
        {
        applyBackground(this, context, group, group.getLayoutDirection(), true);
        // Replaces whatever padding the group had before.
        group.setPadding(margin, margin, margin, margin);
        return group;
        }

    public void applyBackground(ViewFactory owner, Context context, View view, int layoutDirection, boolean gradient)
        {
        // The colour is taken as it stands now; a later theme change does not alter this
        // background by itself.
        view.setBackground(ThemeColors.createBackground(ThemeColors.getThemeColor(context), gradient));
        }
    }
