/*
 * A LinearLayout that centres its children and turns off clipping to its bounds and its padding,
 * so child content may draw outside both.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.symevex.android42.types.J42Toolbar;

@SuppressLint("ViewConstructor")
public class CenteredLinearLayout extends LinearLayout
	{
	public CenteredLinearLayout(J42Toolbar toolbar, Context context)
		{
		super(context);

		this.setClipChildren(false);
		this.setClipToPadding(false);
		
		this.setGravity(Gravity.CENTER);
		}
	}
