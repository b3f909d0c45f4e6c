package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class FeedbackSubmitCallback implements ApiCallbacks.ResponseListener {
    final FeedbackClickListener owner;

    FeedbackSubmitCallback(FeedbackClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
        // The dialog is dismissed for every result. On OK, status "1" toasts the
        // server message and closes the screen. Any other status keeps the screen open.
        owner.activity.dismissProgressDialog();
        if(resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            Map<?,?> dataMap = response.getData();
            if(dataMap.get("status").toString().equals("1")) {
                Toast.makeText(owner.activity.context, response.getMessage(), Toast.LENGTH_LONG).show();
                owner.activity.finish();
            }
        } else {
            Toast.makeText(owner.activity.context, response.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
