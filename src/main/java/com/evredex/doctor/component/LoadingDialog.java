package com.evredex.doctor.component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Dialog showing the given content view in the given theme.
 */
public class LoadingDialog extends Dialog {
	/**
	 * A width or height of 0, which every caller passes, keeps the window wrapped round the
	 * content.
	 */
	public LoadingDialog(Context context, int width, int height, View layout, int theme) {
		super(context, theme);
		setContentView(layout);
		if (width > 0 && height > 0)
			getWindow().setLayout(width, height);
	}
}
