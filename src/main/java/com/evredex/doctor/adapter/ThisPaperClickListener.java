/*
 * Click handler that opens the article details screen for one row. It takes the start context from
 * its ThisPaperAdapter and sends the row's id as a string extra, so a missing id is sent as
 * "null".
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSThisPaperDetailsActivity;

import java.util.HashMap;

/**
 * 打开本文详情页的点击监听类
 * 
 */
class ThisPaperClickListener implements View.OnClickListener {

	final ThisPaperAdapter adapter;
	private final HashMap data;

	ThisPaperClickListener(ThisPaperAdapter adapter, HashMap data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, HPDSThisPaperDetailsActivity.class);
		intent.putExtra("id", ""+data.get("id"));
		adapter.context.startActivity(intent);
	}

}
