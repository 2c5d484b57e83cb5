/*
 * Runs the app from its launch intent and follows each screen the app starts by itself, printing
 * the visible text of every screen. It stops when a screen starts nothing within five seconds.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app on a fresh install in Robolectric, the host here, as a device would: it opens the
 * manifest's launcher activity, lets timers and the main looper run, starts each activity that
 * the app asks for, and prints each screen until one waits for a tap. Not a test: run it with
 * mvn test -Dtest=HostLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class HostLauncher {

	@Test
	public void run() throws InterruptedException {
		// The device's audio decoder: each page's audio lasts one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		String app = RuntimeEnvironment.getApplication().getPackageName();
		// The package manager resolves the manifest's launcher activity into an intent with an
		// explicit component.
		Intent next = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
		while (next != null) {
			// setup() runs the activity through create, start and resume, so its views exist
			// before they are printed.
			Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			printTexts(screen.getWindow().getDecorView());
			// Cleared so the wait below runs and the outer loop ends if nothing new is started.
			next = null;
			// Waits up to five seconds for the app to start another screen by itself.
			for (int i = 0; i < 50 && next == null; i++) {
				// Real sleeping is needed because a java.util.Timer counts wall-clock time on its
				// own thread, not the looper's clock; idle() then runs whatever that thread posted
				// to the main thread.
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
				// getNextStartedActivity takes the intent off the shadow's queue, so each started
				// screen is followed once.
				next = shadowOf(screen).getNextStartedActivity();
			}
		}
		System.out.println("Waiting for a tap.");
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Walks the view tree depth first and prints every shown TextView, which includes buttons
	 * because they extend TextView; isShown() also requires every ancestor to be visible.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
