/*
 * Receives the payment result as message what 1, with a result string in obj. It parses the
 * status, shows a toast for success, pending or failure, and finishes the activity in every one of
 * those cases.
 */
package com.evredex.doctor.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evredex.doctor.alipay.PayResult;

class PayResultHandler extends Handler {
	final OrderDetailFragment fragment;

	PayResultHandler(OrderDetailFragment obj) {
		fragment = obj;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// msg.obj must be a String; messages with other codes are ignored.
			PayResult payResult = new PayResult((String)msg.obj);
			payResult.parseResult();
			String resultStatus = payResult.getResultStatus();
			// resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(fragment.getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
				fragment.getActivity().finish();
			} else {
				// "8000"代表支付结果还在确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(fragment.getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
					fragment.getActivity().finish();
				} else {
					// 其他值判断为支付失败
					Toast.makeText(fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
					fragment.getActivity().finish();
				}
			}
			break;
		}
	}
}
