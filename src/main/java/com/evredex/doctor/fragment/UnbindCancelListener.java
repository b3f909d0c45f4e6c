/*
 * Closes the unbind confirmation dialog built by MenuClickListener and leaves stored data
 * untouched.
 */
package com.evredex.doctor.fragment;

import android.app.Dialog;
import android.view.View;

class UnbindCancelListener implements View.OnClickListener {

	final MenuClickListener menuListener;
	private final Dialog dialog;

	UnbindCancelListener(MenuClickListener menuClickListener, Dialog dialog) {
		super();
		this.menuListener = menuClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
