/*
 * ScrollView that spans its parent's width and takes its content's height, and scrolls once the
 * parent caps that height.
 */
package app.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Scroll container for dialog content that may be taller than the screen.
 */
public class DialogScrollView extends ScrollView
    {
    public DialogScrollView(StringResolver resolver, Context context)
        {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
