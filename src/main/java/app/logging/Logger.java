/*
 * Writes log lines tagged with the calling class, line and method, read from the current stack
 * trace, and passes exceptions to CrashReporter. createEntry builds the padded columns and widens
 * shared static maxima, so later lines line up with earlier ones. logAt and logStackTrace write
 * through printRecord to the out stream; logLine and logException go to CrashReporter.log;
 * logToStdout and logOnce print straight to System.out. The enabledTags map and the static logType
 * decide what logAt prints, and all state is static and shared by every caller.
 */
package app.logging;

import android.content.Context;

import app.crash.CrashReporter;

import app.morse.ui.IntentLauncher;

import common.util.LogEntry;
import app.common.ResultCallback;

import textkit.config.ChainedConfigProvider;
import textkit.print.MeasuredText;
import textkit.print.RecordPrinter;
import textkit.strings.StringUtil;
import textkit.value.ClassSetting;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

/**
 * Logger: prints log records with the caller's class, line and method, and reports crashes.
 */
public class Logger {
  //---[ types ]---------------------------------------------------------------------------------------------------------------------------------------
  public enum LogType {
    BRIEF, STANDARD, VERBOSE, MULTILINE, EXTENDED, Type_CUSTOM;

    public long mask = 0;

    private LogType() {
      // Each constant gets one bit by position: BRIEF 1, STANDARD 2, VERBOSE 4, and so on up to
      // Type_CUSTOM 32.
      mask = (1 << ordinal());
    }
    @Override
    public String toString() {
      // Pads the binary mask to 16 characters and turns the padding into zeros; for VERBOSE, "100"
      // becomes "0x0000000000000100".
      return String.format("0x%16s", Long.toBinaryString(mask)).replace(' ', '0');
    }
  }
  //---[ constants ]-----------------------------------------------------------------------------------------------------------------------------------
  public     static Map<String, Boolean>       enabledTags = new HashMap<String, Boolean>();

  // ... created for their side effects only, the results are not kept ....
  static {
    new DecimalFormat("#,###,###");
    ChainedConfigProvider.init();
    new ClassSetting<Object>(true, Logger.class, false) {};
    new HashMap<String, Object>();
  }

  //---[ fields ]--------------------------------------------------------------------------------------------------------------------------------------
  public         static int			 			 prefixWidth				   = 0;
  /**
   * Time of the previous createEntry call; each entry's timing shows milliseconds since then.
   */
  public         static long               lastTimeMillis            = System.currentTimeMillis();
  /**
   * Chooses the layout in logAt and how createEntry pads the caller class; EXTENDED and
   * Type_CUSTOM make logAt print nothing.
   */
  public         static LogType   	       logType            = LogType.STANDARD;
  /**
   * Only printRecord writes here; logToStdout and logOnce bypass it and use System.out directly.
   */
  public         static PrintStream   		 out                 = System.out;
  public         static boolean            timingEnabled       = true;

  // ... created for their side effects only, the results are not kept ....
  static {
    new Stack<Object>();
    new Stack<Object>();
    System.nanoTime();
    System.getProperty("line.separator");
    new HashMap<String, Object>();
  }

  /**
   * Counts reports that reportIfAllowed skipped because the callback said there was no connection.
   */
  public static int  skippedCount = 0;
  
  /**
   * Used by logOnce as a set: each key is stored as its own value.
   */
  public static Map<String, String> loggedOnce = new HashMap<String, String>();
  
  
  //---[ static initializer ]--------------------------------------------------------------------------------------------------------------------------
  static {
    Collections.synchronizedMap(new HashMap<String, Object>());
  }
  public static String buildPrefix(int offset) {
    LogEntry lPrefix = createEntry(offset) ;
    // Combines the padded class and line with the caller's class and line into one prefix string.
    return "" + lPrefix.className + ":" + lPrefix.line + ") <- "+lPrefix.callerClassName + ":" + lPrefix.callerLine+") " ;
  }
  
