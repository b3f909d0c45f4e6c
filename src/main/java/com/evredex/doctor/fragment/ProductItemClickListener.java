/*
 * Opens the drug detail screen for a tapped row in CollectProductFragment's list, passing the
 * row's goods id as a string extra.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.HPDSDrugDetailsActivity;

import java.util.HashMap;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final CollectProductFragment fragment;

	ProductItemClickListener(CollectProductFragment collectProductFragment) {
		fragment = collectProductFragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Rows with a negative id are ignored; otherwise "" + value turns a missing "goods_id"
		// into the text "null".
		if (id >= 0) {
			HashMap<String, Object> probean = (HashMap<String, Object>) parent.getItemAtPosition(position);
			Intent intent = new Intent();
			intent.putExtra("goods_id", "" + probean.get("goods_id"));
            intent.setClass(fragment.getActivity(), HPDSDrugDetailsActivity.class);
            fragment.startActivity(intent);
		}
	}
}
