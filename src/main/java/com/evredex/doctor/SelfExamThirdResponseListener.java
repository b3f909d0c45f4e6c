/*
 * Fills the self-examination list from the reply to the third touch listener's request. On an OK
 * result the "info" list replaces the adapter data; other result codes leave the list unchanged.
 */
package com.evredex.doctor;

import java.util.List;
import java.util.Map;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

class SelfExamThirdResponseListener implements ApiCallbacks.ResponseListener{

	final SelfExamThirdTouchListener touchListener;
	
	SelfExamThirdResponseListener(SelfExamThirdTouchListener t){
		touchListener = t;
	}
	
	@Override
	public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
		if(resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
	        Map resultParam = response.getData();
	        List resultList = (List) resultParam.get("info");
	        touchListener.activity.adapter.setData(resultList, "", false);
	        // Needed so the list view redraws with the data set just above.
	        touchListener.activity.adapter.notifyDataSetChanged();
	    }	        
	}

}
