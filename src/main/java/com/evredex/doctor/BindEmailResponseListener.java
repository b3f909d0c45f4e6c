/*
 * Completes the bind-mailbox request. It closes the screen when the reply's status is 1, showing
 * the server's msg, or when the status is 0, showing a failure toast.
 */
package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class BindEmailResponseListener implements ResponseListener {
	final BindEmailClickListener parent;

	BindEmailResponseListener(BindEmailClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(ResultCode code, ApiResponse res) {
		// Every result dismisses the progress indicator. A result code other than OK shows an
		// error and keeps the screen open.
		parent.activity.dismissProgress();
		if (code == ResultCode.RESP_RESULT_OK) {
			Map<String, Object> map = res.getDataMap();
			// The status is compared as a string, so "1" and the number 1 match alike. Any status
			// other than 1 or 0 leaves the screen open with no message.
			if (map.get("status").toString().equals("1")) {
				Toast.makeText(parent.activity.context, map.get("msg") + "",
						Toast.LENGTH_LONG).show();
				parent.activity.finish();
			} else if (map.get("status").toString().equals("0")) {
				Toast.makeText(parent.activity.context, "修改失败！",
						Toast.LENGTH_LONG).show();
				parent.activity.finish();
			}
		} else {
			Toast.makeText(parent.activity.context, "修改失败！",
					Toast.LENGTH_LONG).show();
		}
	}
}
