/*
 * Click handler for one goods row: it starts HPDSDrugDetailsActivity from the adapter's context
 * and passes the row's goods_id as a string extra.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSDrugDetailsActivity;

import java.util.HashMap;

class DrugDetailsClickListener implements View.OnClickListener {

	final GoodsListAdapter adapter;
	private final HashMap goods;
	
	DrugDetailsClickListener(GoodsListAdapter adapter, HashMap goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, HPDSDrugDetailsActivity.class);
		// Joining with an empty string sends any value type as text, and a missing key arrives as
		// "null".
		intent.putExtra("goods_id", ""+this.goods.get("goods_id"));
		adapter.context.startActivity(intent);
	}
	
}
