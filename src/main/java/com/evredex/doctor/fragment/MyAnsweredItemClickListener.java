/*
 * Opens HPDSAskForDetailsActivity for the tapped row of MyAnsweredQuestionsFragment's list,
 * passing the row's qid as the id extra.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.HPDSAskForDetailsActivity;

import java.util.Map;

class MyAnsweredItemClickListener implements AdapterView.OnItemClickListener{
	final MyAnsweredQuestionsFragment owner;
	MyAnsweredItemClickListener(MyAnsweredQuestionsFragment owner){
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The parent is asked rather than the adapter because position counts header rows as well.
		Map<String, Object> map = (Map<String, Object>) parent.getItemAtPosition(position); // the list's own header comes first
		// Rows with no data item, such as header rows, yield null, and the tap is ignored.
		if (map == null) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(owner.getActivity(), HPDSAskForDetailsActivity.class);
		intent.putExtra("id", ""+map.get("qid"));					
		owner.startActivity(intent);
	}
}
