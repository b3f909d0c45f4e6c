package com.evredex.doctor.fragment;

import android.webkit.WebViewClient;

/**
 * Keeps the links of a WebViewFragment page inside its WebView.
 */
class PageWebViewClient extends WebViewClient {
	final WebViewFragment fragment;

	PageWebViewClient(WebViewFragment fragment) {
		this.fragment = fragment;
	}
}
