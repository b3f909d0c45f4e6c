/*
 * Opens HPDSConditionsForDetailsActivity for the tapped search result, passing its id as "catid"
 * and its name as "name". The row is read from the adapter view as a BrandItem.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.HPDSConditionsForDetailsActivity;
import com.evredex.doctor.app.BrandItem;

class DiseaseSearchItemClickListener implements
		AdapterView.OnItemClickListener {
	final DiseaseSearchFragment fragment;

	DiseaseSearchItemClickListener(final DiseaseSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BrandItem brand = (BrandItem) parent.getItemAtPosition(position);

		// 打开所选疾病的详情
		Intent it = new Intent(fragment.getActivity(),
				HPDSConditionsForDetailsActivity.class);
		it.putExtra("catid", brand.getId());
		it.putExtra("name", brand.getName());
		fragment.startActivity(it);
	}

}