  /**
   * @param offset used to get class and method info. set to 2 if called directly from the "business" method,
   *               set to 3, when called from another log function, which is called by the business method
   * @return newly created, formatted log entry
   */
  public static LogEntry createEntry(int offset) {
    String timing = "" ;
    if (timingEnabled) {
      // "%6.6s" both pads and cuts to six characters, so 42 ms gives "[    42]" and longer values
      // lose their trailing digits.
      timing = "" + String.format("[%6.6s]", "" + (System.currentTimeMillis() - lastTimeMillis));
    }
    lastTimeMillis = System.currentTimeMillis();

    // ... format entry ....
    java.lang.StackTraceElement[] stackTrace = new java.lang.Throwable().getStackTrace();
    LogEntry currentEntry_RAW = new LogEntry(offset, stackTrace);
    // Two entries come from the same trace: the raw one supplies unpadded text for measuring, and
    // the formatted one is filled in and returned.
    LogEntry currentEntry_FORMATED = new LogEntry(offset, stackTrace);

    currentEntry_RAW.timing = timing;
    currentEntry_FORMATED.timing = timing;
    
    // ... class, right aligned ....
    MeasuredText classText = new MeasuredText("(" + currentEntry_RAW.className);
    // Column widths are static and only grow, so once a long class name has appeared, every later
    // line is padded to that width.
    if (classText.width() > LogEntry.maxClassWidth) {
      LogEntry.maxClassWidth = classText.width();
    }
                                                
    // Using the maximum for both width and precision pads the text right-aligned and never cuts
    // it, since the text is no wider than the maximum.
    currentEntry_FORMATED.className = String.format("%" + LogEntry.maxClassWidth + "." + LogEntry.maxClassWidth + "s", classText);

    // format caller class
    MeasuredText columnText = new MeasuredText("(" + currentEntry_RAW.callerClassName);
    if (logType == LogType.BRIEF || logType == LogType.STANDARD || logType == LogType.VERBOSE) {
      if (columnText.width() > LogEntry.maxCallerClassWidth) {
        LogEntry.maxCallerClassWidth = columnText.width();
      }
      
      currentEntry_FORMATED.callerClassName = String.format("%" + LogEntry.maxCallerClassWidth + "." + LogEntry.maxCallerClassWidth + "s", columnText);
    }
    else {
      // Outside the three single-line types, the caller class shares and can widen the class
      // column, then gets 9 extra characters; with maxClassWidth 20 it is right-aligned in 29.
      if (columnText.width() > LogEntry.maxClassWidth) {
        LogEntry.maxClassWidth = columnText.width();
      }

      currentEntry_FORMATED.callerClassName = String.format("%" + (LogEntry.maxClassWidth + 9) + "." + (LogEntry.maxClassWidth + 9) + "s", columnText);
    }

    // name and signature
    String val_FORMATED = "" + currentEntry_RAW.methodName + "()"; 
    if (val_FORMATED.length() > LogEntry.maxMethodWidth) {
       LogEntry.maxMethodWidth = val_FORMATED.length();
    }    
    String formatString = "%-" + (LogEntry.maxMethodWidth) + ".";
    
    // "%-N.Ns" left-aligns the method name and pads it to the widest name seen so far.
    currentEntry_FORMATED.methodName = String.format(formatString + (LogEntry.maxMethodWidth) + "s", val_FORMATED);
    
    // caller method
    val_FORMATED = "" + currentEntry_RAW.callerMethodName + "()";
    if (val_FORMATED.length() > LogEntry.maxCallerMethodWidth) {
      LogEntry.maxCallerMethodWidth = val_FORMATED.length();
    }
    
    formatString = "%-" + (LogEntry.maxCallerMethodWidth) + ".";
    currentEntry_FORMATED.callerMethodName = String.format(formatString + (LogEntry.maxCallerMethodWidth) + "s", val_FORMATED);
    
    // line number, padded with '.'
    val_FORMATED = "" + currentEntry_RAW.line + ")"; 
    if (val_FORMATED.length() > LogEntry.maxLineWidth) {
      LogEntry.maxLineWidth = val_FORMATED.length();
    }
    formatString = "%-" + (LogEntry.maxLineWidth) + ".";
    currentEntry_FORMATED.line = String.format(formatString + (LogEntry.maxLineWidth) + "s", val_FORMATED);
    currentEntry_FORMATED.line = currentEntry_FORMATED.line.replace(' ', '.') ;
    
    // file, right aligned
    columnText = new MeasuredText(currentEntry_RAW.fileName);    
    if (columnText.width() > LogEntry.maxFileWidth) {
  			LogEntry.maxFileWidth = columnText.width();
    }

    formatString = "%" + LogEntry.maxFileWidth + ".";
    currentEntry_FORMATED.fileName = String.format(formatString + LogEntry.maxFileWidth + "s", (columnText));
    
    // ----------
     DateFormat log_DF = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.ENGLISH);
     String  dateString = log_DF.format(new Date());
    // Advances the shared entry counter by one for every entry built.
    String formatedId = String.format("[%4.4s]",(LogEntry.entryCount++)+"");
    return currentEntry_FORMATED;
  }

  /**
   * @param offset stack offset of the caller
   * @param msgStr log msg
   */
  public static void logAt(int offset, String msgStr) {
    // The tag lookup always uses a fixed stack offset of 3; the offset parameter affects only the
    // entry that gets printed.
    LogEntry callerEntry = new LogEntry(3);
    
    // Splitting at the first '$' maps inner and anonymous classes to their outer class, so one tag
    // covers them all.
    String[] splitP = callerEntry.fullClassName.split("\\$", 2);
    Boolean tagEnabled = enabledTags.get(splitP[0]);
    tagEnabled = (tagEnabled == null) ? true : tagEnabled;
    
    if (tagEnabled) {
      LogEntry formatedListEntry = createEntry(offset);
      
      if (logType == LogType.BRIEF) {
        printRecord((formatedListEntry.timing + ""), " ( " + formatedListEntry.className + ":" + formatedListEntry.line + ")", msgStr);
      }
      if (logType == LogType.STANDARD) {
        printRecord((formatedListEntry.timing + ""), " (" + formatedListEntry.className + ":" + formatedListEntry.line + ")." + formatedListEntry.methodName, msgStr);
      }
      if (logType == LogType.VERBOSE) {
        printRecord((formatedListEntry.timing + ""), " " + formatedListEntry.className + ":" + formatedListEntry.line + ")." + formatedListEntry.methodName + " <- " + formatedListEntry.callerClassName + ":" + formatedListEntry.callerLine + ")." + formatedListEntry.callerMethodName, msgStr);
      }
      if (logType == LogType.MULTILINE) {
        printRecord((formatedListEntry.timing + ""), " " + formatedListEntry.className + ":" + formatedListEntry.line + ")." + formatedListEntry.methodName, msgStr + "\n" + formatedListEntry.callerClassName + ":" + formatedListEntry.callerLine + ")." + formatedListEntry.callerMethodName);
      }
    }
  }
    
  
  public static void logLine(String msg) {
    // Replaces newlines with '-' so the message stays on one line.
    msg = msg.replace("\n", "-");
    String outStr = buildPrefix(3);
    prefixWidth = Math.max(prefixWidth, outStr.length());
    // prefixWidth only grows, so shorter prefixes are filled with dots; a 30-character prefix when
    // the width is 34 gets 4 dots.
    outStr += prefixWidth - outStr.length() > 0 ? StringUtil.repeat(prefixWidth - outStr.length(), '.') : "";
    outStr += " " + msg;
    CrashReporter.log(outStr);
  }

  public static void logException(String msg, Throwable crash) {
    String causeSuffix = "";
    int idx =0; 
    
    // Walks the cause chain and writes one line per throwable: the first line has no suffix, the
    // next " (cause:0)", then " (cause:1)".
    while (crash != null) {
      String error = crash.getClass().getSimpleName() + ":" + crash.getMessage();
      String outStr = buildPrefix(3);
      prefixWidth = Math.max(prefixWidth, outStr .length());
      outStr = outStr + (prefixWidth - outStr.length() > 0 ? StringUtil.repeat(prefixWidth - outStr.length(), '.') : "");
      outStr += "FBC0051:" + msg + " " + error + causeSuffix; 
      CrashReporter.log(outStr);
      crash = crash.getCause(); // Throwable can be null
      
      causeSuffix = " (cause:"+idx+")";
      idx++;
    }
  }
  
  
  
  public static void reportCrash(Throwable e) {
    // Writes the exception to stdout and through printRecord before attempting the crash report,
    // so it appears locally even if reporting fails.
    logToStdout(       "J42CI0104E: Unexpected exception. isFireBaseCrashLoggingEnabled:true crashHandler_INTERNAL:NULL " + e);    
    Logger.logStackTrace(e);
       
    Logger.logLine("J42CI1230E: FireBase logging is enabled. Exception:"+ e.getMessage());
    try { 
      CrashReporter.recordException(e);
      Logger.logLine("J42CI0128E: Crashlytics logging complete. msg:" + e.getMessage());
    }
    catch (Exception e1) {
    	// If recording throws, the "complete" line is skipped and the original exception, wrapped,
    	// is printed instead.
    	new Exception(e).printStackTrace();
    }
  }

  public static void logStackTrace(Throwable t) {
    // Every line of this trace, including the lines for nested causes, shows the timing of this
    // one entry.
    LogEntry formatedListEntry = createEntry(2);
    String callerInfo ="( " + formatedListEntry.className + ":" + formatedListEntry.line + ")." + formatedListEntry.methodName;

    StackTraceElement[] els = t.getStackTrace();
    String str = t.getMessage() != null ? t.getMessage().replace('\n', ' ') : "" ;
    str = t.getClass().getName() + " [" + str + "]";
    printRecord (formatedListEntry.timing+"", callerInfo, str);
    for (StackTraceElement el : els) {
      printRecord (formatedListEntry.timing+"", "at", el.toString());
    }
    if (t.getCause() != null) {
      printRecord(formatedListEntry.timing+"", "Caused by:" , "");
      // Recurses once per level of the cause chain, printing a "Caused by:" record before each
      // nested trace.
      logStackTrace(t.getCause());
    }
  }

  public static void reportIfAllowed(final Context context, final Throwable t, final Runnable r) {
    IntentLauncher.runDelayed(context, "J42CI1157", true, new ResultCallback() {
      @Override
      public Object onResult(Object obj) {
        // Unboxes the callback's result, so it has to be a non-null Boolean.
        boolean hasConnection = (boolean) obj;
        if (hasConnection) {
          Logger.reportCrash(t);
        }
        else {
          logToStdout( 
              "J42CI1168D: 0051 CONDITIONAL LOG SKIPPED - NO NETWORK");
          t.printStackTrace(System.out);
          skippedCount ++;
        }
        // r runs after the report or the skip alike, so callers can continue either way.
        if (r != null) {
          r.run();
        }
        return null;
      }
    });
  }
  
