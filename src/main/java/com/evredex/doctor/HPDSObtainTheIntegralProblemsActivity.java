/*
 * Displays a screen with a WebView and a back row whose FinishClickListener is given this
 * activity; initViews only looks up the WebView and loads nothing into it.
 */
package com.evredex.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class HPDSObtainTheIntegralProblemsActivity extends Activity {
	
	private RelativeLayout backLayout;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsobtain_the_integral_problems);
		
		initViews();
	}
	
	private void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new FinishClickListener(this));
	}

}
