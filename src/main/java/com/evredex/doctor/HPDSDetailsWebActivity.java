/*
 * Loads the address from the "m_url" extra in a web view, with source=app added to its query. It
 * also exposes a JsBridge object to page scripts under the name "android". When a page calls
 * addCart, the bridge opens the login screen if no user id is stored. Otherwise it sends a
 * cart-add request through RequestTask and RequestExecutor, and AddCartResponseListener handles
 * the reply. The back key first steps back through the web view's history and only leaves the
 * screen when there is none.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.component.ProgressWebView;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

public class HPDSDetailsWebActivity extends BaseActivity {
	LoadingDialog helper;
	private Handler handler;
	/**
	 * Null until initWebView reads it from the intent.
	 */
	private String url = null;

	private WebViewClient webViewClient = new DetailsWebViewClient(this);

	public class JsBridge {
		final HPDSDetailsWebActivity activity = HPDSDetailsWebActivity.this;

		@JavascriptInterface
		public void addCart(int goodsId, int goodsNumber){
			
			String id = AppPrefs.getString(HPDSDetailsWebActivity.this,
					"user_id");
			// Both a missing and an empty stored id count as not logged in.
			if(id==null||id.equals("")){
				intent = new Intent();
				intent.setClass(getApplicationContext(), HYDSLoginActivity.class);
				startActivity(intent);
			}else{
				
				// Inside the bridge, this.getClass() is JsBridge, so the tag is "JsBridge" and not
				// the activity's name; the name has no format specifiers, so String.format returns
				// it unchanged.
				String tag = String.format(this.getClass().getSimpleName());
				ApiRequest apiRequest = new ApiRequest("evredex.cart.add", tag);
				apiRequest.addParam("goods_id", String.valueOf(goodsId));
				apiRequest.addParam("goods_number",
						String.valueOf(goodsNumber));
				apiRequest.addParam("session_id", "1991");
				apiRequest.addParam("source", "2");
				apiRequest.addParam("user_id", AppPrefs.getString(HPDSDetailsWebActivity.this, "user_id"));
				RequestTask task = new RequestTask(HPDSDetailsWebActivity.this,
						apiRequest);
				RequestExecutor executor = new RequestExecutor(
						HPDSDetailsWebActivity.this, task,
						new AddCartResponseListener(this));
				executor.execute();
			}
			
			
		}
	}

	ProgressWebView webView;
	Intent intent;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_web);
		initWebView();
	}

	private void initWebView() {
		url = getIntent().getStringExtra("m_url");
		findViewById(R.id.rel_back).setOnClickListener(createBackListener());
		webView = (ProgressWebView) findViewById(R.id.details_webview);
		// A cached copy is shown whenever one exists, even if it is stale, and the network is used
		// only otherwise.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setJavaScriptEnabled(true);// 可用JS
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Scripts reach the bridge as window.android, for example window.android.addCart(12, 1) to
		// add one unit of goods 12.
		webView.addJavascriptInterface(new JsBridge(), "android");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;

		// Only three densities set a zoom: 120 gives CLOSE, 160 gives MEDIUM and 240 gives FAR;
		// any other density, such as 320 or 480, keeps the default zoom.
		if (densityDpi == 120) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (densityDpi == 160) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (densityDpi == 240) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		webView.loadUrl(appPageUrl(url));

	}

	/** The page's address with source=app added to its query, as this screen loads every page. */
	static String appPageUrl(String url) {
		// For example, "page?id=5" becomes "page?id=5&source=app". A source parameter that is
		// already present is not replaced, so both values appear.
		return Uri.parse(url).buildUpon().appendQueryParameter("source", "app").build().toString();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the superclass has finished the screen, so the exit uses the slide-right
		// animation.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
	
	private View.OnClickListener createBackListener() {
		return new DetailsWebClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The activity handles the key only while the web view has history; otherwise the default
		// back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
