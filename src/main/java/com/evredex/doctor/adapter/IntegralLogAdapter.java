package com.evredex.doctor.adapter;

import android.content.Context;

/** The points exchange log: the rows (dateline, info, integral) of IntegralListAdapter. */
public class IntegralLogAdapter extends IntegralListAdapter {

	public IntegralLogAdapter(Context context) {
		super(context);
	}
}
