package com.evredex.doctor.adapter;

import android.content.Context;

/** 健康资讯列表: the related articles (at most three) of OrderSubmitResultAdapter. */
public class ConsultationAdapter extends OrderSubmitResultAdapter {

	public ConsultationAdapter(Context context) {
		super(context);
	}
}
