/*
 * Opens the paper details screen for one record, passing its "id" entry as a string extra and
 * starting it through the owning adapter's context; an absent id is sent as "null".
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSThisPaperDetailsActivity;

import java.util.Map;

	class EncyclopediaClickListener implements View.OnClickListener {
		private final EncyclopediaAdapter adapter;
		private final Map item;

		EncyclopediaClickListener(EncyclopediaAdapter adapter, Map item) {
			this.adapter = adapter;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, HPDSThisPaperDetailsActivity.class);
			intent.putExtra("id", "" + item.get("id"));
			adapter.context.startActivity(intent);
		}

	}
