/*
 * Shows the splash layout without a title bar and schedules SplashTimerTask three seconds later;
 * SplashTest shows that this starts MessageActivity and finishes the splash.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import java.util.Timer;

/**
 * Launcher: shows the splash, then SplashTimerTask opens the access check.
 */
public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Removes the Title Bar from the screen
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash);

		// The Handler is created here on the main thread, and the Timer waits 3000 ms on its own
		// thread.
		new Timer().schedule(new SplashTimerTask(this, new Handler()), 3000);
	}
}
