/*
 * Runnable that ends MainActivity, clearing cookies first so they are gone before finish runs.
 */
package com.sytevo.hongkong.activity;

class ExitAppTask implements Runnable {

	private final MainActivity activity;

	ExitAppTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.clearCookies();
		activity.finish();
	}
}
