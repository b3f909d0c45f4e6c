/*
 * Shows the crop screen's loading view on message 2000 and hides it on 2001. Before hiding, it
 * removes any queued 2000 so that a late show cannot follow the hide.
 */
package com.evredex.doctor;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CropImageHandler extends Handler {

	final CropImageActivity activity;

	CropImageHandler(CropImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 2000:
			this.activity.loadingView
					.setVisibility(View.VISIBLE);
			break;
		case 2001:
			this.activity.handler
					.removeMessages(2000);
			this.activity.loadingView
					.setVisibility(View.INVISIBLE);
			
			break;
		}
	}
}
