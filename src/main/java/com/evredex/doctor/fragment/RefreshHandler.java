/*
 * Refreshes the fragment's photo grid adapter when a message with what 1 arrives; every message
 * still goes on to the base Handler.
 */
package com.evredex.doctor.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final InquiryFragment.PhotoGridAdapter loader;

	RefreshHandler(InquiryFragment.PhotoGridAdapter obj) {
		loader = obj;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			loader.fragment.photoAdapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(message);
	}
}
