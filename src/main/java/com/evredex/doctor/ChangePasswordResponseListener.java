/*
 * Completes the password change. It always hides the progress indicator. Only an OK result with
 * status 1 shows the success toast and closes the screen; any other outcome leaves the screen open
 * with no message.
 */
package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class ChangePasswordResponseListener implements ResponseListener {
	final ChangePasswordClickListener parent;

	ChangePasswordResponseListener(ChangePasswordClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(ResultCode code, ApiResponse res) {
		parent.activity.dismissProgress();
		if (code == ResultCode.RESP_RESULT_OK) {
			Map<String, Object> map = res.getDataMap();
			if (map.get("status").toString().equals("1")) {
				Toast.makeText(parent.activity.context, "密码修改成功！",
						Toast.LENGTH_LONG).show();
				parent.activity.finish();
			}
		}
	}
}
