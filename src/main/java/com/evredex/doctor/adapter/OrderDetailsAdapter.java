/*
 * Binds order line items into rows with picture, name, size, maker and optional shop and market
 * prices. Tapping a row's layout opens the drug details screen for that row's goods id. Records
 * come from the superclass's getMap, and pictures load through its loadImage.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.R;

import java.util.HashMap;

/**
 * 用作：订单
 */
public class OrderDetailsAdapter extends ImageListAdapter {
	public OrderDetailsAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		// The cast requires each record to be a HashMap.
		HashMap<String, Object> map = (HashMap<String, Object>) getMap(position);
		if (view == null) {
			view = inflater.inflate(
					R.layout.layout_hpds_order_details_item,
					null);
			holder = new ViewHolder();
			holder.picture = (ImageView) view
					.findViewById(R.id.img_list_pic);
			holder.nameView = (TextView) view.findViewById(R.id.tv_goods_name);
			holder.sizeView = (TextView) view.findViewById(R.id.tv_goods_size);
			holder.manufacturerView = (TextView) view
					.findViewById(R.id.tv_goods_manufacturer);
			holder.shopPriceView = (TextView) view
					.findViewById(R.id.tv_shop_price);
			holder.marketPriceView = (TextView) view
					.findViewById(R.id.tv_market_price);
			holder.itemLayout = (RelativeLayout)view.findViewById(R.id.rel_item);
			view.setTag(holder);
		} else {
			 holder = (ViewHolder)view.getTag();
		}
		// goods_thumb, vendor, goods_name and product_size must be present, since toString is
		// called on each.
		loadImage(
				map.get("goods_thumb").toString(),
				holder.picture);
		holder.manufacturerView
				.setText("厂商："+ map.get("vendor").toString());
		holder.nameView.setText(map.get("goods_name").toString());
		holder.sizeView.setText("规格："+map.get("product_size").toString());
		// Prices are optional. A missing price clears the view's text.
		if (map.get("shop_price") != null) {
			holder.shopPriceView.setText("￥"+map.get("shop_price")
					.toString());
		} else {
			holder.shopPriceView.setText("");
		}
		if (map.get("market_price") != null) {
			holder.marketPriceView.setText("￥"+ map.get("market_price")
					.toString());
			// The flag is OR-ed in only when there is a market price and is never cleared, so a
			// recycled view keeps it when a later record empties the text, which shows nothing.
			holder.marketPriceView.getPaint().setFlags(
					holder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			holder.marketPriceView.setText("");
		}
		// A new listener on each bind keeps a recycled row opening the goods it now shows.
		holder.itemLayout.setOnClickListener(new DrugDetailsClickListener2(map));
		return view;
	}

	public class ViewHolder {
		TextView nameView;
		TextView sizeView;
		TextView manufacturerView;
		TextView shopPriceView;
		TextView marketPriceView;
		ImageView picture;
		RelativeLayout itemLayout;
	}
	@Override
	protected int getDefaultImageRes() {
		return 0;
	}
	
	class DrugDetailsClickListener2 implements OnClickListener {
		private final HashMap item;
		DrugDetailsClickListener2(HashMap item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(context, HPDSDrugDetailsActivity.class);
			// An absent goods_id is sent as the string "null".
			intent.putExtra("goods_id", ""+item.get("goods_id"));
			context.startActivity(intent);
		}

	}
}
