/*
 * Wraps creation of an Android TextToSpeech engine and reports whether it became usable. The
 * constructor stores the locale and utterance id, then schedules initTts through
 * ThreadUtils.runDelayed. initTts builds the engine with an InitListener whose callback configures
 * language, pitch and rate on success, records the outcome in shared fields and notifies the
 * shared lock. Meanwhile initTts waits on that lock for up to 5 seconds, maps the outcome to
 * SUCCESS, ERROR or TIME_OUT and passes it to the TtsInitCallback. ProgressListener turns
 * utterance start, done and error events into TtsStatus values for whatever callback is set on it.
 */
package app.speech;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.Gravity;
import android.widget.Toast;

import app.tone.TonePlayer.TtsInitCallback;

import lib.common.thread.ThreadUtils;
import app.error.TtsException;
import app.support.DrawingUtils;
import app.logging.Logger;
import app.morse.ui.DialogHelper;
import app.morse.ui.IntentLauncher;
import app.dialog.LocalizedResources;

import app.common.LogMessage;
import app.common.ResultCallback;

import com.symevex.tools.j42morsecodetrainer.R;

import java.util.HashMap;
import java.util.Locale;

public class TtsSpeaker
{
    /**
     * Assigned in initTts, so it is null from construction until the deferred initialization runs.
     */
    public TextToSpeech	        tts;
    /**
     * Three states: null while the engine has not reported, TRUE on engine success, FALSE on
     * failure; initTts waits only while it is still null.
     */
    public Boolean         		initialized         = null;
    /**
     * Monitor shared by the init callback, which calls notify, and initTts, which waits on it.
     */
    public Object    		        lock                = new Object();
    public final String			utteranceId;
    public TtsSpeaker.ProgressListener progressListener;
    /**
     * Request parameters for the engine, holding the utterance id that the constructor puts in.
     */
    public HashMap<String, String> params              = new HashMap<String, String>();
    public boolean 				ready               = false;
    public int                     retryCount          = 5;
    public final Locale            locale;
    public final Locale            fallbackLocale;


    /**
     * initTts reports SUCCESS, ERROR or TIME_OUT, while ProgressListener reports STARTED, FINISHED
     * or ERROR.
     */
    public enum TtsStatus
    {
          SUCCESS
        , STARTED
        , FINISHED
        , ERROR
        , TIME_OUT
        , NOT_READY
        , ENGINE_ERROR
    }


    public TtsSpeaker( Activity activity
      , Locale locale
      , String utteranceId
      , TtsCallback ttsCallback
    )
    {
        progressListener        = new TtsSpeaker.ProgressListener();
        // A null locale falls back to the locale that LocalizedResources gives for the activity.
        this.locale             = locale != null ? locale : LocalizedResources.getInstance().getLocale(activity);
        this.utteranceId        = utteranceId;
        this.fallbackLocale     = null;
        // The id is stored under the engine's utterance-id key, which is the id that
        // UtteranceProgressListener callbacks receive.
        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
        // The fields above are set before initTts is scheduled because the init callback reads
        // locale and fallbackLocale.
        ThreadUtils.runDelayed(1, new Runnable()
        {
            @Override
            public void run()
            {
                initTts(activity, ttsCallback);
            }
        });
        // Do not add normal code here. initTts may not have finished.
    } // end constructor


    /**
     * initTts casts any non-null instance to TtsInitCallback, so another implementation would
     * throw ClassCastException there.
     */
    public interface TtsCallback
    {
    }


