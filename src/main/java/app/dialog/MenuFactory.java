/*
 * Builds toolbar items for one activity and menu. Top-level items get a custom action view with an
 * LED icon, a label and a badge, popups hang off an item's action view, and every item is wrapped
 * in a ToolbarMenuItem. Clicks are routed back to the activity's onOptionsItemSelected, because a
 * custom action view does not pass them on by itself. addPopup needs an item made by addItem,
 * whose action view it reuses as the anchor.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.ResultCallback;
import app.morse.ui.AppConstants;
import app.ui.IconPopupMenu;
import app.ui.ToolbarMenuItem;
import app.ui.led.LedImageView;

import com.symevex.android42.application.J42ApplicationMain_DATA;

/**
 * Adds the items of an activity menu. A top-level item shows as an action view (icon first, then
 * its primary and secondary text); its clicks and the clicks in its popup reach the activity's
 * onOptionsItemSelected.
 */
public class MenuFactory
	{
	public final Activity activity;
	public final J42ApplicationMain_DATA appData;
	public final Menu menu;

	public MenuFactory(Activity activity, J42ApplicationMain_DATA appData, Menu menu)
		{
		this.activity = activity;
		this.appData = appData;
		this.menu = menu;
		}

	/**
	 * Which items the menu holds, and the items once built. Every item is enabled unless a caller
	 * turns it off; the debug items are still kept behind the dates in buildMenu.
	 */
	public static class MenuItemsState
		{
		public boolean debugEnabled = true, deviceInfoEnabled = true, crashNonFatalEnabled = true, crashFatalEnabled = true,
				colorTestEnabled = true, fullScreenTestEnabled = true, colorEnabled = true, fullScreenEnabled = true,
				helpEnabled = true, devMessagesEnabled = true, feedbackEnabled = true, resetHintsEnabled = true,
				appSettingsEnabled = true, soundSettingsEnabled = true, ttsSettingsEnabled = true, ratingEnabled = true,
				developerAppsEnabled = true, gdprEnabled = true;

		/**
		 * These item references are null until assigned.
		 */
		public ToolbarMenuItem debugItem, deviceInfoItem, crashNonFatalItem, crashFatalItem, colorTestItem,
				fullScreenTestItem, colorItem, fullScreenItem, helpItem, devMessagesItem, feedbackItem, resetHintsItem,
				appSettingsItem, soundSettingsItem, ttsSettingsItem, ratingItem, developerAppsItem, gdprItem;

		/** Shows the consent form; set by the consent code, null until then. */
		public ResultCallback<Void, Boolean> consentCallback;
		}

	/**
	 * Adds a top-level item shown as an action view: the icon, the primary text at its bottom and
	 * the secondary text (the badge) at its top.
	 */
	public ToolbarMenuItem addItem(String title, Drawable icon, int order)
		{
		// generateViewId gives each item a fresh id that cannot clash with layout ids.
		// SHOW_AS_ACTION_ALWAYS keeps the item on the toolbar rather than in the overflow.
		final MenuItem menuItem = menu.add(Menu.NONE, View.generateViewId(), order, title);
		menuItem.setIcon(icon);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		FrameLayout actionView = new FrameLayout(activity);
		// The frame is a square of toPixels(48) per side. The icon fills it, inset by toPixels(12)
		// on every side, and CENTER_INSIDE centres it and only ever scales it down.
		int size = AppConstants.toPixels(48);
		actionView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
		LedImageView iconView = new LedImageView(activity);
		iconView.setImageDrawable(icon);
		iconView.setScaleType(LedImageView.ScaleType.CENTER_INSIDE);
		int padding = AppConstants.toPixels(12);
		iconView.setPadding(padding, padding, padding, padding);
		actionView.addView(iconView, new FrameLayout.LayoutParams(size, size));
		// Children added later are drawn on top, so both texts overlay the icon: the label sits at
		// bottom start and the red badge at top end, both at 10 sp.
		TextView primaryText = new TextView(activity);
		primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		actionView.addView(primaryText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
		TextView secondaryText = new TextView(activity);
		secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		secondaryText.setTextColor(Color.WHITE);
		secondaryText.setBackgroundColor(Color.RED);
		actionView.addView(secondaryText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		// Without this listener, a tap on the custom view would not reach onOptionsItemSelected.
		actionView.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				activity.onOptionsItemSelected(menuItem);
				}
			});
		menuItem.setActionView(actionView);

		return new ToolbarMenuItem(activity, appData, iconView, menuItem, primaryText, secondaryText, null);
		}

	/**
	 * A popup that opens from the anchor item; a click on one of its items reaches the activity's
	 * onOptionsItemSelected.
	 */
	public IconPopupMenu addPopup(MenuItem anchor, boolean isRebuilding)
		{
		// anchor must already have an action view, as items from addItem do; otherwise
		// getActionView returns null and this throws.
		final IconPopupMenu popup = new IconPopupMenu(activity, anchor.getActionView(), Gravity.END);
		popup.setForceShowIcon(true);
		popup.setOnMenuItemClickListener(new IconPopupMenu.OnMenuItemClickListener()
			{
			@Override
			public boolean onMenuItemClick(MenuItem item)
				{
				// The activity's return value tells the popup whether the click was handled.
				return activity.onOptionsItemSelected(item);
				}
			});
		// This replaces the click listener set by addItem, so the anchor opens the popup instead
		// of calling onOptionsItemSelected.
		anchor.getActionView().setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				popup.show();
				}
			});
		return popup;
		}

	public ToolbarMenuItem addPopupTextItem(IconPopupMenu popup, String title)
		{
		// Menu.NONE as the order keeps popup items in the order they are added. Popup items have
		// no views, so ToolbarMenuItem gets null for them.
		MenuItem menuItem = popup.getMenu().add(Menu.NONE, View.generateViewId(), Menu.NONE, title);
		return new ToolbarMenuItem(activity, appData, null, menuItem, null, null, null);
		}

	public ToolbarMenuItem addPopupItem(IconPopupMenu popup, int stringId)
		{
		// The title is resolved through the LocalizedResources instance before the item is added.
		return addPopupTextItem(popup, LocalizedResources.getInstance().getString(stringId));
		}
	}
