/*
 * Wraps a CountDownLatch made with count; callers await and count down on latch directly.
 */
package app.ui.threads;

import java.util.concurrent.CountDownLatch;

/**
 * A gate that opens when its latch has been counted down count times.
 */
public class ThreadGate
	{
	public final CountDownLatch latch;

	public ThreadGate(int count)
		{
		this.latch = new CountDownLatch(count);
		}
	}
