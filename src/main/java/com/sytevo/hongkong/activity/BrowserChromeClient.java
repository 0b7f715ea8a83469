/*
 * Copies a WebView's title and load progress into WebBrowserActivity's titleView and progressBar,
 * which it reads as fields, so both must be set before the first callback arrives.
 */
package com.sytevo.hongkong.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the page title in the title bar, and the load progress in the bar until loading ends. */
class BrowserChromeClient extends WebChromeClient {

	private final WebBrowserActivity activity;

	BrowserChromeClient(WebBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.titleView.setText(title);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		// Only exactly 100 hides the bar: a report of 40 shows it, and a later load that reports
		// under 100 brings it back.
		activity.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
	}
}
