/*
 * Runnable that clears MainActivity.exitPending, so the next back press starts the exit check
 * over.
 */
package com.sytevo.hongkong.activity;

class ExitFlagResetTask implements Runnable {

	private final MainActivity activity;

	ExitFlagResetTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
