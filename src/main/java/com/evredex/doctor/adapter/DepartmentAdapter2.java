/*
 * Serves a fixed list of seven repeat-period labels, from no repeat up to every six days, each
 * shown in the text view of a department-item layout. The position doubles as the item id, and
 * rows are reused through a holder kept in the view tag.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evredex.doctor.R;

/**  
 * Description: 重复周期选项适配器  
 */
public class DepartmentAdapter2 extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * The index equals the day interval: position 0 is no repeat and position n is every n days.
	 */
	private String[] repeatOptions = {"不重复","每1天","每2天","每3天","每4天","每5天","每6天"};
	
	public DepartmentAdapter2(Context context) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}

	@Override
	public int getCount() {
		return repeatOptions.length;
	}

	@Override
	public Object getItem(int position) {
		return repeatOptions[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepartmentHolder holder ;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_get_department_item, null);
			holder = new DepartmentHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_department_name);
			convertView.setTag(holder);
		} else {
			holder = (DepartmentHolder) convertView.getTag();
		}
		
		holder.titleView.setText(repeatOptions[position]+"");
		
		return convertView;
	}

	public class DepartmentHolder {
		TextView titleView;
	}
	
}
