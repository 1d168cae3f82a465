/*
 * A LinearLayout that lets a LayerManager painter draw beneath and above its own content on each
 * onDraw. The manager is given this view and that same painter instance.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.widget.LinearLayout;

import app.ui.led.layer.LayerManager;

@SuppressLint({"ViewConstructor", "InlinedApi", "NewApi"})
public class ManagedLinearLayout extends LinearLayout
	{
	/**
	 * @param context Context to use.
	 */
	public ManagedLinearLayout(Context context)
		{
		super(context);
		}

	public LayerManager getManager()
		{
		return this.manager;
		}
	
	@Override
	public void onDraw(Canvas canvas)
		{
		this.painter.drawBefore(canvas);
		super.onDraw(canvas);
		this.painter.drawAfter(canvas);
		}

	public final LayerManager.LayerPainter painter = new LayerManager.LayerPainter();
	// Field order matters: painter must already be initialised when it is passed in here.
	public final LayerManager manager = new LayerManager(this, this.painter);
	}
