/*
 * Robolectric test that the splash starts nothing until its timer fires, then starts
 * MessageActivity and finishes.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashOpensAccessCheckAfterItsTimer() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The wait is real time because the Timer runs on its own thread; 3500 ms clears the 3000
		// ms delay, and idle() then runs the work posted to the main thread.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MessageActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
