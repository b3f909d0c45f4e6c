/*
 * Handles the reply to the payment-info request made by OrderDetailFragment. It closes the
 * progress dialog and toasts the server message. On success it fills an AlipayPayment from the
 * order fields and the "alipay" sub-map, then starts payment, passing the fragment's handler so
 * the outcome can come back to it.
 */
package com.evredex.doctor.fragment;

import android.widget.Toast;

import com.evredex.doctor.alipay.AlipayPayment;
import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.util.Map;

class AlipayInfoCallback implements ResponseListener {
	final OrderDetailFragment fragment;
	
	AlipayInfoCallback(OrderDetailFragment obj) {
		fragment = obj;
	}

	@Override
	public void onResponse(ResultCode code, ApiResponse response) {
		fragment.dismissProgressDialog();
		Toast.makeText(fragment.getActivity(), response.getMessage(),
				Toast.LENGTH_SHORT).show();
		if (code == ResultCode.RESP_RESULT_OK) {
			@SuppressWarnings("unchecked")
			Map<String, Object> data = (Map<String, Object>) response.getData();
			@SuppressWarnings("unchecked")
			Map<String, Object> aliData = (Map<String, Object>) data
					.get("alipay");
			// Without the "alipay" map nothing is paid, and the toast above is the only feedback.
			if (aliData != null) {
				AlipayPayment payment = new AlipayPayment(fragment.handler,
						fragment.getActivity());
				payment.subject = "示例药店APP订单";
				payment.body = "示例药店APP订单";
				// orderInfo must already be filled by onDataLoaded, and order_sn must be present
				// because it is read with toString.
				payment.totalFee = "" + fragment.orderInfo.get("order_amount");
				payment.outTradeNo = fragment.orderInfo.get("order_sn").toString();
				payment.partnerId = "" + aliData.get("EVREDEX_ID");
				payment.sellerId = ""
						+ aliData.get("EVREDEX_COLLECTION_ID");
				payment.privateKey = "" + aliData.get("EVREDEX_KEY");
				payment.alipayPublicKey = "" + aliData.get("AILIPAY_KEY");
				payment.notifyUrl = "" + aliData.get("CALLBACK_URL");
				payment.pay();
			}
		}
	}
}
