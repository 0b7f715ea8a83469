/*
 * Builds a tab's page view: inflates layoutId, configures the WebView inside it and loads url each
 * time the view is made. A host checks canGoBack before calling goBack to step the page back.
 */
package com.sytevo.hongkong.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sytevo.hongkong.activity.BrowserWebViewClient;
import com.sytevo.japan.R;

/** A tab page: a layout holding R.id.webview, which shows the page at url. */
public abstract class WebPageFragment extends Fragment {

	private final int layoutId;
	private final String url;
	/**
	 * Set only in onCreateView, so it stays null until the view is first made.
	 */
	private WebView webView;

	WebPageFragment(int layoutId, String url) {
		this.layoutId = layoutId;
		this.url = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layoutId, container, false);
		webView = (WebView) view.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// Links stay in this view or go to the system, as BrowserWebViewClient decides.
		webView.setWebViewClient(new BrowserWebViewClient(getActivity()));
		// Runs on every view creation, so a recreated view starts again from url.
		webView.loadUrl(url);
		return view;
	}

	/** True only while this page is shown and has a page to go back to. */
	public boolean canGoBack() {
		return isAdded() && webView != null && webView.canGoBack();
	}

	public void goBack() {
		// Has no null check, so call it only after canGoBack returned true.
		webView.goBack();
	}
}
