package com.evredex.doctor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailsWebViewClient extends WebViewClient {
	final HPDSDetailsWebActivity activity;

	DetailsWebViewClient(HPDSDetailsWebActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		// Turns on automatic image loading each time a page finishes.
		activity.webView.getSettings().setLoadsImagesAutomatically(true);

		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// 开始加载
		super.onPageStarted(view, url, favicon);
	}

	/**
	 * Load errors are ignored and nothing is shown.
	 */
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// 加载错误
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// mailto/geo/tel links go to external apps, all others stay in the WebView
		if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} else {
			// Every other URL gets the parameter added to its query, so "page.html" loads as
			// "page.html?source=app".
			view.loadUrl(HPDSDetailsWebActivity.appPageUrl(url));
		}
		// Returning true keeps the WebView from loading the original URL itself, because both
		// branches have already handled it.
		return true;
	}

}
