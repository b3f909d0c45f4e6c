/*
 * Shows a list of key/value rows, where each map supplies a "key" title and a "value" body.
 * setItems copies the given maps into the adapter's own list, and getView binds one row, reusing
 * views through a holder kept in the view tag. Each row's background depends on its position so
 * the list draws as one block: a single-row style when there is one row, otherwise top, middle and
 * bottom pieces.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseInfoAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater;
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	public BaseInfoAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	/**
	 * A null list is ignored and the current rows stay. Otherwise the old rows are dropped and the
	 * new maps are added in order. No change notification is sent here.
	 */
	public void setItems(List<Map<String, Object>> items) {
		if (items != null) {
			this.items.clear();
			for (Map<String, Object> transInfo : items) {
				this.items.add(transInfo);
			}
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getMapItem(position);
	}
	
	public Map<String, Object> getMapItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast means every row map must be a HashMap.
		HashMap item = (HashMap) getMapItem(position);
		BaseInfoHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_goods_baseinfo_item, null);
			holder = new BaseInfoHolder();
			holder.rootView = convertView.findViewById(R.id.ly_root);
			holder.titleView = (TextView) convertView.findViewById(R.id.goods_category_name);
			holder.contentView = (TextView) convertView.findViewById(R.id.goods_category_content);
			
			convertView.setTag(holder);
		} else {
			holder = (BaseInfoHolder) convertView.getTag();
		}
		
		String title = "" + item.get("key");
		// Pipe characters in the value become line breaks, so "a|b" shows on two lines. A missing
		// key or value shows as the text "null" because of the string concatenation.
		String content = ("" + item.get("value")).replace("|", "\n");
		
		holder.titleView.setText(title);
		holder.contentView.setText(content);
		
		// With exactly one row, the single style goes on the whole convertView; the other cases
		// style rootView.
		if (getCount() == 1) {
			convertView.setBackgroundResource(R.drawable.more_item_bg_single_selector);
		} else if (position == 0) {
			holder.rootView.setBackgroundResource(R.drawable.baseinfo_item_bg_top);
		} else if (position == getCount() - 1) {
			holder.rootView.setBackgroundResource(R.drawable.baseinfo_item_bg_bottom);
		} else {
			holder.rootView.setBackgroundResource(R.drawable.baseinfo_item_bg_mid);
		}
		
		
		return convertView;
	}

	public class BaseInfoHolder {
		View rootView;
		TextView titleView;
		TextView contentView;
	}
}
