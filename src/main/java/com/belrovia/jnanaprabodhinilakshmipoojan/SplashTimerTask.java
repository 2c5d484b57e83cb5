/*
 * Runs on the Timer's background thread and posts a SplashRunnable to the given Handler, so the
 * activity switch happens on the Handler's thread.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.os.Handler;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

	final MainActivity activity;
	final Handler handler;
	SplashTimerTask(MainActivity mainActivity, Handler handler) {
		this.activity=mainActivity;
		this.handler=handler;
	}
	@Override
	public void run() {
		handler.post(new SplashRunnable(this));

	}

}
