/*
 * Shows a pharmacy web page in a ProgressWebView and lets the page's JavaScript add goods to the
 * cart or open the cart through a bridge object registered under the name "android". onCreate sets
 * the layout, then initWebView sets caching, JavaScript, viewport and zoom, and loads either the
 * address returned for "wapurl" or a built-in fallback page. The bridge reads the stored user_id
 * on each call. With none it opens HYDSLoginActivity. Otherwise addCart sends an
 * "evredex.cart.add" ApiRequest through RequestTask and RequestExecutor, and openCart starts
 * HPDSAddShoppingCartActivity. Back presses walk back through the web history before leaving the
 * activity.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.ProgressWebView;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

/**
 * 药房
 * 
 *
 */
public class HPDSPharmacyFragmentActivity extends BaseActivity{
	Intent intent = null;
	ProgressWebView webView;
	private WebViewClient webViewClient = new PharmacyWebViewClient(
			HPDSPharmacyFragmentActivity.this);
	com.evredex.doctor.component.LoadingDialog webViewHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdspharmacy_fragment);
		com.umeng.a.b_2.e(this);
		initWebView();
	}
	
	private void initWebView() {
		String waprutl = com.umeng.a.b_2.f(this,
				"wapurl");
		webView = (ProgressWebView) this.findViewById(R.id.progressWebView);
		// Cached copies are served whenever present, even if expired, and the network is used only
		// when nothing is cached.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// 设置缓存模式
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Registered before loadUrl so that the interface exists from the first page load. The
		// page calls android.addCart(id, count) and android.openCart().
		webView.addJavascriptInterface(new CartJsInterface(), "android");
		// A null or empty value falls back to the built-in page address.
		if (waprutl != null && !waprutl.equals("")) {
			 webView.loadUrl(waprutl);
		} else {
			webView.loadUrl("http://m.pharmacy.example/app.html");
		}
		// 设置网页缩放系数
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int densityDpi = dm.densityDpi;
		// Density buckets map to zoom levels: 120 dpi gives CLOSE, 160 gives MEDIUM and 240 gives
		// FAR. Any other value, for example 320 or 480, keeps the WebView default.
		if (densityDpi == 120) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		} else if (densityDpi == 160) {
			webView.getSettings().setDefaultZoom(
					WebSettings.ZoomDensity.MEDIUM);
		} else if (densityDpi == 240) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}

	}

	// 设置回退
	// 覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while the WebView has history. On the first page the event reaches
		// the Activity's default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回webView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Its methods are invoked by page JavaScript on the WebView's bridge thread, not on the UI
	 * thread.
	 */
	public class CartJsInterface {
		final HPDSPharmacyFragmentActivity activity = HPDSPharmacyFragmentActivity.this;

		@JavascriptInterface
		public void addCart(int goods_id, int goods_number) {
			// A missing or empty stored user_id opens the login screen instead of sending a
			// request.
			String user_id=AppPrefs.getString(HPDSPharmacyFragmentActivity.this,
					"user_id");
			if (user_id==null||user_id.equals("")) {
				Intent intent=new Intent();
				intent.setClass(getApplicationContext(), HYDSLoginActivity.class);
				startActivity(intent);
			} else {
				// getClass() here is the inner bridge class, so the tag is "CartJsInterface".
				String requestTag = String.format(getClass().getSimpleName());
				ApiRequest addCartRequest = new ApiRequest("evredex.cart.add",
						requestTag);
				addCartRequest.addParam("goods_id", String.valueOf(goods_id));
				addCartRequest.addParam("goods_number", String.valueOf(goods_number));
				addCartRequest.addParam("session_id", "1991");
				addCartRequest.addParam("source", "2");
				addCartRequest.addParam("user_id", AppPrefs.getString(
						HPDSPharmacyFragmentActivity.this,
						"user_id"));
				// The executor runs the task and hands the outcome to AddCartCallback, which is
				// given this bridge object.
				RequestTask addCartRequestTask = new RequestTask(
						HPDSPharmacyFragmentActivity.this, addCartRequest);
				RequestExecutor addCartRequestExecutor = new RequestExecutor(
						HPDSPharmacyFragmentActivity.this, addCartRequestTask,
						new AddCartCallback(this));
				addCartRequestExecutor.execute();
			}

		}

		@JavascriptInterface
		public void openCart() {
			// Same login gate as addCart, so only a user with a stored user_id reaches the cart
			// screen.
			String user_id=AppPrefs.getString(HPDSPharmacyFragmentActivity.this,
					"user_id");
			if (user_id==null||user_id.equals("")) {
				Intent intent=new Intent();
				intent.setClass(getApplicationContext(), HYDSLoginActivity.class);
				startActivity(intent);
			} else {
			Intent intent=new Intent();
			intent.setClass(getApplicationContext(), HPDSAddShoppingCartActivity.class);
			startActivity(intent);
			}
		}
	}

}
