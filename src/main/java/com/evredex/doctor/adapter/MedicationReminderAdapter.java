/*
 * Shows medication reminders, one row per ReminderItem with user name, drug name, repeat count, a
 * time list and an on/off switch. setItems copies the given items into the adapter's own list and
 * refreshes the view. getView binds each row and gives its switch a CheckChangeListener for the
 * item that row shows.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.app.ReminderItem;

import java.util.ArrayList;
import java.util.List;

public class MedicationReminderAdapter extends BaseAdapter {
	
	protected Context context = null;

	private LayoutInflater inflater;

	/**
	 * The list belongs to the adapter and is refilled only by setItems; because it starts empty,
	 * getCount is zero before the first setItems call.
	 */
	private List<ReminderItem> items = new ArrayList<ReminderItem>();
	
	public MedicationReminderAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Clears first, so each call replaces the items instead of appending; a null argument throws
	 * after the clear and leaves the adapter empty.
	 */
	public void setItems(List<ReminderItem> items) {
		this.items.clear();
		for (ReminderItem item : items) {
			this.items.add(item);
		}
		this.notifyDataSetChanged();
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
		ReminderItem item = (ReminderItem) this.getItem(position);
		
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.layout_hpds_medication_reminder_adapter, null);
			
			holder = new ViewHolder();
			holder.usernameView = (TextView) convertView.findViewById(R.id.tv_username);
			holder.drugNameView = (TextView) convertView.findViewById(R.id.tv_drugname);
			holder.repeatDayView = (TextView) convertView.findViewById(R.id.tv_repeatday);
			holder.timesView = (TextView) convertView.findViewById(R.id.tv_times);
			holder.toggleView = (CheckBox) convertView.findViewById(R.id.btn_toggle);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.usernameView.setText(item.getUserName());
		holder.drugNameView.setText(item.getDrugName());
		// The repeat count gets the 次 suffix, for example 3 becomes "3次".
		holder.repeatDayView.setText(item.getRepeatCount()+"次");
		
		String[] times = item.getTimes();
		
		// Each time is followed by three spaces, so {"08:00","20:00"} becomes "08:00   20:00   ";
		// an empty array gives empty text.
		StringBuffer strBuf = new StringBuffer();
		for (int i = 0; i < times.length; i++) {
			strBuf.append(times[i]);
			strBuf.append("   ");
		}
		
		// Only a status of 1 shows the switch as on; any other value shows it off.
		boolean flag = (item.getStatus() == 1);
		// A recycled row still holds the previous item's listener; detach it so showing this
		// item's state does not switch that one.
		holder.toggleView.setOnCheckedChangeListener(null);
		holder.toggleView.setChecked(flag);
		// The listener is attached after setChecked, so setting the initial state does not fire
		// it.
		holder.toggleView.setOnCheckedChangeListener(new CheckChangeListener(this, item));
		
		holder.timesView.setText(strBuf.toString());

		return convertView;
	}
	
	public class ViewHolder {
		TextView usernameView;
		TextView drugNameView;
		TextView repeatDayView;
		TextView timesView;
		CheckBox toggleView;
	}
}
