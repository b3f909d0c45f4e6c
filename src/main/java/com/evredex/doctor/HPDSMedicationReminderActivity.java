/*
 * Lists medication reminders from CollectionManager. initViews wires the back and add-plan rows to
 * one shared click listener and item taps to a separate item listener. onResume reloads the
 * reminders every time the screen comes back to the front, so changes made elsewhere show up on
 * return. An empty result shows the mindLayout hint; any reminders hide it.
 */
package com.evredex.doctor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evredex.doctor.adapter.MedicationReminderAdapter;
import com.evredex.doctor.app.CollectionManager;
import com.evredex.doctor.app.ReminderItem;

import java.util.List;

public class HPDSMedicationReminderActivity extends BaseActivity {
	
	private RelativeLayout backLayout;
	private RelativeLayout addPlanLayout;
	private RelativeLayout mindLayout;
	private ListView listView;
	private MedicationReminderAdapter adapter;
	/**
	 * Public, so other classes can reach it; the back and add-plan rows share this one instance.
	 */
	public View.OnClickListener itemClickListener = new MedicationReminderClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsmedication_reminder);
		
		initViews();
	}
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(itemClickListener);
		
		mindLayout = (RelativeLayout) findViewById(R.id.rel_mind);
		addPlanLayout = (RelativeLayout) findViewById(R.id.rel_add_plan);
		addPlanLayout.setOnClickListener(itemClickListener);
		
		listView = (ListView) findViewById(R.id.listview);
		adapter = new MedicationReminderAdapter(this);
		listView.setBackgroundColor(Color.parseColor("#f3f3f3"));
		listView.setDivider(null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MedicationItemClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadReminders();
	}
	
	/**
	 * Runs on each resume. With zero reminders it hands the empty list to the adapter and shows
	 * mindLayout; with one or more it hands them over and hides mindLayout.
	 */
	private void loadReminders() {
		CollectionManager cm = CollectionManager.getInstance(this);
		List<ReminderItem> reminders = cm.getReminders();
		if (reminders.size() == 0) {
			reminders.removeAll(reminders);
			mindLayout.setVisibility(View.VISIBLE);
			adapter.setItems(reminders);
			// Only this branch calls notifyDataSetChanged; the non-empty branch makes no such call
			// here.
			adapter.notifyDataSetChanged();
		} else {
			adapter.setItems(reminders);
			mindLayout.setVisibility(View.GONE);
		}
	}

}
