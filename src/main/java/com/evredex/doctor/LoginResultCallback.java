/*
 * Receives the password-login reply and dismisses the loading dialog first for every result code.
 * An OK code with status "1" saves the whole reply through AppPrefs.saveLoginInfo and saves the
 * user's default_address through AddressStore when it is a map. It then closes the login screen.
 * Any other status shows a failure toast. RESP_STATE_OTHERERR shows the server's message, and
 * other codes show nothing.
 */
package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.app.AddressStore;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class LoginResultCallback implements ResponseListener{

	final LoginClickListener host;
	
	LoginResultCallback(LoginClickListener host) {
		this.host = host;
	}

	@Override
	public void onResponse(ResultCode resultCode, ApiResponse response) {
		host.activity.dismissLoadingDialog();
		if (resultCode == ResultCode.RESP_RESULT_OK) {
            Map<String, Object> userMap = response.getData();

            if (userMap.get("status").toString().equals("1")) {
                Toast.makeText(host.activity.context, "登录成功！", Toast.LENGTH_LONG ).show();
            	AppPrefs.saveLoginInfo(host.activity.context, response.getData());
            	Map<String, Object> user = (Map<String, Object>) userMap.get("user");
            	// instanceof is false for null and for non-map values such as a string, so those
            	// skip the address save.
            	if (user.get("default_address") instanceof Map) {
            		Map<String, Object> defaultAddressMap= (Map<String, Object>)user.get("default_address");
                	AddressStore.saveAddress(host.activity.context, defaultAddressMap);
            	}
            	host.activity.finish();
            } else {
                Toast.makeText(host.activity.context, "登录失败！", Toast.LENGTH_LONG ).show();
            }


		} else if (resultCode == ResultCode.RESP_STATE_OTHERERR) {
			Toast.makeText(host.activity.context, response.getMessage(), Toast.LENGTH_LONG ).show();
		}
	}

}
