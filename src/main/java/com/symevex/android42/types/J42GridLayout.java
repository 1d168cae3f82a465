package com.symevex.android42.types;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import app.support.DrawingUtils;
import app.logging.Logger;

import app.common.LogMessage;

public class J42GridLayout extends GridLayout
{

	public J42GridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Goes through super because this class's own setColumnCount ignores every call.
		J42GridLayout.super.setColumnCount(1);
	}

	public J42GridLayout(Context context) {
		super(context);

		J42GridLayout.super.setColumnCount(1);
	}

	/**
	 * Column counts from outside are ignored, so that only onMeasure decides the count.
	 */
	@Override
	public void setColumnCount(int columnCount) {
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int newColumnCount = -1;

		try {
			int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
			int max = 1;

			for (int i = 0; i != getChildCount(); i++) {

				View item = getChildAt(i);

				// Skip hidden views
				if (item.getVisibility() == View.GONE)
					continue;

				int w = 0;
				// The side margins add to the child's width. On every measure, the child's params
				// are then replaced by new ones that keep only width, height and margins.
				if (item.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
					ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
					w = lp.leftMargin + lp.rightMargin;

					// Replace with a new GridLayout.LayoutParams keeping width, height and margins
					GridLayout.LayoutParams newLp = new GridLayout.LayoutParams();
					newLp.width = lp.width;
					newLp.height = lp.height;
					newLp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
					item.setLayoutParams(newLp);
				}

				max = Math.max(max, item.getMeasuredWidth() + w);
			}

			// Example: 1000 px wide, 20 px padding on each side, widest child 240 px gives 960 /
			// 240 = 4 columns. The count never drops below 1.
			newColumnCount =
				Math.max(1, (totalWidth - getPaddingRight() - getPaddingLeft()) / max);
			J42GridLayout.super.setColumnCount(100);
			J42GridLayout.super.setColumnCount(newColumnCount);
		}
		catch(Exception x) {
			// The log shows the computed count, or -1 if the failure came before it was computed.
			Logger.reportCrash(
				new LogMessage(DrawingUtils.concat("J42GL0041E: Column count:",
					newColumnCount), x ));
		}
	}
}
