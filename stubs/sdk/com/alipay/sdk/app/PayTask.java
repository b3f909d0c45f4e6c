package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask: no payment can be made here, so every order answers
 * unpaid (status 6001, the user cancelled).
 */
public class PayTask {

	private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

	public PayTask(Activity activity) {
	}

	/** Pays the signed order: answers the raw result string, "resultStatus={...};memo={...};result={...}". */
	public String pay(String orderInfo) {
		return UNPAID;
	}
}
