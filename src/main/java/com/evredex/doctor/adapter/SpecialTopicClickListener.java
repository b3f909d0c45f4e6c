/*
 * Click handler for the first cell of a special-topic child row. It builds the intent for the
 * special topics screen in the adapter's shared pendingIntent field, putting cate_id as "pid" and
 * cate_name as string extras and the child's own children list as a serializable extra, then
 * starts it.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evredex.doctor.HPDSExpandableSpecialTopicsActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 专题分类子项中第一列的点击监听类
 * 
 */
class SpecialTopicClickListener implements View.OnClickListener {

	final SpecialTopicsExpandableAdapter adapter;
	private final HashMap data;

	SpecialTopicClickListener(SpecialTopicsExpandableAdapter adapter, HashMap data) {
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