public static void logToStdout(Object line) {
  // Uses the raw entry fields with no column padding and does not change lastTimeMillis or the
  // shared widths.
  LogEntry formatedListEntry = new LogEntry(2);
  String callerInfo ="(" + formatedListEntry.className + ":" + formatedListEntry.line + ") "+formatedListEntry.methodName+" " ;
  System.out.println(callerInfo+line);
}

  public static void printRecord(String timing, String base, String msgStr) {
  	// The RecordPrinter is built with the out stream and then dropped, so its constructor alone
  	// produces the output.
  	new RecordPrinter(0, out, timing, base, msgStr);
  }

  /**
   * Prints the line only the first time it is logged from the same class and line.
   */
  public static boolean logOnce(Object line) {
    boolean result = false;  
    
    LogEntry formatedListEntry = new LogEntry(2);
    // The key joins class, line and message text, so the same call site with a different message
    // prints again.
    String lineID = formatedListEntry.className + formatedListEntry.line + line; 
    
    if (loggedOnce.containsKey(lineID)) {
      // entry not printed
    }
    else {
      String callerInfo ="(" + formatedListEntry.className + ":" + formatedListEntry.line + ") "+formatedListEntry.methodName+" " ;
      System.out.println(callerInfo+line);
      result=true;
      loggedOnce.put(lineID, lineID);
    }
    // Returns true only when the line was printed on this call.
    return result;
  }


  // Short names used by the screens and dialogs; each passes to the method above.
  public static void i(String msg) {
    logLine(msg);
  }

  public static void d(String msg) {
    logLine(msg);
  }

  public static void e(String msg, Throwable t) {
    logException(msg, t);
  }

  public static void report(Throwable t) {
    reportCrash(t);
  }

  /**
   * Takes the same path as report; the same handling applies to non-fatal throwables.
   */
  public static void reportNonFatal(Throwable t) {
    reportCrash(t);
  }
}
