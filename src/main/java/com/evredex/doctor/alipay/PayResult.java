package com.evredex.doctor.alipay;

/**
 * The Alipay SDK's result string, "resultStatus={9000};memo={...};result={...}". Status "9000"
 * is paid, "8000" is awaiting confirmation, anything else is not paid.
 */
public class PayResult {

	private final String raw;
	private String resultStatus;

	public PayResult(String raw) {
		this.raw = raw;
	}

	public void parseResult() {
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus={")) {
				resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf("}"));
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
