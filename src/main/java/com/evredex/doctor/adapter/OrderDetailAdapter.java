/*
 * Binds order detail rows, one goods map each from getItemMap, to a recycled layout showing the
 * thumbnail, name, price and quantity, with views cached in an OrderDetailViewHolder tag.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;

public class OrderDetailAdapter extends BaseImageAdapter {


	public OrderDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Each value is read from the row map by key, and a missing key prints as the text "null".
		HashMap<String,Object> map = getItemMap(position);
		
		OrderDetailViewHolder holder ;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_orderdetail_item,null);
			holder = new OrderDetailViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.goods_icon);
			holder.name = (TextView) convertView.findViewById(R.id.goods_name);
			holder.price = (TextView) convertView.findViewById(R.id.goods_price);
			holder.number = (TextView) convertView.findViewById(R.id.goods_buy_number);
			
			convertView.setTag(holder);
		} else {
			
			holder = (OrderDetailViewHolder) convertView.getTag();
		}

    	displayImage(""+map.get("goods_thumb"), holder.image );
		holder.name.setText(""+map.get("goods_name"));
		holder.price.setText(""+map.get("shop_price"));
		// Quantity is read from the goodsnumber key, the same key the cart rows edit.
		holder.number.setText(""+map.get("goodsnumber"));
		
		return convertView;
	}
	
	@Override
	protected int getPlaceholderResId() {
		
		return R.drawable.ic_list_item_def;
	}
	
	public class OrderDetailViewHolder {
		ImageView image;
		TextView name;
		TextView price;
		TextView number ;
	}


}
