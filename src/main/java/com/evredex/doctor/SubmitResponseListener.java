/*
 * Handles the reply to a free call-back submission made through FreeCallBackClickListener, and
 * carries the department text chosen for it. The progress dialog is dismissed on every reply. With
 * an OK result, status "1" shows the server message, opens HPDSFreeCallBackSubmitActivity with the
 * data map and the department in a Bundle, and finishes the current screen. Status "0" shows a
 * fixed toast, and any other status or result shows nothing more.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.io.Serializable;
import java.util.Map;

class SubmitResponseListener implements
		ApiCallbacks.ResponseListener {

	private final String department;

	SubmitResponseListener(FreeCallBackClickListener freeCallBackClickListener,
			String department) {
		owner = freeCallBackClickListener;
		this.department = department;
	}

	@Override
	public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse apiResponse) {
		owner.activity.dismissProgressDialog();
		if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
			Map<String, Object> map = apiResponse.getData();
			// Appending "" gives the text "null" when the key is missing, so that reply falls
			// through both branches.
			String sendStatus = map.get("status") + "";
			if (sendStatus.equals("1")) {
				Toast.makeText(owner.activity.context, apiResponse.getMessage(), Toast.LENGTH_LONG)
						.show();
				map = apiResponse.getData();
				Intent intent = new Intent();
				intent.setClass(owner.activity,
						HPDSFreeCallBackSubmitActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", (Serializable) map);
				bundle.putString("tv_department", department);
				intent.putExtras(bundle);
				owner.activity.startActivity(intent);
				owner.activity.finish();
			} else if (sendStatus.equals("0"))
				Toast.makeText(owner.activity.context, "同一天 同一号码不可重复提交3次!!", Toast.LENGTH_LONG)
						.show();
		}
	}

	final FreeCallBackClickListener owner;
}
