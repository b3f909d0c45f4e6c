/*
 * Fetches the department list into the fragment, then posts ListPostRunnable to uiHandler so the
 * adapter is updated on that handler's thread.
 */
package com.evredex.doctor.fragment;

/**
 * @class 获取科室列表
 */
class LoadListRunnable implements Runnable {
	final InquiryFragment owner;
	
	LoadListRunnable(InquiryFragment obj) {
		owner = obj;
	}
	
	@Override
	public void run() {
		owner.departments = owner.appManager.getDepartments();
		owner.uiHandler.post(new ListPostRunnable(this));
	}
}
