/*
 * Click handler for an encyclopedia group header: it opens the classification screen with the
 * group's id and typename as the string extras "id" and "name", set directly on the intent rather
 * than through a bundle.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSEncyclopediaClassificationActivity;

import java.util.Map;

/**
 * 百科分类组的点击监听类
 * 
 */
class EncyclopediaGroupClickListener implements View.OnClickListener {

	final EncyclopediaExpandableAdapter adapter;
	private final Map data;

	EncyclopediaGroupClickListener(EncyclopediaExpandableAdapter adapter, Map data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, HPDSEncyclopediaClassificationActivity.class);
		intent.putExtra("id", "" + data.get("id"));
		intent.putExtra("name", "" + data.get("typename"));

		adapter.context.startActivity(intent);
	}

}
