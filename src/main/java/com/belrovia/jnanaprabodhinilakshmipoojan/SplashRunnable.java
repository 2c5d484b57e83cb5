/*
 * Runs on the Handler's thread when the splash timer fires; it opens MessageActivity and finishes
 * the splash activity.
 */
package com.belrovia.jnanaprabodhinilakshmipoojan;

import android.content.Intent;

class SplashRunnable implements Runnable {
	final SplashTimerTask task;
	
	SplashRunnable(SplashTimerTask splashTimerTask) {
		this.task=splashTimerTask;
	}

	@Override
	public void run() {
		task.activity.startActivity(new Intent(task.activity, MessageActivity.class));
		task.activity.finish();
	}

}
