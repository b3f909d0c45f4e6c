package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

class ForgetPasswordCodeCallback implements ApiCallbacks.ResponseListener {
    final ForgetPasswordClickListener owner;

    ForgetPasswordCodeCallback(ForgetPasswordClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
        // Every result dismisses the progress dialog. An OK result toasts success; any other code
        // shows the server message.
        owner.activity.dismissProgressDialog();
        if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            Toast.makeText(owner.activity.context, "发送短信验证码成功", Toast.LENGTH_LONG).show();
        } else {
            String errMsag = response.getMessage();
            Toast.makeText(owner.activity.context, errMsag, Toast.LENGTH_LONG).show();
        }
    }
}
