/*
 * Shows the community's forums, one row per map: its picture through loadImage, its typename as
 * title and its content as description.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

/** The community's forums: litpic, typename and content; a tap opens the forum's typelist. */
public class ShareListAdapter2 extends ImageListAdapter {

	public ShareListAdapter2(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing row is inflated; a recycled one has its picture and both texts set again
		// below, so no earlier forum stays visible.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_forum_type_item, null);
		}
		Map map = getMap(position);
		loadImage("" + map.get("litpic"), (ImageView) convertView.findViewById(R.id.img_litpic));
		((TextView) convertView.findViewById(R.id.tv_title)).setText("" + map.get("typename"));
		((TextView) convertView.findViewById(R.id.tv_description)).setText("" + map.get("content"));
		return convertView;
	}

	/**
	 * Returns the same drawable as the coupon and gallery adapters.
	 */
	@Override
	protected int getDefaultImageRes() {
		return R.drawable.ic_seckill_default;
	}
}
