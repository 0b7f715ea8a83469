/*
 * Decides where a link followed in a WebView goes: web links load in the same view, and every
 * other scheme becomes an ACTION_VIEW intent for the system to resolve.
 */
package com.sytevo.hongkong.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http and https links in the same view and hands a link of any other scheme, such as the
 * shop app's travelshopsale:, to the system.
 */
public class BrowserWebViewClient extends WebViewClient {

	private final Context context;

	public BrowserWebViewClient(Context context) {
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://") || url.startsWith("https://")) {
			view.loadUrl(url);
		} else {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		// True in both branches stops the WebView from loading the url itself; the web branch has
		// already called loadUrl.
		return true;
	}
}
