package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;

import app.logging.Logger;

import app.common.LogMessage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A PopupMenu whose setForceShowIcon works on every API level. On Q and later it calls the
 * platform method. Before Q it reaches the private mPopup field by reflection and invokes
 * setForceShowIcon on the helper object that the field holds.
 */
public class IconPopupMenu extends PopupMenu
	{
	public IconPopupMenu(Context context, View anchor, int gravity)
		{
		super(context, anchor, gravity);
		}

	@Override
	@Deprecated
	public void setForceShowIcon(boolean forceShow)
		{
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
    		{
    		super.setForceShowIcon(forceShow);
    		}
    	else
    		{
		    try
		        {
		        Field[] fields = PopupMenu.class.getDeclaredFields();
		        
		        for (Field field : fields)
		            {
		            if ("mPopup".equals(field.getName()))
		                {
		                field.setAccessible(true);
		                
		                Object menuPopupHelper = field.get(this);
		                // Resolving the runtime class name gives the helper's actual class, so
		                // getMethod finds its public setForceShowIcon.
		                Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
		                Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
		                setForceIcons.invoke(menuPopupHelper, forceShow);
		                
		                // Stops at the first field named mPopup; if there is none, the call does
		                // nothing and logs nothing.
		                return;
		                }
		            }
		        }
		    catch (Throwable e)
		        {
		        // Any failure, including a null helper or a missing method, is reported as a crash
		        // log and swallowed, so the call simply has no effect.
		        Logger.reportCrash(new LogMessage("J42OM0047E:", e)); //$NON-NLS-1$
		        }
    		}
		}
	}
