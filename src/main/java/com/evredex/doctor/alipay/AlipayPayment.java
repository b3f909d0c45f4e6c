package com.evredex.doctor.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Pays an order through the Alipay SDK: builds the order string from the fields, signs it with
 * the merchant's RSA key and hands it to the SDK on a worker thread. The SDK's raw result goes
 * to the handler as Message{what = 1, obj = result}; read it with PayResult.
 */
public class AlipayPayment {

	public String subject;
	public String body;
	public String totalFee;
	public String outTradeNo;
	public String partnerId;
	public String sellerId;
	public String privateKey;
	public String alipayPublicKey;
	public String notifyUrl;

	private final Handler handler;
	private final Activity activity;

	public AlipayPayment(Handler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	public void pay() {
		String orderInfo = "partner=\"" + partnerId + "\"&seller_id=\"" + sellerId + "\"&out_trade_no=\""
				+ outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + totalFee
				+ "\"&notify_url=\"" + notifyUrl + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
		final String payInfo;
		try {
			payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign(orderInfo), "UTF-8") + "\"&sign_type=\"RSA\"";
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		new Thread(new Runnable() {
			public void run() {
				String result = new PayTask(activity).pay(payInfo);
				handler.sendMessage(Message.obtain(handler, 1, result));
			}
		}).start();
	}

	/** SHA1withRSA over the order string with the Base64 PKCS#8 private key; "" if the key is unusable. */
	private String sign(String content) {
		try {
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			return "";
		} catch (IllegalArgumentException e) {
			return "";
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
