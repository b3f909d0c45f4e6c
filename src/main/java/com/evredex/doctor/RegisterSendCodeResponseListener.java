package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

/**
 * Reacts to the send-code request. Only RESP_RESULT_OK shows the toast and hides the loading
 * dialog. Other result codes do nothing here.
 */
class RegisterSendCodeResponseListener implements ApiCallbacks.ResponseListener{

	final RegisterSendCodeClickListener clickListener;
	
	RegisterSendCodeResponseListener(RegisterSendCodeClickListener cl){
		clickListener = cl;
	}
	
	@Override
	public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
		if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
	          Toast.makeText(clickListener.activity.context, "验证码已发送！", Toast.LENGTH_LONG).show();
	          clickListener.activity.hideLoadingDialog();
	     }
	}
	
}
