package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

/**
 * Reacts to the send-code request. The loading dialog is always hidden; RESP_RESULT_OK shows
 * the sent toast and other result codes show a failure toast.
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
	     } else {
	          Toast.makeText(clickListener.activity.context, "验证码发送失败！", Toast.LENGTH_LONG).show();
	     }
	     clickListener.activity.hideLoadingDialog();
	}
	
}
