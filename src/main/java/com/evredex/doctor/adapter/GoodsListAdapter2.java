/*
 * Binds goods rows from the inherited item list to a recycled layout through a GoodsViewHolder
 * cached as the view's tag. Each bind loads the thumbnail, fills the text views with labelled
 * values from the row map, and attaches a fresh GoodsItemClickListener for that row.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;

public class GoodsListAdapter2 extends ImageListAdapter {

	public GoodsListAdapter2(Context context) {
		super(context);
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// getMap returns the live list entry, which the click listener keeps.
		final HashMap map = (HashMap) getMap(position);
		GoodsViewHolder  holder ;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_hpds_thelistof_commodities_item, null);
			holder = new GoodsViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.img_list_pic);
			holder.name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.size = (TextView) convertView.findViewById(R.id.tv_goods_size);
			holder.manufacturer = (TextView) convertView.findViewById(R.id.tv_goods_manufacturer);
			holder.shopPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);
			holder.marketPrice = (TextView) convertView.findViewById(R.id.tv_market_price);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lay_item);
			
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		
		
		loadImage(""+map.get("goods_thumb"), holder.image);
		holder.name.setText(""+map.get("goods_name"));
		holder.size.setText("规格："+map.get("product_size"));
		// The manufacturer view is given the goods_number value.
		holder.manufacturer.setText("数量："+map.get("goods_number"));
		holder.shopPrice.setText("示例价："+map.get("shop_price"));
		holder.marketPrice.setText("市场价："+map.get("market_price"));
		// A new listener is attached on every bind, so a recycled row opens the goods it now shows
		// rather than an earlier one.
		holder.itemLayout.setOnClickListener(new GoodsItemClickListener(this , map));
		
		return convertView;
	}

	public class GoodsViewHolder {
		ImageView image;
		TextView name ;
		TextView manufacturer;
		TextView size;
		TextView shopPrice;
		TextView marketPrice;
		LinearLayout itemLayout;
		
	}
	
	@Override
	protected int getDefaultImageRes() {
		
		// 0 is not a valid resource id; the superclass passes it for the loading, empty-URI and
		// failure images.
		return 0;
	}

}
