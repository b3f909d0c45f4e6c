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
        // An OK result toasts success and dismisses the progress dialog. Any other code dismisses
        // the progress dialog and shows the server message.
        if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
            Toast.makeText(owner.activity.context, "发送短信验证码成功", Toast.LENGTH_LONG).show();
            owner.activity.dismissProgressDialog();
        } else {
            owner.activity.dismissProgressDialog();
            String errMsag = response.getMessage();
            Toast.makeText(owner.activity.context, errMsag, Toast.LENGTH_LONG).show();
        }
    }
}
