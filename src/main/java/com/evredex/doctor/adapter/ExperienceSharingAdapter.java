/*
 * Binds shared-experience records into rows with a picture, title, description and publish date.
 * It reads each record through the superclass's getMap and loads the picture with its loadImage.
 * This adapter sets no click handling on its rows.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

/**
 * 用作：我的收藏-和经验分享
 */
public class ExperienceSharingAdapter extends ImageListAdapter {

	public ExperienceSharingAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		Map<String, Object> map = getMap(position);
		if (view == null) {
			view = inflater.inflate(R.layout.layout_my_experience_sharing_adapter,
					null);
			holder = new ViewHolder();
			holder.picture = (ImageView) view
					.findViewById(R.id.img_litpic);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.descriptionView = (TextView) view
					.findViewById(R.id.tv_description);
			holder.pubdateView = (TextView)view.findViewById(R.id.tv_pubdate);
			// The holder is stored as the view's tag so a recycled view skips the findViewById
			// lookups.
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		// String concatenation turns an absent entry into "null", so a record without "pubdate"
		// shows that text.
		loadImage("" + map.get("litpic"), holder.picture);
		holder.titleView.setText("" + map.get("title"));
		holder.descriptionView.setText("" + map.get("description"));
		holder.pubdateView.setText("" + map.get("pubdate"));
		return view;
	}

	public class ViewHolder {
		ImageView picture;
		TextView titleView;
		TextView descriptionView;
		TextView pubdateView;
	}
	@Override
	protected int getDefaultImageRes() {
		return R.drawable.ic_seckill_default;
	}
}
