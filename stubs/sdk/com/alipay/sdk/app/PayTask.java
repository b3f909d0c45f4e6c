package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask: no payment can be made here, so every order answers
 * unpaid (status 6001, the user cancelled), unless a test has set another answer.
 */
public class PayTask {

	/** The unpaid answer, the one pay gives unless a test sets another. */
	public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

	private static volatile String answer = UNPAID;

	/** For tests only (the app never calls it): the raw result pay answers from now on. */
	public static void setResultForTest(String result) {
		answer = result;
	}

	public PayTask(Activity activity) {
	}

	/** Pays the signed order: answers the raw result string, "resultStatus={...};memo={...};result={...}". */
	public String pay(String orderInfo) {
		return answer;
	}
}
