/*
 * Shows a single web page whose address arrives in the "url" intent extra, together with a back
 * arrow, a title view and a progress bar. JavaScript, DOM storage, automatic window opening and
 * default caching are switched on. A chrome client and a page client, both given this activity,
 * are attached. The back key walks back through the WebView history before leaving the activity.
 */
package com.sytevo.hongkong.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytevo.japan.R;

public class WebBrowserActivity extends BaseActivity
{
    private ImageView backButton;
    TextView titleView;
	private WebView webView;
    ProgressBar progressBar;

	@Override
	public void onBackPressed() 
	{
		// if web can go back, web goback
		if (webView != null && webView.canGoBack()) 
		{
			webView.goBack();
		} 
		else 
		{
			super.onBackPressed();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        backButton.setOnClickListener(new BackButtonClickListener(this));

        // SearchActivity.search puts an encoded search URL here. The value is null when the extra
        // is absent.
        String url = getIntent().getStringExtra("url"); 
        
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); 
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new BrowserChromeClient(this)); 
        webView.setWebViewClient(new BrowserWebViewClient(this));
	}
}
