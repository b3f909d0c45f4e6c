/*
 * Binds cart rows, each a HashMap from getItemMap, to a recycled item layout whose views are
 * cached in a CartViewHolder stored as the row's tag. One CartItemClickListener serves the add,
 * minus and delete buttons of all rows. Each bind tags those buttons with the holder and points
 * holder.map at the shown row's map, so the listener edits the right entry. Quantity and check
 * changes are written back into that map, and later binds read them from there.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;

public class CartGoodsAdapter extends BaseImageAdapter {


	/**
	 * Shared by every row and attached only when a row layout is first inflated; this works
	 * because the listener finds its row through the clicked button's tag.
	 */
	private View.OnClickListener clickListener = new CartItemClickListener(this);


	protected CartGoodsAdapter(Context context) {
		super(context);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        
		final HashMap<String, Object> map = getItemMap(position);
		CartViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_goods_list_item, null);
			holder = new CartViewHolder();
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.image_check);
			holder.numberView = (TextView) convertView
					.findViewById(R.id.text_goods_number);
			holder.nameView = (TextView) convertView.findViewById(R.id.goods_Image_name_all);
			holder.priceView = (TextView) convertView.findViewById(R.id.goods_price);
			holder.imageView = (ImageView) convertView.findViewById(R.id.goods_Image);
			holder.addButton = (Button) convertView.findViewById(R.id.goods_add_number);
			holder.addButton.setOnClickListener(clickListener);
			holder.minusButton = (Button) convertView.findViewById(R.id.goods_minus);
			holder.minusButton.setOnClickListener(clickListener);
			holder.deleteButton = (Button) convertView.findViewById(R.id.goods_garbage);
			holder.deleteButton.setOnClickListener(clickListener);
			holder.editGroup = convertView.findViewById(R.id.ly_edit_group);
			holder.countView = (TextView) convertView.findViewById(R.id.goods_count);
			convertView.setTag(holder);
			
		} else {
			holder = (CartViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(""+map.get("goods_name"));
		holder.priceView.setText(""+map.get("shop_price"));
		displayImage(""+map.get("goods_thumb"), holder.imageView);
		// goodsnumber may be stored as a number or as its text; a missing key gives the text
		// "null", and Integer.valueOf then throws NumberFormatException.
		int number = Integer.valueOf(""+map.get("goodsnumber"));
		holder.countView.setText(number+"");
		holder.numberView.setText(number+"");
		// Re-tagged on each bind, because a recycled row view may now show a different position.
		holder.addButton.setTag(holder);
		holder.minusButton.setTag(holder);
		holder.deleteButton.setTag(holder);
		holder.map = map;
		// Only a goods_status of 1 counts as checked; for example "0" or "2" leaves the box clear.
		boolean isChecked = Integer.valueOf(""+map.get("goods_status")) == 1;
		holder.checkBox.setChecked(isChecked);
		// Stores the row's new check state in its own map.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				map.put("goods_status", ((CheckBox) v).isChecked() ? "1" : "0");
			}
		});
		
		return convertView;
	}

	public class CartViewHolder {
		public CheckBox checkBox;
		public TextView numberView;
		public TextView nameView;
		public TextView priceView;
		public ImageView imageView;
		public Button addButton;
		public Button minusButton;
		public Button deleteButton;
		public View editGroup;
		public TextView countView;
		public HashMap<String, Object> map;
	}

	@Override
	protected int getPlaceholderResId() {

		return R.drawable.ic_list_item_def;
	}
}
