package com.evredex.doctor.component;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The article body shown in a list header: a plain WebView.
 */
public class MyWebView extends WebView {
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
