/*
 * Follows the same sequence as the QQ and Sina reply handler. On OK with status "1", it saves the
 * full reply via AppPrefs.saveLoginInfo, saves default_address through AddressStore only when it
 * is a map, and finishes the login screen. An OK reply with any other status leaves the screen
 * open and shows nothing.
 */
package com.evredex.doctor;

import com.evredex.doctor.app.AddressStore;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

/**
 * Handles the open_login reply for WeChat login. Result codes other than OK only dismiss the loading dialog.
 */
class WeixinLoginResultCallback implements ResponseListener{

	final WeixinDataListener host;
	WeixinLoginResultCallback(WeixinDataListener host) {
		this.host = host;
	}
	
	@Override
	public void onResponse(ResultCode resultCode, ApiResponse response) {
		host.host.activity.dismissLoadingDialog();
		if (resultCode == ResultCode.RESP_RESULT_OK) {
			
            Map<String, Object> openLoginMap = response.getData();
			
			if (openLoginMap.get("status").toString().equals("1")) {
            	AppPrefs.saveLoginInfo(host.host.activity.context, response.getData());
            	Map<String, Object> user = (Map<String, Object>) openLoginMap
            			.get("user");
            	// A non-map default_address, such as a string or null, becomes null here, so the
            	// save below is skipped; the "user" map itself must be present.
            	Object defaultAddress = user.get("default_address");
            	Map<String, Object> defaultAddressMap = defaultAddress instanceof Map
            			? (Map<String, Object>) defaultAddress : null;
            	
            	if (defaultAddressMap != null && (!defaultAddressMap.equals(""))) {
                	AddressStore.saveAddress(host.host.activity.context, defaultAddressMap);
            	} 
            	
            	host.host.activity.finish();
			}
		}
	}

}
