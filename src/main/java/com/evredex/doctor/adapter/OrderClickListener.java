/*
 * Opens the order detail screen for a tapped order row. It passes the row map's order number as
 * the "order_sn" extra and starts the activity from the adapter's context.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSOrderDetailsActivity;

import java.util.HashMap;

/**  
 * Description: 订单列表跳转监听
 */
class OrderClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	private final HashMap map;

	OrderClickListener(OrderAdapter adapter, HashMap map) {
		this.adapter = adapter;
		this.map = map;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, HPDSOrderDetailsActivity.class);
		intent.putExtra("order_sn", map.get("order_sn").toString());

		adapter.context.startActivity(intent);
	}
}
