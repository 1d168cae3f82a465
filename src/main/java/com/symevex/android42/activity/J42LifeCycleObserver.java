package com.symevex.android42.activity;

import android.app.Activity;

import b.p.e_2;
import b.p.h_2;
import b.p.i_2;
import b.p.j_2;
import b.p.q;

import app.morse.ui.DelayedRunner;

import app.base.util.text.DrawingUtils;

import app.logging.Logger;

import support.callback.LogMessage;

/** Lifecycle observer that forwards the activity's lifecycle events to a state handler. */

abstract public class J42LifeCycleObserver<T extends Activity & i_2>
        implements h_2 {
  public final T activity;
  public StateHandler<T> stateHandler;
  
  /**
   * This is called from the superclass constructor before subclass fields are initialized, so
   * implementations cannot rely on them.
   */
  public abstract StateHandler<T> createStateHandler( final J42LifeCycleObserver<T> source);
  
  /** 
   * Instantiate a life cycle observer for this activity; it registers itself with a delay.
   */
  public J42LifeCycleObserver( final T activity) {
    super();
    this.activity = activity;
    this.stateHandler = createStateHandler( this);
    // Registration is deferred until 500 ms after construction.
    DelayedRunner.postDelayedOn( activity, 500,
            new Runnable()
            {
              @Override
              public void run()
              {
                ((i_2) activity)
                        .a()
                        .a( J42LifeCycleObserver.this);
              }
            });
  }
  
  // 1. Create
  @q( e_2.a_2.ON_CREATE)
  public void onCreate() {
    // Unlike the other events, exceptions from attach are not caught and propagate.
    stateHandler.attach( activity);
  }
  
  // 2. Start
  @q( e_2.a_2.ON_START)
  public void onStart() {
    try {
      stateHandler.onStart();
    }
    catch ( final Exception e) { Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42LO0073E:").append( e.getMessage()).toString(), e)); }
  }
  
  // 3. Resume
  @q( e_2.a_2.ON_RESUME)
  public void onResume() {
    try {
      stateHandler.onResume();
    }
    catch ( final Exception e) { Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42LO0064E:").append( e.getMessage()).toString(), e)); }
  }
  
  // 4. Pause
  @q( e_2.a_2.ON_PAUSE)
  public void onPause() {
    try {
      stateHandler.onPause();
    }
    catch ( final Exception e) { Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42LO0055E:").append( e.getMessage()).toString(), e)); }
  }

  // 5. Stop
  @q( e_2.a_2.ON_STOP)
  public void onStop() {
    try {
      stateHandler.onStop();
    }
    catch ( final Exception e) { Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42LO0082E:").append( e.getMessage()).toString(), e)); }
  }

  // 6. Destroy
  @q( e_2.a_2.ON_DESTROY)
  public void onDestroy() {
    try {
      ((j_2) ((i_2) this.activity)
              .a())
              .a.A( this);
      // The observer removes itself before forwarding destroy, so no later events reach it.
      stateHandler.onDestroy();
    }
    catch ( final Exception e) { Logger.reportCrash( new LogMessage( DrawingUtils.newBuilder( "J42LO0047E:").append( e.getMessage()).toString(), e)); }
  }

  /**
   * Every call except attach is wrapped, so exceptions are reported as crashes instead of being
   * thrown.
   */
  public interface StateHandler<T extends Activity & i_2> {
    void attach( T activity);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
  }
}
