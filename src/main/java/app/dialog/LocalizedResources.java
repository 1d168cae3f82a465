/*
 * Supplies strings and drawables from the device's resources, with an English copy of the
 * resources as the fallback. init(Context) must run first: it keeps the context's resources and
 * builds an English-configured context, and only when that works does getString stop returning
 * "Bad NLS". getString uses the local resources and falls back to getEnglishString on any
 * exception. getEnglishString yields "Missing Text", and getDrawable yields an opaque red
 * ColorDrawable, when a lookup fails. The static instance is the most recently constructed object.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.util.Locale;

import app.common.LogMessage;
import app.logging.Logger;
import app.support.DrawingUtils;

/**
 * Application-wide resources.
 * 
 * Holds our English and localized resource structures.
 */
public class LocalizedResources {

  public static LocalizedResources instance;
  public static LocalizedResources getInstance() {
    // A new object registers itself in the constructor, so later calls return it.
    if( instance == null ) { return new LocalizedResources(); }
    return instance;
  }
  public LocalizedResources() {
    instance = this;
  }
  /** 
   * Resources of this device accessing application strings or drawables.
   */
  public android.content.res.Resources localResources;
  /**
   * Base language string resources.
   */
  public android.content.res.Resources englishResources;
  /** Configuration of the English resources. */
  public android.content.res.Configuration englishConfig;

  /**
   * Set only once the English resources exist. If that fails, localResources is already set, so a
   * later init call leaves this false.
   */
  public boolean initialized;

  /**
   * Localized string, falling back to English on errors.
   * 
   * @param stringId
   * @param bindArgs Printf() substitution
   * @see #init(Context)
   */
  public String getString( int stringId, Object... bindArgs ) {
    String renderedString2;
    // Before a successful init, every call returns "Bad NLS" whatever the id.
    if( !this.initialized ) {
      if( Logger.logOnce( "" ) ) {
        DrawingUtils.logError( "J42HN0101E: NLS problem." );
      }
      renderedString2 = "Bad NLS";
    } else {
      try {
        // Arguments are formatted only when there are any, for example getString(id, 3) with "%d
        // items" gives "3 items". Null local resources go straight to English.
        renderedString2 = localResources != null
            ? (bindArgs.length > 0 ? localResources.getString( stringId, bindArgs )
                : localResources.getString( stringId ))
            : getEnglishString( stringId, bindArgs );
      } catch( Exception ex ) {
        // A missing id or mismatched format arguments lands here and retries the same id and
        // arguments in English.
        Logger.report( new LogMessage( "J42HN0072E: NLS problem. ", ex ) );
        renderedString2 = getEnglishString( stringId, bindArgs );
      }
    }
    return renderedString2;
  } // end getString()

  /** English string; "Missing Text" when unavailable. */
  public final String getEnglishString( int inStringId, Object ... inBindArgs ) {
    String renderedString2;
    Resources resources;

    resources = this.englishResources;

    if( resources == null ) {
      renderedString2 = "Missing Text";
    } else {
      try {
        // Unlike getString, this also accepts a null argument array.
        renderedString2 = 
          ((inBindArgs != null) && (inBindArgs.length > 0) )
            ? resources.getString( inStringId, inBindArgs )
            : resources.getString( inStringId );
      } catch( Exception ex ) {
        DrawingUtils.logError( "J42HN0058E: NLS problem. ", ex );
        renderedString2 = "Missing Text";
      }
    }

    return renderedString2;

  } // end getEnglishString() 

  /**
   * Get the user's preferred locale as set in Android.
   */
  public Locale getLocale( Context context ) {
    Locale locale;
    if( context == null ) {
      locale = Locale.getDefault();
    } else {
      final Resources resources = context.getResources();
      if(  resources == null ) {
        locale = Locale.getDefault();
      } else if( resources.getConfiguration() == null ) {
        locale = Locale.getDefault();
      }
      else
      {
        if( android.os.Build.VERSION.SDK_INT
            >= android.os.Build.VERSION_CODES.N ) {
          locale = context.getResources().getConfiguration().getLocales().get( 0 );
        } else{
          @SuppressWarnings("deprecation")
            Locale locale2 = context.getResources().getConfiguration().locale;
          locale = locale2;
        }
        if( locale == null ) {
          locale = Locale.getDefault();
        }
      }
    }
    return locale;
  } // End getLocale()

  /** Localized drawable; a red placeholder when unavailable. */
  public Drawable getDrawable( int resourceId ) {
    Drawable drawable = null;
    try {
      Resources resources = localResources;
      if( resources != null ) {
        drawable = resources.getDrawable( resourceId, null );
      }
    } catch( Exception ex ) {
      Logger.report( new LogMessage( "J42HN0118E: NLS problem. resourcesLocal id:" +
          resourceId +
          " locale:" +
          Locale.getDefault(), ex ) );
    }
    if( drawable == null ) {
      drawable = new ColorDrawable( 0xFFFF0000 );
    }
    return drawable;
  }

  /** Set the context from which local and English resources are taken.
   * @param context
   * @see #getString(int, Object...)
   */
  public void init( Context context ) {
    // Does nothing once initialized.
    if( !this.initialized ) { 
      Logger.logLine( "J42HN0089D: NLS init" );
      if( this.localResources == null ) {
        this.localResources = context.getResources();
        Resources resources = context.getResources();
        if( resources == null ) {
          this.englishResources = null;
          DrawingUtils.logError( "J42HN0055E: NLS problem. " );
        } else {
          Configuration config0 = resources.getConfiguration();
          if( config0 == null ) {
            this.englishResources = null;
            DrawingUtils.logError( "J42HN0051E: NLS problem. " );
          } else {
            // setLocale is applied to a copy, so the context's own configuration stays unchanged.
            config0 = new Configuration( config0 );
            config0.setLocale( Locale.ENGLISH );
            // A context created with the English configuration resolves the same ids to English
            // strings.
            final Context englishContext = context.createConfigurationContext( config0 );  
            if( englishContext == null ) {
              this.englishResources = null;
              DrawingUtils.logError( "J42HN0047E: NLS problem. " );
            } else {
              this.englishResources = englishContext.getResources();
              this.initialized = true;
            }
          }
        }
    
        if( this.englishResources != null ) {
          this.englishConfig = new Configuration( this.englishResources.getConfiguration() );
        }
      }
    
      // These lines are logged on every call made while not initialized.
      Logger.logLine( "J42HN0124D: NLS device locale:" + Locale.getDefault() );
      Logger.logLine( "J42HN0125D: NLS local resources:" + ( ( this.localResources == null ) ? "NULL" : "Non-NULL"  ) );
      Logger.logLine( "J42HN0126D: NLS English resources:" + ( ( this.englishResources == null ) ? "NULL" : "Non-NULL" ) );
    }
  } // End init


}
