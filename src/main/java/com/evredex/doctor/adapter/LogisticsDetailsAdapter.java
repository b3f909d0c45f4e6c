/*
 * Lists logistics tracking entries from a list of maps supplied by the caller, showing each
 * entry's acceptAddress and acceptTime. Count and item come straight from that list, and the
 * position serves as the item id.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.List;
import java.util.Map;

/**
 * 物流详情适配器
 *
 */
public class LogisticsDetailsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	
	private List<Map<String, Object>> items;

	public LogisticsDetailsAdapter(Context context, List<Map<String, Object>> items) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.context = context;
		// The caller's list is kept, not copied, so later changes to it show once the list view
		// refreshes.
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hpds_logistics_details_adapter, null);

			holder = new ViewHolder();
			holder.acceptAddressView = (TextView) convertView.findViewById(R.id.tv_acceptAddress);
			holder.acceptTimeView = (TextView) convertView.findViewById(R.id.tv_acceptTime);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Values are looked up by position on every call; missing keys display as "null".
		holder.acceptAddressView.setText(""+this.items.get(position).get("acceptAddress"));
		holder.acceptTimeView.setText(""+this.items.get(position).get("acceptTime"));
		return convertView;
	}
	
	/**
	 * A static nested class, so a holder keeps no reference to the adapter.
	 */
	public static class ViewHolder {
		TextView acceptAddressView;
		TextView acceptTimeView;
	}
}
