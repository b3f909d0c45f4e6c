/*
 * Receives the reply to the code request started by RegisterSubmitListener. On an OK result with
 * status "1", it starts HPDSRegisterLoginCodeActivity with the phone number and password as extras
 * and finishes registration. Any other status shows a send-failure toast, and a non-OK result
 * shows the response's own message.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class SendCodeCallback implements ApiCallbacks.ResponseListener {

	final RegisterSubmitListener owner;
	private final String phoneNumber;
	private final String password;

	SendCodeCallback(RegisterSubmitListener owner, String string,
			String string2) {
		this.owner = owner;
		this.phoneNumber = string;
		this.password = string2;
	}

	@Override
	public void onResponse(ApiCallbacks.ResultCode errCode,
			ApiResponse response) {

		// The loading dialog closes first, whatever the outcome.
		owner.activity.dismissLoadingDialog();
		Map<String, Object> result = response.getData();
		if (errCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
			if (result.get("status").toString().equals("1")) {
				Toast.makeText(owner.activity.context,
						"发送短信验证码成功", Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.putExtra("phoneNumber", phoneNumber);
				intent.putExtra("pwd", password);
				intent.setClass(owner.activity.context,
						HPDSRegisterLoginCodeActivity.class);
				owner.activity.startActivity(intent);
				owner.activity.finish();
			} else {
				Toast.makeText(owner.activity.context, "短信验证码发送失败！",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(owner.activity.context,
					response.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
