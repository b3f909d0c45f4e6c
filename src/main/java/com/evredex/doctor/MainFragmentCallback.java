/*
 * Passes the main activity and the response to b.a when the status is 0, and ignores every other
 * status.
 */
package com.evredex.doctor;

import com.umeng.b.b;
import com.umeng.b.c;
import com.umeng.b.d;

class MainFragmentCallback implements c {

	final MainFragmentActivity activity;

	MainFragmentCallback(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int status, d response) {
		switch (status) {
		case 0:

			b.a(this.activity, response);
			break;
		}
	}
}
