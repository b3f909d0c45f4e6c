/*
 * Confirms the grid selection by copying the adapter's selected paths into a list, optionally
 * opening the inquiry screen, and appending paths to ImageSelection.paths while it holds fewer
 * than five, before closing ImageGridActivity.
 */
package com.evredex.doctor.choosepicture;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSInquiryConsultingActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class ConfirmSelectListener implements View.OnClickListener {

	final ImageGridActivity activity;
	
	ConfirmSelectListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List<String> list = new ArrayList<String>();
		// HashMap values come in no set order, so when the cap cuts the list short, which paths
		// are kept is arbitrary.
		Collection<String> c = activity.gridAdapter.selectedPaths.values();
		Iterator<String> it = c.iterator();
		for (; it.hasNext();) {
			list.add(it.next());
		}
		if (ImageSelection.openInquiry) {		
			Intent intent = new Intent(this.activity, HPDSInquiryConsultingActivity.class);
			this.activity.startActivity(intent);
		}
		for (int i = 0; i < list.size(); i++) {
			// Example: with three paths already stored and four selected, only the first two in
			// list order are added.
			if (ImageSelection.paths.size() < 5) {
				ImageSelection.paths.add(list.get(i));
			}
		}
		this.activity.finish();
	}

}
