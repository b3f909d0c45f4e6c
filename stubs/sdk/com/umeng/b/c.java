package com.umeng.b;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateListener (obfuscated name com.umeng.b.c).
 */
public interface c {

	/** onUpdateReturned: 0 has update, 1 no update, 2 no Wi-Fi, 3 timeout. */
	void a(int status, d response);
}
