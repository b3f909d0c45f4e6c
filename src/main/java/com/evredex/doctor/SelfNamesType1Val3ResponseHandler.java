/*
 * Receives the reply to the getSelfNames request sent by SelfNamesType1Val3TouchListener. On
 * RESP_RESULT_OK it loads the "info" list into the activity's adapter and redraws; other outcomes
 * change nothing.
 */
package com.evredex.doctor;

import java.util.HashMap;
import java.util.List;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

class SelfNamesType1Val3ResponseHandler implements ApiCallbacks.ResponseListener {
    
    final SelfNamesType1Val3TouchListener listener;
    
    
    
    SelfNamesType1Val3ResponseHandler(SelfNamesType1Val3TouchListener incomingListener) {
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
