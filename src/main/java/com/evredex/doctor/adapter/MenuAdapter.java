/*
 * Menu list adapter that shows each entry's "title" in a recycled row. It holds its own list of
 * the caller's maps and caches row views in a MenuViewHolder tag.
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

public class MenuAdapter extends BaseAdapter {

	private ArrayList<HashMap<String,Object>> items = new ArrayList<HashMap<String,Object>>();
	
	private Context context;
	
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getMap(position);
	}
	public MenuAdapter(Context context) {
		
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * A null list is ignored and the old entries stay, while an empty list clears them. Entries
	 * are copied by reference and observers are not notified, so the caller must call
	 * notifyDataSetChanged.
	 */
	public void setItems(ArrayList<HashMap<String,Object>> newItems) {
		if (newItems != null) {
			items.clear();
			for (HashMap<String,Object> map : newItems) {
				items.add(map);
			}
		}
	}
	
	@Override
	public int getCount() {
		
		return items.size();
	}
	
	public HashMap<String,Object> getMap(int position) {
		
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HashMap<String,Object> map = getMap(position);
		
		MenuViewHolder holder ;
		
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.layout_menu_item,null);
			holder = new MenuViewHolder();
			holder.titleKey = (TextView) convertView.findViewById(R.id.menuitem_key);
			holder.titleValue = (TextView) convertView.findViewById(R.id.menuitem_title_value);
			
			convertView.setTag(holder);
		} else {
			
			holder = (MenuViewHolder) convertView.getTag();
		}
		
		// Only the key view is written on each bind; titleValue keeps whatever the layout or an
		// earlier bind left in it.
		holder.titleKey.setText(""+map.get("title"));
		return convertView;
	}
	
	public class MenuViewHolder {
		TextView titleKey;
		TextView titleValue;
	}
	}
