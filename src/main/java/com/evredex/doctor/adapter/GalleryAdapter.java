/*
 * Fills each gallery cell with a product's thumbnail, loaded through the base adapter's loadImage,
 * and its name, both read from the position's map.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

/** Related products in a gallery: goods_thumb and goods_name; a tap reads goods_id through getMap. */
public class GalleryAdapter extends ImageListAdapter {

	public GalleryAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_gallery_item, null);
		}
		Map map = getMap(position);
		// The URL is built with "" + so a missing goods_thumb becomes the string "null" rather
		// than a null argument.
		loadImage("" + map.get("goods_thumb"), (ImageView) convertView.findViewById(R.id.img_goods));
		((TextView) convertView.findViewById(R.id.tv_goods_name)).setText("" + map.get("goods_name"));
		return convertView;
	}

	@Override
	protected int getDefaultImageRes() {
		return R.drawable.ic_seckill_default;
	}
}
