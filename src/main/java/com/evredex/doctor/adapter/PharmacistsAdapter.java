/*
 * Inflates the pharmacist row layout and reuses recycled views through an empty view holder; no
 * record data is written to the row, so every position shows the layout as inflated.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evredex.doctor.R;

public class PharmacistsAdapter extends ImageListAdapter {
	public PharmacistsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.layout_hpds_pharmacists, null);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		return view;
	}

	public class ViewHolder {
	}

	@Override
	protected int getDefaultImageRes() {
		return R.drawable.ic_seckill_default;
	}

}
