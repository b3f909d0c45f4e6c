/*
 * Saves the description text to preferences under "DEC_KEY", then reposts itself on delayHandler
 * every 3000 ms, so saving repeats until the callback is removed from that handler.
 */
package com.evredex.doctor.fragment;

import android.content.SharedPreferences;

/**
 *@class 自动保存输入的状况描述内容
 */
class AutoSaveRunnable implements Runnable {
	final InquiryFragment owner;
	
	AutoSaveRunnable(InquiryFragment obj) {
		owner = obj;
	}
	
	@Override
	public void run() {
		SharedPreferences.Editor editor = owner.preferences.edit();
		editor.putString("DEC_KEY", owner.descriptionEdit.getText().toString());
		editor.commit();
		owner.delayHandler.postDelayed(this, 3000);
	}
}
