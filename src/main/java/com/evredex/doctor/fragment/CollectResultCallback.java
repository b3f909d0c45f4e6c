/*
 * Handles the reply to the collect request sent by ProductDetailsClickListener. On an OK result
 * code it compares the reply's "status" text and shows a matching toast; status 1 also switches
 * the fragment's collection icon to its filled drawable. It reaches the fragment through the
 * listener's fragment field.
 */
package com.evredex.doctor.fragment;

import android.widget.Toast;

import com.evredex.doctor.R;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

/**
 * 收藏结果回调
 * 
 */
class CollectResultCallback implements ApiCallbacks.ResponseListener {

	final ProductDetailsClickListener outer;

	CollectResultCallback(final ProductDetailsClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onResponse(ApiCallbacks.ResultCode code, ApiResponse response) {
		if (code == ApiCallbacks.ResultCode.RESP_RESULT_OK) {
			Map<String, Object> result = response.getData();

			// The comparison goes through toString, so a numeric 1 and the string "1" match alike;
			// statuses other than 0 to 3 show nothing.
			if (result.get("status").toString().equals("1")) {
				Toast.makeText(outer.fragment.getActivity(), "收藏成功!",
						Toast.LENGTH_LONG).show();
				outer.fragment.collectionImage
						.setBackgroundResource(R.drawable.img_collection_pre);
			} else if (result.get("status").toString().equals("0")) {
				Toast.makeText(outer.fragment.getActivity(), "失败!", Toast.LENGTH_LONG)
						.show();
			} else if (result.get("status").toString().equals("3")) {
				Toast.makeText(outer.fragment.getActivity(), "商品已存在!",
						Toast.LENGTH_LONG).show();
			} else if (result.get("status").toString().equals("2")) {
				Toast.makeText(outer.fragment.getActivity(), "超过限制10个商品!",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
