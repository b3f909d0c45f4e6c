/*
 * Hosts a full-size ProgressWebView that loads one URL with JavaScript, zoom and single-column
 * layout turned on. The URL is set by newInstance and, when the fragment is recreated and the
 * field is empty, read back from the arguments before loading. After loading starts, the default
 * zoom is chosen from the screen density.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.evredex.doctor.component.ProgressWebView;

public class WebViewFragment extends Fragment {

	private String url;

	ProgressWebView webView;

	/**
	 * Created with the fragment and set on each web view that onCreateView builds.
	 */
	private WebViewClient webViewClient = new PageWebViewClient(this);

	public static Fragment newInstance(String url) {
		WebViewFragment newFragment = new WebViewFragment();
		newFragment.url = url;
		Bundle args = new Bundle();
		args.putString("url", url);
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		webView = new ProgressWebView(getActivity());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(layoutParams);
		// Cached pages are used even when expired, and the network is used only when no cached
		// copy exists.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webView.getSettings().setUseWideViewPort(true); // 将图片调整到适合webview的大小
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
		webView.setWebViewClient(webViewClient);

		if (url == null && getArguments() != null) {
			url = getArguments().getString("url");
		}
		webView.loadUrl(url);

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		int mDensity = metrics.densityDpi;
		// Densities of 240, 160 and 120 dpi map to FAR, MEDIUM and CLOSE; any other density keeps
		// the settings' default zoom.
		if (mDensity == 240) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (mDensity == 160) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else if (mDensity == 120) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}

		return webView;

	}

}
