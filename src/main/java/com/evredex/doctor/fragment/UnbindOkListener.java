/*
 * Confirms unbinding in three steps: it dismisses the dialog, calls AppPrefs.clear for the
 * fragment's activity, then notifies the host through HomeFragment's logoutListener.
 */
package com.evredex.doctor.fragment;

import android.app.Dialog;
import android.view.View;

import com.evredex.doctor.app.AppPrefs;

class UnbindOkListener implements View.OnClickListener {

	final MenuClickListener menuListener;
	private final Dialog dialog;

	UnbindOkListener(MenuClickListener menuClickListener, Dialog dialog) {
		super();
		this.menuListener = menuClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppPrefs.clear(menuListener.fragment.getActivity());
		menuListener.fragment.logoutListener.onLogout();
	}

}
