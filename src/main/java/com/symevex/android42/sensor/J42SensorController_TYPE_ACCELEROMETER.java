/*
 * Counts accelerometer samples whose vector magnitude, minus standard gravity, exceeds a quarter
 * of g, and stamps m_cooldownUntilMillis once the count reaches AVG_WINDOW. The public fields
 * carry this state from one onSensorChanged call to the next, so each sample is judged against the
 * run before it.
 */
package com.symevex.android42.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class J42SensorController_TYPE_ACCELEROMETER
implements LifecycleObserver, SensorEventListener
{
	// возможно - ещё сделать используемые в детекции переменные атомарными
	public int m_spikeCount;
	public long m_cooldownUntilMillis;
	public long m_peakStartMillis;

	private final long AVG_WINDOW = 0;
	private final long MIN_SPIKE_MILLIS = 0;
	private final float THRESHOLD = 0.25f; // g-force
	private final long REFRACTORY_MILLIS = 0;
	private final float G = 9.80665f;

	@Override
	public void	onAccuracyChanged(
		Sensor sensor,
		int accuracy)
	{

	}

	@Override
	public void	onSensorChanged(SensorEvent event)
	{
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			long timeMillis = System.currentTimeMillis();

			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			// A device at rest reads about 9.81 m/s², so the normalized value is near 0. A reading
			// of 13.0 gives about 3.19, which is above 0.25 × 9.80665 ≈ 2.45.
			double absoluteGForce = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));
			double normalizedGForce = absoluteGForce - G;

			// споко-споко
			if (timeMillis < (m_cooldownUntilMillis + REFRACTORY_MILLIS)) return;

			// длинный удар?
			if ((m_spikeCount > 0) && (timeMillis > (m_peakStartMillis + MIN_SPIKE_MILLIS))) {

				m_spikeCount = 0;
				return;
			}

			if (normalizedGForce > THRESHOLD * G) {

				if (m_spikeCount == 0)
					m_peakStartMillis = timeMillis;

				// With AVG_WINDOW at 0, the incremented count always passes this test, so the
				// first sample over the threshold clears the run and stamps the time.
				if (++m_spikeCount >= AVG_WINDOW) {

					m_spikeCount = 0;
					m_cooldownUntilMillis = timeMillis;
				}
			}
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart()
	{
		// бросает NullPointerException
		throw null;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause()
	{

	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onResume()
	{

	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onStop()
	{
		// бросает NullPointerException
		throw null;
	}
}
