/*
 * Mirrors a compound button's checked state onto one ReminderItem, calling enable each time it
 * becomes checked and disable each time it becomes unchecked.
 */
package com.evredex.doctor.adapter;

import android.widget.CompoundButton;

import com.evredex.doctor.app.ReminderItem;

		class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
			private final ReminderItem item;

			CheckChangeListener(MedicationReminderAdapter adapter, ReminderItem item) {
				this.item = item;
			}

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					this.item.enable();
				} else {
					this.item.disable();
				}
			}
		}
