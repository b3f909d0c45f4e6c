/*
 * Binds encyclopedia records, each a map, into rows with a picture, title and description, using
 * the superclass's getMap, inflater and loadImage. Tapping a row's layout opens that record's
 * details through EncyclopediaClickListener.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

/**
 * 用作：执业助手百科
 */
public class EncyclopediaAdapter extends ImageListAdapter {

	public EncyclopediaAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		Map<String, Object> map = getMap(position);
		if (view == null) {
			view = inflater.inflate(
					R.layout.layout_my_collection_encyclopedias_adapter,
					null);
			holder = new ViewHolder();
			holder.picture = (ImageView) view
					.findViewById(R.id.img_litpic);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.descriptionView = (TextView) view
					.findViewById(R.id.tv_description);
			holder.itemLayout = (RelativeLayout)view.findViewById(R.id.rel_one);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		// Missing keys become the text "null", which is also what gets passed as the image URI.
		loadImage("" + map.get("litpic"), holder.picture);
		holder.titleView.setText("" + map.get("title"));
		holder.descriptionView.setText("" + map.get("description"));
		// A new listener on each bind keeps a recycled row pointing at the record it now shows.
		holder.itemLayout.setOnClickListener(new EncyclopediaClickListener(this, map));
		return view;
	}

	public class ViewHolder {
		ImageView picture;
		TextView titleView;
		TextView descriptionView;
		RelativeLayout itemLayout;
	}

	@Override
	protected int getDefaultImageRes() {
		return R.drawable.ic_seckill_default;
	}
}
