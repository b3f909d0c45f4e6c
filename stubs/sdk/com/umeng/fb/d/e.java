package com.umeng.fb.d;

/**
 * Stand-in for the Umeng feedback SDK's user reply (obfuscated name com.umeng.fb.d.e).
 */
public class e {

	final String content;

	e(String content) {
		this.content = content;
	}
}
