package com.evredex.doctor;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.evredex.doctor.app.CollectionManager;
import com.evredex.doctor.app.ReminderItem;

/**
 * 用药计划: adds a medication reminder ("op" "add") or edits or deletes the one with "bid"
 * ("op" "edit"). A plan takes the drug a number of times a day, spread over 12 hours from the
 * first time; saving stores it in CollectionManager and sets its alarms.
 */
public class HPDSAddPlanMedicationReminderActivity extends BaseActivity {

	private EditText userEdit;
	private EditText drugEdit;
	private TextView repeatText;
	private TextView countText;
	private TextView timeText;
	/** The reminder being edited; null when adding. */
	ReminderItem item;
	private int repeatCount = 1;
	private int count = 1;
	private int hour = 8;
	private int minute = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsadd_plan_medication_reminder);
		userEdit = (EditText) findViewById(R.id.edt_username);
		drugEdit = (EditText) findViewById(R.id.edt_drugname);
		repeatText = (TextView) findViewById(R.id.tv_repeat);
		countText = (TextView) findViewById(R.id.tv_number_of_times);
		timeText = (TextView) findViewById(R.id.tv_data);
		View.OnClickListener listener = new ReminderClickListener(this);
		for (int id : new int[] { R.id.rel_back, R.id.img_delete_alarm, R.id.rel_add_plan_repeat,
				R.id.rel_the_number_of_times, R.id.rel_data, R.id.btn_free_dial_back_to_submit }) {
			findViewById(id).setOnClickListener(listener);
		}
		if ("edit".equals(getIntent().getStringExtra("op"))) {
			int bid = getIntent().getIntExtra("bid", 0);
			for (ReminderItem r : CollectionManager.getInstance(this).getReminders()) {
				if (r.getBid() == bid) item = r;
			}
			userEdit.setText(item.getUserName());
			drugEdit.setText(item.getDrugName());
			repeatCount = item.getRepeatCount();
			count = item.getTimes().length;
			String[] hm = item.getTimes()[0].split(":");
			hour = Integer.parseInt(hm[0]);
			minute = Integer.parseInt(hm[1]);
			findViewById(R.id.img_delete_alarm).setVisibility(View.VISIBLE);
		}
		showPlan();
	}

	/** The times of day: count of them, 12 / count hours apart from the first. */
	private String[] times() {
		String[] times = new String[count];
		for (int i = 0; i < count; i++) {
			times[i] = String.format("%02d:%02d", (hour + i * 12 / count) % 24, minute);
		}
		return times;
	}

	private void showPlan() {
		repeatText.setText(repeatCount + "次");
		countText.setText("每天" + count + "次");
		timeText.setText(TextUtils.join("  ", times()));
	}

	/** Picks a choice from 1 to max (shown with its label); the listener gets the number. */
	private void pick(String label, int max, DialogInterface.OnClickListener picked) {
		String[] labels = new String[max];
		for (int i = 0; i < max; i++) labels[i] = String.format(label, i + 1);
		new AlertDialog.Builder(this).setItems(labels, picked).show();
	}

	final void showRepeatPicker() {
		pick("%d次", 7, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				repeatCount = which + 1;
				showPlan();
			}
		});
	}

	final void showTimesPicker() {
		pick("每天%d次", 4, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				count = which + 1;
				showPlan();
			}
		});
	}

	/** Picks the first time of the day. */
	final void showDataPicker() {
		new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int h, int m) {
				hour = h;
				minute = m;
				showPlan();
			}
		}, hour, minute, true).show();
	}

	/** Saves the plan (an edit replaces the old reminder), sets its alarms and closes. */
	final void submit() {
		String user = userEdit.getText().toString().trim();
		String drug = drugEdit.getText().toString().trim();
		if (user.isEmpty() || drug.isEmpty()) {
			Toast.makeText(this, "用药人和药品名称不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		CollectionManager cm = CollectionManager.getInstance(this);
		if (item != null) cm.deleteReminder(item);
		ReminderItem saved = new ReminderItem(this, user, drug, repeatCount, times());
		cm.saveReminder(saved);
		saved.registerAlarm();
		finish();
	}
}
