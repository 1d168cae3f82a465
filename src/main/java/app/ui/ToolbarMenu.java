/*
 * A Menu for a J42Toolbar in which only add with a group, item id, order and title yields an item:
 * a new ToolbarActionItem for the toolbar, with that id and title. Every other method writes a
 * fixed message to standard output and returns false, 0 or null, except hasVisibleItems, which
 * returns true. Added items are not stored, so they cannot be found, counted or removed through
 * this menu.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import app.logging.Logger;

import com.symevex.android42.types.J42Toolbar;

public class ToolbarMenu implements Menu
	{ 
	public ToolbarMenu(J42Toolbar toolbar)
		{
		super();
		
		this.toolbar = toolbar;
		}

	@Override
	public boolean performShortcut(int keyCode, KeyEvent event, int flags)
		{
		Logger.logToStdout("QAZZ missing info");

		// False tells the caller that no shortcut was handled.
		return false;
		}
	
	@Override
	public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems)
		{
		Logger.logToStdout("QAZZ missing info");

		return 0;
		}

	@Override
	public MenuItem add(CharSequence title)
		{
		Logger.logToStdout("QAZZ missing info");

		// Callers get null from this overload; only the four-argument form with a CharSequence
		// title yields an item.
		return null;
		}

	@Override
	public MenuItem add(int titleRes)
		{
		Logger.logToStdout("QAZZ missing info");
		
		return null;
		}

	@Override
	public MenuItem add(int groupId, int itemId, int order, CharSequence title)
		{
		// Group and order are ignored, and the menu keeps no reference to the new item.
		return (new ToolbarActionItem(this.toolbar, itemId, title));
		}

	@Override
	public MenuItem add(int groupId, int itemId, int order, int titleRes)
		{
		Logger.logToStdout("QAZZ missing info");
		
		return null;
		}

	@Override
	public SubMenu addSubMenu(CharSequence title)
		{
		Logger.logToStdout("QAZZ missing info");
		
		return null;
		}

	@Override
	public SubMenu addSubMenu(int titleRes)
		{
		Logger.logToStdout("QAZZ missing info");
		
		return null;
		}

	@Override
	public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title)
		{
		Logger.logToStdout("QAZZ missing info");
		
		return null;
		}

	@Override
	public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes)
		{
		Logger.logToStdout("QAZZ missing info");
		
		return null;
		}

	@Override
	public void clear()
		{
		Logger.logToStdout("QAZZ missing info");
		}

	@Override
	public void close()
		{
		Logger.logToStdout("QAZZ missing info");
		}

	@Override
	public MenuItem findItem(int id)
		{
		Logger.logToStdout("QAZZ missing info");
		
		return null;
		}

	@Override
	public MenuItem getItem(int index)
		{
		Logger.logToStdout("QAZZ missing info");
		
		return null;
		}

	@Override
	public boolean hasVisibleItems()
		{
		Logger.logToStdout("QAZZ missing info");
		
		// Reports true even though size() returns 0.
		return true;
		}

	@Override
	public boolean isShortcutKey(int keyCode, KeyEvent event)
		{
		Logger.logToStdout("QAZZ missing info");
		
		return false;
		}

	@Override
	public boolean performIdentifierAction(int id, int flags)
		{
		Logger.logToStdout("QAZZ missing info");
		
		return false;
		}

	@Override
	public void removeGroup(int groupId)
		{
		Logger.logToStdout("QAZZ missing info");
		}

	@Override
	public void removeItem(int id)
		{
		Logger.logToStdout("QAZZ missing info");
		}

	@Override
	public void setGroupCheckable(int group, boolean checkable, boolean exclusive)
		{
		Logger.logToStdout("QAZZ missing info");
		}

	@Override
	public void setGroupEnabled(int group, boolean enabled)
		{
		Logger.logToStdout("QAZZ missing info");
		}

	@Override
	public void setGroupVisible(int group, boolean visible)
		{
		Logger.logToStdout("QAZZ missing info");
		}

	@Override
	public void setQwertyMode(boolean isQwerty)
		{
		Logger.logToStdout("QAZZ missing info");
		}

	@Override
	public int size()
		{
		Logger.logToStdout("QAZZ missing info");
		
		// Returns 0 because added items are not recorded.
		return 0;
		}

	public final J42Toolbar toolbar;
	}
