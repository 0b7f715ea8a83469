/*
 * Makes a tap on the view it is set on act as WebBrowserActivity.onBackPressed, so the activity
 * alone decides what back does.
 */
package com.sytevo.hongkong.activity;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

	private final WebBrowserActivity activity;

	BackButtonClickListener(WebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