    /**
     * Blocks the calling thread for up to 5 seconds until the engine reports its init status, then
     * updates the callback's owner or shows an error toast.
     */
    public final void initTts(final Activity activity, final TtsCallback ttsCallback)
    {
        // A one-element array lets the anonymous callback write a result that the outer method
        // reads after the wait; it stays null if the engine has not reported by then.
        final TtsStatus[] result = new TtsStatus[1];
        tts = new TextToSpeech( activity.getApplicationContext()
          , new TtsSpeaker.InitListener
            (
                new ResultCallback()
                {
                    @Override
                    public Object onResult(Object status)
                    {
                        // The status arrives boxed from InitListener; the tts check guards against
                        // the engine field not yet being assigned when the callback runs.
                        if (((Integer) status) == TextToSpeech.SUCCESS && tts != null)
                        {
                            tts.setLanguage(locale);
                            tts.setPitch(1.0f);
                            tts.setSpeechRate(1.0f);
                            if (fallbackLocale != null)
                            {
                                if (tts.isLanguageAvailable(fallbackLocale) >= 0)
                                {
                                    try
                                    {
                                        tts.setLanguage(fallbackLocale);
                                        ready = true;
                                    }
                                    catch (Exception e)
                                    {
                                        Logger.reportCrash
                                            ( new TtsException
                                                ( "J42TS0172E: Language not available. Locale:"
                                                    + fallbackLocale
                                                  , e
                                                )
                                            );
                                    }
                                }
                                else
                                {
                                    String toastText =
                                        LocalizedResources.getInstance().getString
                                            (R.string.app_text_device_tts_unavailable);
                                    DialogHelper.showToast( activity
                                      , Gravity.BOTTOM
                                      , Toast.LENGTH_LONG
                                      , ""
                                      , toastText
                                    );
                                }
                            }
                            // initialized is set before the notify below, so a thread that wakes
                            // or checks afterwards sees a non-null value and does not wait.
                            initialized = Boolean.TRUE;
                            result[0] = TtsStatus.SUCCESS;
                        }
                        else
                        {
                            initialized = Boolean.FALSE;
                            result[0] = TtsStatus.ERROR;
                            // Whether any activity resolves the CHECK_TTS_DATA intent is added to
                            // the log text; any exception from the check leaves it false.
                            boolean canResolve = false;
                            try
                            {
                                canResolve = IntentLauncher.canResolve
                                     ( activity
                                     , new Intent("android.speech.tts.engine.CHECK_TTS_DATA")
                                     , null
                                     );
                            }
                            catch (Exception e) {}
                            Logger.reportCrash(new LogMessage
                                ("J42TS0135E: TTS init error. Engine status:"
                                    + status + " tts:" + canResolve
                                )
                            );
                        }
                        // Wakes initTts if it is already waiting; notify must be called while
                        // holding the same monitor.
                        synchronized (lock)
                        {
                            lock.notify();
                        }
                        return null;
                    } // end onResult
                }
            )
        );
        // The listener is attached once per engine, and its callback field can be set later.
        tts.setOnUtteranceProgressListener(progressListener);

        synchronized (lock)
        {
            // Skips the wait when the callback has already run; otherwise its earlier notify would
            // be missed and the thread would sleep the full 5000 ms.
            if (initialized == null)
            {
                try
                {
                    lock.wait(5000);
                }
                catch (Exception e)
                {
                    Logger.reportCrash(new LogMessage("J42TS0160D: Interrupted"));
                }
            }
            // The interrupt flag is only logged here and is left set.
            if (Thread.currentThread().isInterrupted())
            {
                Logger.reportCrash(new LogMessage("J42TS0167D: Interrupted"));
            }
        }

        // No status before the wait ended, either by timeout or by interruption, counts as a
        // time-out.
        if (result[0] == null)
        {
            result[0] = TtsStatus.TIME_OUT;
        }

        if (ttsCallback != null)
        {
            TtsInitCallback ttsInitCallback  = (TtsInitCallback) ttsCallback;
            if (result[0] == TtsStatus.SUCCESS)
            {
                // Only a SUCCESS result marks the owner as ready; on other results ttsReady is
                // left unchanged.
                ttsInitCallback.owner.ttsReady = true;
            }
            else if(Logger.logOnce(""))
            {
                Activity theActivity = ttsInitCallback.activity;
                String ttsErrorMsg =
                    theActivity.getString(R.string.app_text_device_tts_unavailable);
                DialogHelper.showToast( theActivity
                  , Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL
                  , Toast.LENGTH_LONG
                  , ":"
                  , DrawingUtils.concat
                    ( "J42TG0167I:\n"
                      , ttsErrorMsg
                    )
                );
            }
        }
    } // end initTts


    /**
     * Adapts the engine's OnInitListener to a ResultCallback by passing the int status through,
     * autoboxed to Integer.
     */
    public static class InitListener implements TextToSpeech.OnInitListener
    {
        public final ResultCallback<Void, Integer> callback;


        public InitListener(ResultCallback<Void, Integer> callback)
        {
            this.callback = callback;
        } // end constructor


        @Override
        public void onInit(int status)
        {
            callback.onResult(status);
        } // end onInit

    } // end class


    /**
     * An inner class, so each listener belongs to one speaker; while callback is null, events are
     * dropped.
     */
    public class ProgressListener extends UtteranceProgressListener
    {
        public ResultCallback<Void, TtsStatus> callback;

        public ProgressListener()
        {
        } // end constructor


        @Override
        public void onDone(String utteranceId)
        {
            if (callback != null)
            {
                callback.onResult(TtsStatus.FINISHED);
            }
        } // end onDone


        @Override
        public void onError(String utteranceId)
        {
            if (callback != null)
            {
                callback.onResult(TtsStatus.ERROR);
                // An error is followed by FINISHED, so a consumer that waits only for FINISHED
                // also stops when an utterance fails.
                callback.onResult(TtsStatus.FINISHED);
            }
        } // end onError


        @Override
        public void onStart(String utteranceId)
        {
            if (callback != null)
            {
                callback.onResult(TtsStatus.STARTED);
            }
        } // end onStart

    } // end class

} // end class
