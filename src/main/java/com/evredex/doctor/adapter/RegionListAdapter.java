/*
 * Lists city names from the "cityname" key of each region map. It holds its own list of the
 * caller's maps, inflates rows through the context's inflater service, and caches views in a
 * RegionViewHolder tag.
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

public class RegionListAdapter extends BaseAdapter {

	private ArrayList<HashMap<String,Object>> items = new ArrayList<HashMap<String,Object>>();
	
	private Context context;
	
	@Override
	public Object getItem(int position) {
		return getMap(position);
	}
	public RegionListAdapter(Context context) {
		
		this.context = context;
	}
	
	public void setItems(ArrayList<HashMap<String,Object>> newItems) {
		// Null or empty input is ignored, leaving the old list shown. Observers are notified once
		// per added item, so 5 cities give 5 notifications.
		if (newItems != null && newItems.size() > 0) {
			items.clear();
			for (HashMap<String,Object> map : newItems) {
				items.add(map);
				notifyDataSetChanged();
			}
			
		}
	}
	@Override
	public int getCount() {
		
		return items.size();
	}
	
	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	public HashMap<String,Object> getMap(int position) {
		
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HashMap<String,Object> map = getMap(position);
		RegionViewHolder viewHolder ;
		
		if (convertView == null) {
			viewHolder = new RegionViewHolder();
			String infService =Context.LAYOUT_INFLATER_SERVICE;  
			LayoutInflater li = (LayoutInflater)context.getSystemService(infService);  
			
			// Passing parent with false applies the parent's layout params without attaching the
			// row; the list attaches it.
			convertView = li.inflate(R.layout.all_position_list_item, parent, false);
			viewHolder.cityName = (TextView) convertView.findViewById(R.id.province_city);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RegionViewHolder) convertView.getTag();
		}
		
		viewHolder.cityName.setText(""+map.get("cityname"));
		
		return convertView;
	}

	public class RegionViewHolder {
		
		TextView cityName;
		
	}
}
