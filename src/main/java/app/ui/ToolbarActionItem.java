/*
 * Adapts MenuItem to a toolbar built by hand: setActionView sizes a view and appends it to the
 * J42Toolbar, and the item then answers getActionView, getItemId, getIcon and the enabled calls
 * from what it stored. Code written against MenuItem can call the other members without a crash,
 * but they change nothing, and setters return this for chaining.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;

import app.morse.ui.AppConstants;
import app.logging.Logger;
import com.symevex.android42.types.J42Toolbar;

/**
 * A MenuItem whose view goes straight onto a J42Toolbar. Only the id, icon, action view and
 * enabled state are kept. Every other member logs and returns a neutral value: false, 0, null or
 * this.
 */
public class ToolbarActionItem implements MenuItem {

    /**
     * Set only by setActionView; isEnabled and setEnabled read it without a null check.
     */
    public View actionView;
    public final J42Toolbar toolbar;
    /**
     * Fixed by the constructor and returned by getItemId; nothing in this class changes it.
     */
    public int itemId;
    /**
     * Null until setIcon(Drawable) is called.
     */
    public Drawable icon;

    /**
     * The title is never stored, so getTitle returns null whatever is passed here.
     */
    public ToolbarActionItem(J42Toolbar toolbar, int itemId, CharSequence title) {
        // The toolbar receives views only later, from setActionView(View).
        this.toolbar = toolbar;
        this.itemId = itemId;
    }

    @Override
    public boolean collapseActionView() {
        Logger.logToStdout(" qaz missing info");
        // False tells the caller nothing was collapsed; expandActionView answers the same way.
        return false;
    }

    @Override
    public boolean expandActionView() {
        Logger.logToStdout(" qaz missing info");
        return false;
    }

    @Override
    public ActionProvider getActionProvider() {
        Logger.logToStdout(" qaz missing info");
        // No provider is kept, so callers always get null here.
        return null;
    }

    @Override
    public View getActionView() {
        return actionView;
    }

    @Override
    public char getAlphabeticShortcut() {
        Logger.logToStdout(" qaz missing info");
        return 0;
    }

    @Override
    public int getGroupId() {
        Logger.logToStdout(" qaz missing info");
        // Group id, order and shortcuts all read as 0, so every item looks alike to code that
        // sorts or groups by them.
        return 0;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public Intent getIntent() {
        Logger.logToStdout(" qaz missing info");
        return null;
    }

    @Override
    public int getItemId() {
        return itemId;
    }

    @Override
    public ContextMenu.ContextMenuInfo getMenuInfo() {
        Logger.logToStdout(" qaz missing info");
        return null;
    }

    @Override
    public char getNumericShortcut() {
        Logger.logToStdout(" qaz missing info");
        return 0;
    }

    @Override
    public int getOrder() {
        Logger.logToStdout(" qaz missing info");
        return 0;
    }

    @Override
    public SubMenu getSubMenu() {
        // Null together with hasSubMenu returning false means the item never opens a submenu.
        Logger.logToStdout(" qaz missing info");
        return null;
    }

    @Override
    public CharSequence getTitle() {
        Logger.logToStdout(" qaz missing info");
        // Prints the current stack trace to standard error on every call, on top of the log line.
        Thread.dumpStack();
        return null;
    }

    @Override
    public CharSequence getTitleCondensed() {
        Logger.logToStdout(" qaz missing info");
        return null;
    }

    @Override
    public boolean hasSubMenu() {
        Logger.logToStdout(" qaz missing info");
        return false;
    }

    @Override
    public boolean isActionViewExpanded() {
        Logger.logToStdout(" qaz missing info");
        return false;
    }

    @Override
    public boolean isCheckable() {
        Logger.logToStdout(" qaz missing info");
        return false;
    }

    @Override
    public boolean isChecked() {
        Logger.logToStdout(" qaz missing info");
        // isCheckable and isChecked both return false whatever setCheckable or setChecked were
        // given.
        return false;
    }

    @Override
    public boolean isEnabled() {
        // Reads the action view, so setActionView must first have set a non-null view; otherwise
        // actionView is null here.
        return actionView.isEnabled();
    }

    @Override
    public boolean isVisible() {
        Logger.logToStdout(" qaz missing info");
        // Returns false even after setActionView has added the view, so code that filters on
        // isVisible will skip this item.
        return false;
    }

    @Override
    public MenuItem setActionProvider(ActionProvider actionProvider) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }

