/*
 * Fetches the department list into the activity, then posts a ListUpdateTask to mainHandler so the
 * adapter is refilled through that handler.
 */
package com.evredex.doctor;

class DataLoadTask implements Runnable {

	DataLoadTask(HPDSFreeCallBackActivity hpdsfreecallbackactivity) {
		activity = hpdsfreecallbackactivity;
	}

	@Override
	public void run() {
		activity.departments = activity.appManager.getDepartmentList();
		activity.mainHandler.post(new ListUpdateTask(this));
	}

	final HPDSFreeCallBackActivity activity;

}
