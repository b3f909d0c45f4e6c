package com.umeng.fb.d;

import java.util.Map;

/**
 * Stand-in for the Umeng feedback SDK's UserInfo (obfuscated name com.umeng.fb.d.g).
 */
public class g {

	private Map<String, String> contact;

	/** getContact: null until set. */
	public Map<String, String> d() {
		return contact;
	}

	/** setContact. */
	public void a(Map<String, String> contact) {
		this.contact = contact;
	}
}
