package com.evredex.doctor;

import android.widget.Toast;

import com.evredex.doctor.app.AddressStore;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

/**
 * Saves the user data when status is "1". Every response hides the dialog; any OK response closes
 * the screen.
 */
class RegisterSubmitResponseListener implements ApiCallbacks.ResponseListener{

	final RegisterSubmitClickListener clickListener;
	
	RegisterSubmitResponseListener(RegisterSubmitClickListener cl){
		clickListener = cl;
	}
	
	@Override
	public void onResponse(ApiCallbacks.ResultCode resultCode, ApiResponse response) {
		clickListener.activity.hideLoadingDialog();
		if (resultCode == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
	          Map m = response.getData();
	          // Comparison is by toString, so Integer 1 and "1" both match but 1.0 does not. A
	          // missing status throws NullPointerException.
	          if (m.get("status").toString().equals("1")) {
	            Toast.makeText(clickListener.activity.context, "注册成功！", Toast.LENGTH_LONG).show();
	  			// The whole response map is saved. The default address is saved separately only
	  			// when the user map has one.
	  			AppPrefs.saveUserInfo(clickListener.activity.context, response.getData());
	  			Map user = (Map)m.get("user");
	  			if (user.get("default_address") instanceof Map) {
	  				Map map = (Map)user.get("default_address");
	  				AddressStore.saveDefaultAddress(clickListener.activity.context, map);
	  			}
	          } else  {
	            Toast.makeText(clickListener.activity.context, "注册失败！", Toast.LENGTH_LONG).show();
	          }
		  	// This runs on every OK response, success or failure. Non-OK codes leave the screen
		  	// open.
		  	clickListener.activity.finish();
		} else {
			Toast.makeText(clickListener.activity.context, "注册失败！", Toast.LENGTH_LONG).show();
		}
	}

}
