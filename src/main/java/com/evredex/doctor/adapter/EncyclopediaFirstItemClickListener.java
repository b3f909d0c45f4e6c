/*
 * Click handler for the first cell of an encyclopedia child row. It opens the details screen with
 * a bundle that holds the child's id and typename as strings under "id" and "name", so absent
 * values are sent as the text "null".
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evredex.doctor.HPDSEncyclopediaOfDetailsActivity;

import java.util.HashMap;

/**
 * 百科分类子项中第一列的点击监听类
 * 
 */
class EncyclopediaFirstItemClickListener implements View.OnClickListener {

	final EncyclopediaExpandableAdapter adapter;
	private final HashMap data;

	EncyclopediaFirstItemClickListener(EncyclopediaExpandableAdapter adapter, HashMap data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, HPDSEncyclopediaOfDetailsActivity.class);

		Bundle data1 = new Bundle();
		data1.putString("id", "" + data.get("id"));
		data1.putString("name", "" + data.get("typename"));
		intent.putExtras(data1);
		adapter.context.startActivity(intent);
	}

}
