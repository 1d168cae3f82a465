package com.symevex.android42.types;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import app.ui.CenteredLinearLayout;
import app.ui.ToolbarMenu;

public class J42Toolbar extends LinearLayout
{
	public final ToolbarManager manager;
	public final Menu menu;
	public final LinearLayout contentLayout;

	public
	J42Toolbar(Context context, AttributeSet attributes)
	{
		super(context, attributes, 0);

		this.manager = new ToolbarManager(this);
		this.menu = new ToolbarMenu(this);

		// заключить в гравитационную ячейку
		contentLayout = new CenteredLinearLayout(this, context);

		setClipChildren(false);
		setClipToPadding(false);
		setGravity(Gravity.CENTER);
	}

	/**
		<brief> Добавляет элемент в ячейку с наш тулбар. </brief>

		<param name="view"> Вьюха. </param>
	*/
	@Override
	public void
	addView(View view)
	{
		// Only this one-argument overload is redirected into the cell. The other addView overloads
		// still add straight to the toolbar.
		contentLayout.addView(view);
	}

	public ToolbarManager
	getManager()
	{
		return manager;
	}

	@Override
	public void
	onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// шаг 1:
		// переносим установки в родительский ViewGroup
		{
			// The parent's clipping is switched off too, so children drawn past the toolbar's
			// bounds are not cut off.
			ViewParent p = getParent();
			if (p instanceof ViewGroup) {

				ViewGroup parent = (ViewGroup)p;

				parent.setClipChildren(false);
				parent.setClipToPadding(false);
			}
		}

		// шаг 2:
		// перехватываем установки
		ViewGroup.LayoutParams params = super.getLayoutParams();
		// The width from XML is kept for the cell before params.width is overwritten below.
		int newWidth = params.width;

		// проверить ориентацию
		final int newOrientation = super.getOrientation();

		// задать переметры наружу:
		// размер тулбара будет задавать ячейка
		contentLayout.setOrientation(newOrientation);
		// A horizontal toolbar fills the parent's width, and a vertical one wraps its content.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;

		if (newOrientation == LinearLayout.VERTICAL)
			// сворачиваем по содержимому
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;

		// шаг 3:
		// ставим нашу новую суб-вьюху
		contentLayout.setLayoutParams(
			new LayoutParams(newWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Added on every attach. onDetachedFromWindow removes it again, so it is never added
		// twice.
		super.addView(contentLayout);
	}

	@Override
	public void
	onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		// снести ячейку
		super.removeView(contentLayout);
	}

	public Menu
	getMenu()
	{
		return menu;
	}


	public static class
	ToolbarManager
	{
		public ToolbarManager(J42Toolbar toolbar) {}
	}
}
