package com.evredex.doctor.adapter;

import android.content.Context;

/** A product's specification table: the key/value rows of BaseInfoAdapter. */
public class SpecificationAdapter extends BaseInfoAdapter {

	public SpecificationAdapter(Context context) {
		super(context);
	}
}
