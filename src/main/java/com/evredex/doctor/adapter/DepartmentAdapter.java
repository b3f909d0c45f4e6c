/*
 * Shows department records, each a map, as rows naming the department. Callers pass records in
 * through setItems, which copies them into the adapter's own list. getView then reads each row's
 * "name" entry through a view holder that is reused when a row is recycled.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DepartmentAdapter extends BaseAdapter {

	private List<Map<String, Object>> items;
	private LayoutInflater inflater;

	public DepartmentAdapter(Context context) {
		items = new ArrayList<Map<String, Object>>();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Entries are copied one by one, so later changes to the caller's list do not reach the
	 * adapter; nothing here asks the list view to redraw.
	 */
	public void setItems(List<Map<String, Object>> items) {
		this.items.clear();
		Iterator<Map<String, Object>> iterator = items.iterator();
		while (iterator.hasNext()) {
			this.items.add(iterator.next());
		}
	}

	/**
	 * Returns null when position is at or past the end, e.g. position 3 with 3 items.
	 */
	public Map<String, Object> getItemMap(int position) {
		return position < getCount() ? items.get(position) : null;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		HashMap<String, Object> map = (HashMap<String, Object>) getItem(position);
		if (view == null) {
			view = inflater.inflate(R.layout.layout_get_department_item,
					null);
			holder = new ViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tv_department_name);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		// A record without "name" shows the text "null".
		holder.nameView.setText("" + map.get("name"));
		return view;
	}

	public class ViewHolder {
		TextView nameView;
	}
}
