/*
 * Click handler for a physician row's consult button: it opens the inquiry consulting screen for
 * the row's map and passes its uid as a string extra, so a missing uid arrives as the text "null".
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSInquiryConsultingActivity;

import java.util.Map;

/**
 * 立即咨询按钮的点击监听类
 * 
 */
class ConsultClickListener implements View.OnClickListener {

	final ExclusivePhysicianAdapter adapter;
	private final Map data;

	ConsultClickListener(ExclusivePhysicianAdapter adapter, Map data) {
		this.adapter = adapter;
		this.data = data;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context2, HPDSInquiryConsultingActivity.class);
		intent.putExtra("uid", "" + data.get("uid"));
		adapter.context2.startActivity(intent);

	}

}
