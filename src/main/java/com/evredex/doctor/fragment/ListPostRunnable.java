/*
 * Runs on the UI thread after LoadListRunnable has fetched the departments, copies them into a new
 * list and hands that list to the department adapter.
 */
package com.evredex.doctor.fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ListPostRunnable implements Runnable {
	final LoadListRunnable task;

	ListPostRunnable(LoadListRunnable obj) {
		task = obj;
	}
	
	@Override
	public void run() {
		List<Map<String, Object>> menuDataList = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> data : task.owner.departments)
			menuDataList.add(data);
		task.owner.departmentAdapter.setItems(menuDataList);
	}
}
