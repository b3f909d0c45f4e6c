/*
 * Click handler for ShareListAdapter rows: it starts HPDSThisPaperDetailsActivity through the
 * adapter's context and passes the row's id as a string extra.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSThisPaperDetailsActivity;

import java.util.Map;

class ThisPaperClickListener2 implements View.OnClickListener {
	
	final ShareListAdapter adapter;
	private final Map item;
	
	ThisPaperClickListener2(ShareListAdapter adapter,Map map) {
		this.adapter = adapter;
		this.item = map;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, HPDSThisPaperDetailsActivity.class);
		// A map with no id sends the text "null".
		intent.putExtra("id", ""+item.get("id"));
		adapter.context.startActivity(intent);
	}
}
