/*
 * Displays the serialized List of maps passed as the "list" intent extra through
 * DrugstoreMapAdapter, with a footer layout below the rows. The back and back-to-map areas both
 * use PharmacyMapDetailsClickListener, which is given the activity.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Map;

public class HPDSPharmacyMapDetailsActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private RelativeLayout backMapLayout;
	private ListView listView;

	private List<Map<String, Object>> poiList = null;
	private Double latitude;
	private Double longitude;
	com.evredex.doctor.adapter.DrugstoreMapAdapter adapter;
	private View.OnClickListener clickListener = new PharmacyMapDetailsClickListener(
			HPDSPharmacyMapDetailsActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdspharmacy_map_details);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) HPDSPharmacyMapDetailsActivity.this
				.findViewById(R.id.rel_back);
		backMapLayout = (RelativeLayout) HPDSPharmacyMapDetailsActivity.this
				.findViewById(R.id.rel_back_map);
		backLayout.setOnClickListener(clickListener);
		backMapLayout.setOnClickListener(clickListener);
		listView = (ListView) HPDSPharmacyMapDetailsActivity.this
				.findViewById(R.id.listview);
		// Removes the separator lines between rows.
		listView.setDivider(null);
		LayoutInflater inflater = LayoutInflater
				.from(HPDSPharmacyMapDetailsActivity.this);
		View contentview = inflater
				.inflate(R.layout.layout_map_footview, null);
		// The footer is added before setAdapter, which older platform versions require.
		listView.addFooterView(contentview);

		Intent intent = getIntent();
		// Unchecked cast. A missing extra gives null, which is passed straight to the adapter.
		poiList = (List<Map<String, Object>>) intent.getSerializableExtra("list");
		adapter = new com.evredex.doctor.adapter.DrugstoreMapAdapter(this, poiList);
		listView.setAdapter(adapter);

	}

}
