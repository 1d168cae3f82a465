/*
 * Wakes one thread waiting on the shared lock when a text-to-speech status reports FINISHED or
 * ERROR; other statuses are ignored, and onResult always returns null.
 */
package app.tone;

import app.common.ResultCallback;
import app.speech.TtsSpeaker;

public class StateWaiter implements ResultCallback {

    public final Object lock;

    public StateWaiter(ToneSequencer.Engine engine, Object object) {
        lock = object;
    }

    @Override
    public Object onResult(Object status) {
        TtsSpeaker.TtsStatus state = (TtsSpeaker.TtsStatus) status;
        if ((state == TtsSpeaker.TtsStatus.FINISHED) ||
                (state == TtsSpeaker.TtsStatus.ERROR)) {
            synchronized (lock) {
                lock.notify();
            }
        }
        return null;
    }
}
