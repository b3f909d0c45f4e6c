/*
 * Click handler for the second cell of a special-topic child row, matching the first-cell handler.
 * It writes a new intent for the special topics screen into the adapter's shared pendingIntent,
 * with cate_id as "pid", cate_name, and the child's children list, which must be an ArrayList or
 * null for the cast, then starts it.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evredex.doctor.HPDSExpandableSpecialTopicsActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专题分类子项中第二列的点击监听类
 * 
 */
class SpecialTopicSecondClickListener implements View.OnClickListener {

	final SpecialTopicsExpandableAdapter adapter;
	private final HashMap data;

	SpecialTopicSecondClickListener(SpecialTopicsExpandableAdapter adapter, HashMap data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View view) {

		adapter.pendingIntent = new Intent();
		adapter.pendingIntent.setClass(adapter.context,
				HPDSExpandableSpecialTopicsActivity.class);
		adapter.pendingIntent.putExtra("pid", "" + data.get("cate_id"));
		adapter.pendingIntent.putExtra("cate_name", "" + data.get("cate_name"));

		Bundle bundle = new Bundle();
		bundle.putSerializable("children", (ArrayList) (data.get("children")));
		adapter.pendingIntent.putExtras(bundle);

		adapter.context.startActivity(adapter.pendingIntent);

	}

}
