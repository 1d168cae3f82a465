/*
 * Builds a row of carousel columns, one CarouselView per entry of model.rows, each optionally
 * stacked under a label button and above a divider, and places the row under an optional title
 * toolbar. createView fills the shared positions and itemCounts arrays and gives each column its
 * own listener. That listener writes the column's reported position into positions and passes
 * position, settle, scroll and initialize events to the caller's listener only once isComplete
 * finds no column left at -1. The carousels go into model.carousels and their starting centre
 * positions into model.currentPositions, and listener.onLayoutViews receives the built views
 * before the group is returned.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.carousel.CarouselData;
import app.carousel.CarouselListener;
import app.carousel.CarouselRenderer;
import app.carousel.CarouselView;
import app.carousel.DefaultCarouselRenderer;
import app.carousel.DigitsToInteger;
import app.morse.ui.AppConstants;
import app.morse.ui.ThemeColors;

import app.support.DrawingUtils;

import com.symevex.tools.j42morsecodetrainer.R;

import java.util.ArrayList;
import java.util.List;

public class GridViewBuilder {
    /**
     * Number of columns from the latest createView call; isComplete checks only this many entries
     * of positions.
     */
    public int columnCount = 0;
    public final LocalizedResources resources = LocalizedResources.getInstance();

    /**
     * Selected item per column, -1 until that column reports through onPositionChanged; every
     * column listener reads and writes this same array.
     */
    public int [] positions;
    /**
     * Item count per column, taken from the size of each model row and passed unchanged to
     * onSettled and onPositionChanged.
     */
    public int [] itemCounts;

    /**
     * Returns true only when none of the first columnCount entries of positions is -1; for example
     * {2, -1, 0} stops at index 1 and yields false. With columnCount 0 the loop never runs and the
     * result is true, so positions need not exist yet.
     */
    public static boolean isComplete(final GridViewBuilder builder) {
        boolean complete = true;
        for(int i = 0; i != builder.columnCount; i++) {
            if(builder.positions[i] == -1) {
                complete = false;
                break;
            }
        }
        return complete;
    }

    public View createView(@NonNull final Context context, @NonNull final CarouselData<?> model, @Nullable final String title, int width, int height, final CarouselRenderer renderer, final CarouselListener<?> listener) {

        // Each call replaces these arrays, and the column listeners read them through the
        // builder's fields, so they see the arrays of the most recent call.
        columnCount = model.rows.size();
        positions = new int[columnCount];
        itemCounts = new int[columnCount];
        // Every column starts at -1, which holds back the gated callbacks until each column has
        // reported once.
        for(int i = 0; i != columnCount; i++) {
            positions[i] = -1;
            itemCounts[i] = model.rows.get(i).size();
        }

        Toolbar toolbar = null;
        StringResolver sr = StringResolver.getInstance(context);
        // A toolbar is created and passed to the context only when it has no action bar. Otherwise
        // the context is left untouched.
        if(context instanceof AppCompatActivity) {
            AppCompatActivity h = (AppCompatActivity) context;
            if (h.getSupportActionBar() == null) {
                toolbar = ViewFactory.getInstance(context).createToolbar(context, null);
                h.setSupportActionBar(toolbar);
                h.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                h.getSupportActionBar().setDisplayShowHomeEnabled(true);
                h.getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_b_48x48);
                h.getSupportActionBar().setTitle(title);
            }
        }

        // views gets one entry per column, either a labelled group or the bare carousel; buttons
        // and dividers keep null entries when model.labels is null.
        final ArrayList<View> views = new ArrayList<>();
        final CarouselView[] cv = new CarouselView[model.rows.size()];
        final RecyclerView[] mc = new RecyclerView[model.rows.size()];

        final Button[] buttons = new Button[model.rows.size()];
        final View[] dividers = new View[model.rows.size()];
        for(int i = 0; i != model.rows.size(); i++) {
            final CarouselListener<?> recyclerListener = new CarouselListener<Object>() {
                @Override
                public void onInitialize(int[] currentPositions, RecyclerView[] recyclerViews, DigitsToInteger<Object> indexParser) {
                    // Ignores its own arguments and forwards the builder's positions, the mc array
                    // and the renderer's indexParser, so renderer must be a
                    // DefaultCarouselRenderer at run time.
                    boolean do_callback = true;

                    for(int i = 0; i != columnCount; i++) {
                        if(positions[i] == -1) {
                            do_callback = false;
                            break;
                        }
                    }

                    if(do_callback) {
                        if(listener != null) {
                            if(listener != null)
                                ((CarouselListener) listener).onInitialize(positions, mc, ((DefaultCarouselRenderer) renderer).indexParser);
                        }
                    }
                }

                @Override
                public void onLayoutViews(CarouselView[] views, RecyclerView[] mc, Toolbar toolbar, Button[] button, View[] separator) {
                    listener.onLayoutViews(views, mc, toolbar, button, separator);
                }

                @Override
                public void onTouchChanged(int recyclerIndex, int motionEvent, boolean scrolled) {
                    // Touch and guide-drawing events pass through as they occur, without waiting
                    // for every column to have a position.
                    if(listener != null)
                        listener.onTouchChanged(recyclerIndex, motionEvent, scrolled);
                }

                @Override
                public void drawGuides(int recyclerIndex, View recyclerView, Canvas canvas) {
                    if(listener != null)
                        listener.drawGuides(recyclerIndex, recyclerView, canvas);
                }

                @Override
                public void onScrolled(int columnIndex, boolean scrolledRight, long scrollX) {
                    if(isComplete(GridViewBuilder.this))
                        if(listener != null)
                            listener.onScrolled(columnIndex, scrolledRight, scrollX);
                }

                @Override
                public void onSettled(int columnIndex, int[] currentPositions, int[] itemCount, DigitsToInteger<Object> indexParser) {
                    // Forwards the builder's own positions and itemCounts rather than the arrays
                    // handed in, so the caller sees every column's value.
                    if(isComplete(GridViewBuilder.this)) {
                        if(listener != null)
                            ((CarouselListener) listener).onSettled(columnIndex, positions, itemCounts, ((DefaultCarouselRenderer) renderer).indexParser);
                    }
                }

                @Override
                public void onPositionChanged(final int columnIndex, int currentPosition, boolean descending, int[] currentPositions, int[] itemCount, DigitsToInteger<Object> integerLookup) {
                    try {
                        // The position is stored before the check, so the report that fills the
                        // last -1 is itself forwarded: with positions {3, -1}, column 1 reporting
                        // 5 gives {3, 5} and the call goes through. Any exception here, such as
                        // from an out-of-range columnIndex or the renderer cast, is logged instead
                        // of thrown.
                        GridViewBuilder.this.positions[columnIndex] = currentPosition;

                        if(isComplete(GridViewBuilder.this)) {
                            if(listener != null)
                                ((CarouselListener) listener).onPositionChanged(columnIndex, currentPosition, descending, positions, itemCounts, ((DefaultCarouselRenderer) renderer).indexParser);
                        }
                    }
                    catch(Exception e) {
                        DrawingUtils.logError("J42WS0155E:", e);
                    }
                }
            };
            final List<?> list = model.rows.get(i);
            // A fixed width is split evenly over the columns, so 900 over 3 rows gives 300 each,
            // while the MATCH_PARENT and WRAP_CONTENT sentinels pass through unchanged. w also
            // sizes the colour views above and below the carousel.
            int w = (width == ViewGroup.LayoutParams.MATCH_PARENT || width == ViewGroup.LayoutParams.WRAP_CONTENT)? width : width/model.rows.size();
            final CarouselView carousel = new CarouselView(context,
                    model, i, list,
                    w, height, renderer, recyclerListener);
            final ArrayList<View> columnViews = new ArrayList<>();

            // With labels, each column becomes a vertical group of header button, thin colour
            // view, carousel and divider; model.labels then needs an entry per row, and a null
            // entry leaves that button without text.
            if(model.labels != null) {
                final Button f_button = new Button(context);
                buttons[i] = f_button;

                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppConstants.dpToPx(context, 35));
                f_button.setPadding(0, 0, 0, 0);
                f_button.setLayoutParams(buttonParams);
                f_button.setClickable(false);
                f_button.setAllCaps(false);
                f_button.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
                f_button.setTag(resources.getString(R.string.j42tag_DYNAMIC_COLOR_GRADIENT_TINT_MEDIUM));
                if(model.labels[i] != null) {
                    f_button.setText(model.labels[i]);
                }
                f_button.setBackground(ThemeColors.createBackground(0xFF000055, true));
                // Light text on the navy header; the bypass tag below keeps the theme off it.
                f_button.setTextColor(0xFFFFFFFF);

                columnViews.add(f_button);
                columnViews.add(sr.createColorView(context, 0x7F000000, w, 1, 2, 2));

                columnViews.add(carousel);
                columnViews.add(dividers[i] = sr.createColorView(context, 0x7F000000, w, 15, 1, 2));
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final LinearLayout group = new LinearLayout(context);
                group.setOrientation(LinearLayout.VERTICAL);
                group.setTag(sr.strings.getString(R.string.j42tag_DYNAMIC_COLOR_BYPASS));
                group.setLayoutParams(layoutParams);
                group.setGravity(Gravity.TOP);
                for(View v : columnViews)
                    group.addView(v);
                views.add(group);
            }
            else {
                views.add(carousel);
            }
            // The same carousel goes into both arrays, so mc and cv hold identical objects in
            // column order.
            mc[i] = carousel;
            cv[i] = carousel;
        }
        model.carousels = mc;
        if (Defaults.cache == null) {
            new Defaults();
        }
        final int [] counts = model.sizes;
        int [] currentPositions = new int[mc.length];

        // Each column's starting position is the middle of its completely visible range, wrapped
        // by its count from model.sizes: first 4 and last 8 with 5 items gives (4/2 + 4) % 5 = 1.
        // When the layout manager reports no completely visible item, the column gets -1. Each
        // carousel must use a LinearLayoutManager for the cast to hold.
        for(int i = 0; i != currentPositions.length; i++) {
            final LinearLayoutManager llm = (LinearLayoutManager) mc[i].getLayoutManager();

            int first = -1, last = -1;
            first = llm.findFirstCompletelyVisibleItemPosition();
            last = llm.findLastCompletelyVisibleItemPosition();
            if((first != -1) && (last != -1))
                currentPositions[i] = ((last - first)/2 + first)%counts[i];
            else
                currentPositions[i] = -1;
        }
        // Set the model's current positions.
        for(int i = 0; i != model.currentPositions.length; i++)
            model.currentPositions[i] = currentPositions[i];

        final int [] spacings = model.spacings;
        final int parentWidth = AppConstants.percentToPixels(context, true, width, true);
        AppConstants.percentToPixels(context, true, height, false);
        // Only a width above MATCH_PARENT, that is, neither of the two negative sentinels, is
        // replaced by the pixel value from percentToPixels; MATCH_PARENT and WRAP_CONTENT are kept
        // as they are.
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width > ViewGroup.LayoutParams.MATCH_PARENT ? parentWidth : width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setTag(sr.strings.getString(R.string.j42tag_DYNAMIC_COLOR_BYPASS));
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);
        // Each child that has layout parameters gets width 0 and weight 1, so the columns share
        // the row's width equally while keeping their own heights.
        for(int i = 0; i != views.size(); i++) {
            View v = views.get(i);
            final ViewGroup.LayoutParams childLayoutParams = v.getLayoutParams();
            if(childLayoutParams != null)
                v.setLayoutParams(new LinearLayout.LayoutParams(0, childLayoutParams.height, 1.0f));
            layout.addView(v);

            // A spacer follows every column, including the last, so spacings needs one entry per
            // view.
            if(spacings != null) {
                final View spacer = new View(context);
                int w = AppConstants.toPixels(spacings[i]);
                ViewGroup.LayoutParams spacerParams = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);
                spacer.setLayoutParams(spacerParams);
                layout.addView(spacer);
            }
        }

        // The title gets its own 35 dp toolbar holding a centred TextView at index 0; this
        // toolbar, not the one made for the action bar above, is what onLayoutViews receives.
        if(title != null) {
            toolbar = new Toolbar(context, null);
            final ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) AppConstants.dpToPx(context, 35));
            toolbar.setLayoutParams(titleParams);
            toolbar.setTitle(title);
            toolbar.setSubtitle(title);
            final TextView titleView = new TextView(context);
            titleView.setBackgroundColor(0x00FF0000);
            titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleView.setGravity(Gravity.CENTER);
            // HTML in the title is parsed with the flag-taking form from API 24 on and with the
            // older single-argument form below it.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                titleView.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
            } else {
                @SuppressWarnings("deprecation") final Spanned s = Html.fromHtml(title);
                titleView.setText(s);
            }
            toolbar.addView(titleView, 0);

        }

        // The toolbar, if any, sits above the column row in the outer vertical group; views1 is
        // then cleared and reused to hand only that group to wrap.
        final ArrayList<View> views1 = new ArrayList<>();
        if(title != null) {
            views1.add(toolbar);
        }
        views1.add(layout);

        int fudge_percent = 100;
        int parendWidth = AppConstants.percentToPixels(context, true, fudge_percent, true);
        final LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.VERTICAL);
        group.setTag(sr.strings.getString(R.string.j42tag_DYNAMIC_COLOR_BYPASS));

        group.setLayoutParams(new ViewGroup.LayoutParams(parendWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        group.setGravity(Gravity.CENTER);
        for(View v : views1)
            group.addView(v);
        views1.clear();
        views1.add(group);
        ViewGroup viewGroup = ViewFactory.getInstance(context).wrap(context, views1.toArray(new View[0]));
        // Receives the title toolbar, the action-bar toolbar made above, or null when neither was
        // created.
        listener.onLayoutViews(cv, mc, toolbar, buttons, dividers);
        return viewGroup;
    }
}