    @Override
    public MenuItem setActionView(View view) {
// add this menu item at the end of the toolbar.

        int dim48 = AppConstants.toPixels(48);
        // Each view is fixed at 48dp square. Weight 1 shares spare space equally among
        // LinearLayout children given the same weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dim48, dim48);
        params.weight = 1;
        // A null view is not added but still replaces actionView, so getActionView then returns null.
        // Each non-null call adds one more view and removes none.
        if (view != null) {
            view.setLayoutParams(params);
            // Appended after the toolbar's current children, so views appear in the order of
            // setActionView calls.
            toolbar.addView(view);
        }
        // Only the latest view is kept here; earlier ones stay on the toolbar, but isEnabled and
        // setEnabled act only on this one.
        this.actionView = view;
        return this;
    }

    @Override
    public MenuItem setAlphabeticShortcut(char alphaChar) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }

    @Override
    public MenuItem setCheckable(boolean checkable) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }

    @Override
    public MenuItem setChecked(boolean checked) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }

    @Override
    public MenuItem setEnabled(boolean enabled) {
        // Same precondition as isEnabled: actionView must be non-null.
        actionView.setEnabled(enabled);
        // Only the action view is disabled; its own click handling decides what that means.
        return this;
    }

    @Override
    public MenuItem setIcon(Drawable icon) {
        // Only stored for getIcon; nothing here draws it.
        this.icon = icon;
        return this;
    }

    @Override
    public MenuItem setIntent(Intent intent) {
        Logger.logToStdout(" qaz missing info");
        // The intent is dropped; getIntent returns null.
        return this;
    }

    @Override
    public MenuItem setNumericShortcut(char numericChar) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }

    @Override
    public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
        Logger.logToStdout(" qaz missing info");
        // No expand listener is kept, matching the no-op expand and collapse calls.
        return this;
    }

    /**
     * The listener is dropped, so clicks have to be handled on the action view itself.
     */
    @Override
    public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }

    @Override
    public MenuItem setShortcut(char numericChar, char alphaChar) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }

    /**
     * Ignores the flags without logging, unlike setShowAsActionFlags.
     */
    @Override
    public void setShowAsAction(int actionEnum) {
    }

    @Override
    public MenuItem setShowAsActionFlags(int actionEnum) {
        Logger.logToStdout(" qaz missing info");
        // Flags are dropped and the item is returned for chaining.
        return this;
    }

    @Override
    public MenuItem setTitle(CharSequence title) {
        Logger.logToStdout(" qaz missing info");
        // setTitle, in both overloads, and setTitleCondensed drop the text, so getTitle and
        // getTitleCondensed still return null.
        return this;
    }

    @Override
    public MenuItem setTitleCondensed(CharSequence title) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }

    @Override
    public MenuItem setVisible(boolean visible) {
        Logger.logToStdout(" qaz missing info");
        // Visibility is not applied to the action view; hide the view directly to remove it from
        // the toolbar.
        return this;
    }

    /**
     * The resource id is ignored; only setIcon(Drawable) stores an icon.
     */
    @Override
    public MenuItem setIcon(int iconRes) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }

    @Override
    public MenuItem setTitle(int title) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }

    /**
     * The layout id is not inflated and actionView stays unchanged; use setActionView(View).
     */
    @Override
    public MenuItem setActionView(int resId) {
        Logger.logToStdout(" qaz missing info");
        return this;
    }
}
