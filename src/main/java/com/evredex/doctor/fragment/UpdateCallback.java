/*
 * Turns the status from the check started in HomeFragment.checkUpdate into feedback. Status 0
 * passes the update info and the fragment's context to the same static class checkUpdate uses, 1
 * to 3 show short toasts, and other codes do nothing.
 */
package com.evredex.doctor.fragment;

import android.widget.Toast;

class UpdateCallback implements com.umeng.b.c{
	final HomeFragment fragment;
	UpdateCallback(HomeFragment h) {
		fragment = h;
	}

	@Override
	public void a(int updateStatus, com.umeng.b.d updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			com.umeng.b.b.a(fragment.context, updateInfo);
			break;
		case 1: // has no update
			Toast.makeText(fragment.context, "已经是最新版本", Toast.LENGTH_SHORT)
					.show();
			break;
		case 2: // none wifi
			Toast.makeText(fragment.context, "没有wifi连接， 只在wifi下更新",
					Toast.LENGTH_SHORT).show();
			break;
		case 3: // time out
			Toast.makeText(fragment.context, "超时", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
