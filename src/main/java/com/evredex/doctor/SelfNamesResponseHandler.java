/*
 * Handles the reply to the getSelfNames request started by a SelfNamesTouchT1V1S1. On
 * RESP_RESULT_OK it shows the reply's "info" list in that listener's activity adapter; any other
 * outcome leaves the adapter as it was.
 */
package com.evredex.doctor;

import java.util.HashMap;
import java.util.List;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

class SelfNamesResponseHandler implements ApiCallbacks.ResponseListener {
    
    final SelfNamesTouchT1V1S1 listener;
    
    
    
    SelfNamesResponseHandler(SelfNamesTouchT1V1S1 incomingListener) {
        listener = incomingListener;
    }
    
    
    
    
    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(ApiCallbacks.ResultCode outcome, ApiResponse data) {
        if (outcome == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            // Only the List part of this cast is checked at runtime; the map element types are
            // taken on trust until they are read.
            List<HashMap<String,String>> result = (List<HashMap<String,String>>)data.getResult().get("info");
            listener.activity.adapter.setData((List) result, "", false);
            listener.activity.adapter.notifyDataSetChanged();
        }
    }
}
