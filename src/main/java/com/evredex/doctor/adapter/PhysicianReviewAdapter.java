/*
 * Inflates the physician review row layout for each position, reusing a recycled view when one is
 * passed in; the empty view holder only tags the view, and no record values are written into it.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evredex.doctor.R;

/**
 * 用作：医生评论
 */

public class PhysicianReviewAdapter extends ImageListAdapter {
	public PhysicianReviewAdapter(Context context) {
		super(context);
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if(view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.layout_hpds_physician_review, null);
			view.setTag(holder);
		}else {
			holder = (ViewHolder)view.getTag();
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
