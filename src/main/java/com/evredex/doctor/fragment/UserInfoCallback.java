/*
 * Receives the user-info response requested by HomeFragment; when its "status" is "1", it saves
 * the whole response through AppPrefs and the user's default address through AddressStore.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.app.AddressStore;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class UserInfoCallback implements ApiCallbacks.ResponseListener {
	final HomeFragment fragment;

	UserInfoCallback(HomeFragment h) {
		fragment = h;
	}

	@Override
	public void onResponse(ApiCallbacks.ResultCode result, ApiResponse resp) {
		// Non-OK result codes and statuses other than "1" leave stored data unchanged.
		if (result == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
			@SuppressWarnings("unchecked")
			Map<String, Object> items = (Map<String, Object>) resp.getData();
			String status = items.get("status").toString();

			if (status.equals("1")) {
				AppPrefs.saveUserInfo(fragment.context, items);

				@SuppressWarnings("unchecked")
				Map<String, Object> user = (Map<String, Object>) items
						.get("user");
				@SuppressWarnings("unchecked")
				Map<String, Object> address = user.get("default_address") instanceof Map
						? (Map<String, Object>) user.get("default_address") : null;

				AddressStore.save(fragment.context, address);
			}

		}
	}

}
