/*
 * Shows a short toast saying at most five pictures can be chosen whenever GridItemClickListener
 * sends message 0; other message codes are ignored.
 */
package com.evredex.doctor.choosepicture;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MaxSelectHandler extends Handler {
	
	final ImageGridActivity activity;
	
	MaxSelectHandler(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(this.activity, "最多选择5张图片", Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
