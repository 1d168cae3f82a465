/*
 * Forwards an activity's lifecycle events to a StateHandler that a subclass creates. The observer
 * registers with the lifecycle 500 ms after construction. The lifecycle then replays events up to
 * its current state, so attach and the later callbacks still arrive in order. On destroy, it
 * unregisters before notifying the handler.
 */
package com.symevex.android42.activity;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.morse.ui.DelayedRunner;

import app.support.DrawingUtils;

import app.logging.Logger;

import app.common.LogMessage;

/** Lifecycle observer that forwards the activity's lifecycle events to a state handler. */

abstract public class J42LifeCycleObserver<T extends Activity & LifecycleOwner>
        implements LifecycleObserver {
  public final T activity;
  public StateHandler<T> stateHandler;
  
  public abstract StateHandler<T> createStateHandler( final J42LifeCycleObserver<T> source);
  
  /** 
   * Instantiate a life cycle observer for this activity; it registers itself with a delay.
   */
  public J42LifeCycleObserver( final T activity) {
    super();
    this.activity = activity;
    // createStateHandler runs inside this constructor, before the subclass's own field
    // initializers, so it must not rely on them.
    this.stateHandler = createStateHandler( this);
    DelayedRunner.postDelayedOn( activity, 500,
            new Runnable()
            {
              @Override
              public void run()
              {
                activity
                        .getLifecycle()
                        .addObserver( J42LifeCycleObserver.this);
              }
            });
  }
  
  // 1. Create
  @OnLifecycleEvent( Lifecycle.Event.ON_CREATE)
  public void onCreate() {
    // Unlike the other callbacks, attach is not wrapped in a try, so its exceptions reach the
    // lifecycle dispatcher.
    stateHandler.attach( activity);
  }
  
  // 2. Start
  @OnLifecycleEvent( Lifecycle.Event.ON_START)
  public void onStart() {
    try {
      // Handler exceptions here and in the later callbacks are reported as crashes, each with a
      // tag for its event, and then swallowed.
      stateHandler.onStart();
    }
    catch ( final Exception e) { Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42LO0073E:").append( e.getMessage()).toString(), e)); }
  }
  
  // 3. Resume
  @OnLifecycleEvent( Lifecycle.Event.ON_RESUME)
  public void onResume() {
    try {
      stateHandler.onResume();
    }
    catch ( final Exception e) { Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42LO0064E:").append( e.getMessage()).toString(), e)); }
  }
  
  // 4. Pause
  @OnLifecycleEvent( Lifecycle.Event.ON_PAUSE)
  public void onPause() {
    try {
      stateHandler.onPause();
    }
    catch ( final Exception e) { Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42LO0055E:").append( e.getMessage()).toString(), e)); }
  }

  // 5. Stop
  @OnLifecycleEvent( Lifecycle.Event.ON_STOP)
  public void onStop() {
    try {
      stateHandler.onStop();
    }
    catch ( final Exception e) { Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42LO0082E:").append( e.getMessage()).toString(), e)); }
  }

  // 6. Destroy
  @OnLifecycleEvent( Lifecycle.Event.ON_DESTROY)
  public void onDestroy() {
    try {
      // The observer unregisters before the handler runs, so a throwing onDestroy cannot leave it
      // registered.
      this.activity
              .getLifecycle()
              .removeObserver( this);
      stateHandler.onDestroy();
    }
    catch ( final Exception e) { Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42LO0047E:").append( e.getMessage()).toString(), e)); }
  }

  public interface StateHandler<T extends Activity & LifecycleOwner> {
    void attach( T activity);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
  }
}
