/*
 * Shows a toast on the fragment's activity for a cart-add reply; with an OK result code the
 * reply's "status" picks the text: 1 means success, 6 means already in the cart, and 0, 2, 3 or 4
 * mean failure.
 */
package com.evredex.doctor.fragment;

import android.widget.Toast;

import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

// 异步请求执行结果
class CartAddResultCallback implements ApiCallbacks.ResponseListener {

	final ProductDetailsFragment fragment;

	CartAddResultCallback(final ProductDetailsFragment outer) {
		this.fragment = outer;
	}

	@Override
	public void onResponse(ApiCallbacks.ResultCode code, ApiResponse response) {

		String message = null;
		if (code == ApiCallbacks.ResultCode.RESP_RESULT_OK) {

			// The status is parsed from its string form, so an Integer or a numeric String both
			// work, while a value such as 1.0 throws NumberFormatException.
			switch (Integer.parseInt("" + response.getData().get("status"))) {
			case 1:
				message = "添加到购物车成功!";
				break;
			case 6:
				message = "该商品在购物车已存在!";
				break;
			case 2:
			case 3:
			case 4:
			case 0:
				message = "添加购物车失败!";
			default:
				break;
			}
		}
		Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT)
				.show();
	}
}
