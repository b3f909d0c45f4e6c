/*
 * Closes the fragment's photo source dialog and does nothing else.
 */
package com.evredex.doctor.fragment;

import android.view.View;

/**
 * @class 取消
 * 
 */
class DismissClickListener implements View.OnClickListener {
	final InquiryFragment owner;
	
	DismissClickListener(InquiryFragment obj) {
		owner = obj;
	}
	
	@Override
	public void onClick(View v) {
		owner.cameraDialog.dismiss();
	}
}
