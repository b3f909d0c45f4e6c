/*
 * Receives the change-password reply and dismisses the loading dialog for every result code. An OK
 * code always closes the screen, and shows the success toast only when status is "1". Any other
 * code leaves the screen open with no message.
 */
package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class ChangePasswordResultCallback implements ResponseListener{

	final ChangePasswordClickListener2 clickHandler;
	
	ChangePasswordResultCallback(ChangePasswordClickListener2 clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public void onResponse(ResultCode resultCode, ApiResponse response) {
		clickHandler.activity.dismissLoadingDialog();
		if (resultCode == ResultCode.RESP_RESULT_OK) {		

			clickHandler.activity.finish();
			Map<String, Object> userChangePwdMap = response.getData();
			if (userChangePwdMap.get("status").toString().equals("1")) {
				Toast.makeText(clickHandler.activity.context, "密码修改成功！", Toast.LENGTH_LONG).show();
			}
		}
	}

}
