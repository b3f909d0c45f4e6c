/*
 * Opens a web page given by the launching intent. The "title" extra fills the header text and the
 * "url" extra is loaded into a ProgressWebView after its settings are configured. The back row
 * uses a listener given this activity. The WebView is set up and loaded only when the url is
 * non-empty.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.evredex.doctor.component.ProgressWebView;

public class HPDSLoadingWapActivity extends BaseActivity {
	
	private ProgressWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpds_open_wap);
		
		initViews();
	}
	
	/**
	 * Initialize the view
	 */
	private void initViews() {
		// Precondition: the "url" extra must be present, because a missing extra leaves url null
		// and the isEmpty call below throws.
		String url = getIntent().getStringExtra("url");
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.rel_back).setOnClickListener(new LoadingWapBackListener(this));
		
		if (!url.isEmpty()) {
			webView = (ProgressWebView) findViewById(R.id.webview);
	        WebSettings settings = webView.getSettings();
	        // A cached copy is used whenever one exists, even if expired, and the network only
	        // when none does.
	        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	        settings.setJavaScriptEnabled(true);

	        settings.setSupportZoom(true);          //support zoom
	        // Together with the wide viewport, this makes a page open zoomed out to fit the screen
	        // width.
	        settings.setLoadWithOverviewMode(true);
	        settings.setUseWideViewPort(true);
	        webView.setVerticalScrollBarEnabled(false);
	        webView.setHorizontalScrollBarEnabled(false);

	        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	        settings.setBuiltInZoomControls(true);

	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        int mDensity = metrics.densityDpi;

	        // The default zoom is picked by exact density: 120 gives CLOSE, 160 MEDIUM and 240
	        // FAR. Any other value, such as 320 or 480, keeps the WebView's default.
	        if (mDensity == 120) {
	            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
	        } else if (mDensity == 160) {
	            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
	        } else if (mDensity == 240) {
	            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
	        }

	        webView.loadUrl(url);
		}
	}

}
