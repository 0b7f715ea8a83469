/*
 * Runnable that leaves the splash screen: starts MainActivity, then finishes the splash so back
 * cannot return to it.
 */
package com.sytevo.hongkong.activity;

import android.content.Intent;

class SplashDelayTask implements Runnable {

	private final SplashActivity activity;

	SplashDelayTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
