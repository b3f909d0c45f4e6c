/*
 * Completes a health record save. It hides progress, shows the reply's message as a toast for
 * every result, and closes the editor only on an OK result.
 */
package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

class RecordSaveResponseListener implements ResponseListener {
	final HPDSEditMyHealthRecordActivity activity;
	
	RecordSaveResponseListener(HPDSEditMyHealthRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(ResultCode code, ApiResponse res) {
		this.activity.dismissProgressDialog();
		Toast.makeText(activity, res.getMessage(), Toast.LENGTH_SHORT).show();
		if (code == ResultCode.RESP_RESULT_OK) {
			activity.finish();
		}
	}
}
