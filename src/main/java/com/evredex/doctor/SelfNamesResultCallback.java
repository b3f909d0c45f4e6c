/*
 * Handles the reply to the self-examination names request by handing its "info" list to the
 * screen's adapter.
 */
package com.evredex.doctor;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.List;

/** Fills the self-examination list with the "info" rows of SelfExamSixthTouchListener's request. */
class SelfNamesResultCallback implements ApiCallbacks.ResponseListener {
	final SelfExamSixthTouchListener touchListener;

	SelfNamesResultCallback(SelfExamSixthTouchListener t) {
		touchListener = t;
	}

	@Override
	public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
		// Any code other than OK leaves the list as it was; the redraw follows setData so that the
		// new rows show.
		if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
			touchListener.activity.adapter.setData((List) response.getData().get("info"), "", false);
			touchListener.activity.adapter.notifyDataSetChanged();
		}
	}
}
