/*
 * Click handler for one InformationListAdapter row: it starts HPDSThisPaperDetailsActivity through
 * the adapter's context and passes that row's id as a string extra.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSThisPaperDetailsActivity;

import java.util.Map;

class InformationClickListener implements View.OnClickListener {
	
	final InformationListAdapter adapter;
	private final Map item;
	
	InformationClickListener(InformationListAdapter adapter,Map map) {
		this.adapter = adapter;
		this.item = map;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, HPDSThisPaperDetailsActivity.class);
		// A row map without an id sends the text "null".
		intent.putExtra("id", ""+item.get("id"));
		adapter.context.startActivity(intent);
	}
}
