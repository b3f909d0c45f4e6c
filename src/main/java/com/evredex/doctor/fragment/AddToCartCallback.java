/*
 * Turns the reply to an add-to-cart request into a short toast on the order screen's activity.
 * When the call succeeded, the toast text is a fixed message chosen from the numeric "status"
 * field of the response data.
 */
package com.evredex.doctor.fragment;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class AddToCartCallback implements ResponseListener {
	final OrderDetailFragment fragment;
	
	AddToCartCallback(OrderDetailFragment obj) {
		fragment = obj;
	}
	
	@Override
	public void onResponse(ResultCode code, ApiResponse response) {
		String msg = response.getMessage();
		if (code == ResultCode.RESP_RESULT_OK) {
			@SuppressWarnings("unchecked")
			Map<String, Object> result = (Map<String, Object>) response
					.getData();
			// Prefixing "" turns a numeric or string status into text for parseInt; a status with
			// no case below, such as 5, keeps the server message read above.
			String status = "" + result.get("status");
			switch (Integer.parseInt(status)) {
			case 0:
				msg = "添加购物车失败!";
				break;
			case 1:
				msg = "添加到购物车成功!";
				break;
			case 2:
				msg = "添加购物车失败!";
				break;
			case 3:
				msg = "添加购物车失败!";
				break;
			case 4:
				msg = "添加购物车失败!";
				break;
			case 6:
				msg = "该商品在购物车已存在!";
				break;
			}
		}
		Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT)
				.show();
	}
}
