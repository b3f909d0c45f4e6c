/*
 * Shows a list of goods passed in by the caller. The "listGoods" serializable extra is loaded into
 * GoodsListAdapter2 before the adapter is attached to the list, and the back bar gets its own
 * listener.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evredex.doctor.adapter.GoodsListAdapter2;

import java.util.List;
import java.util.Map;

public class HPDSTheListOfCommoditiesActivity extends BaseActivity {
	private ListView listView;
	private GoodsListAdapter2 adapter;
	private RelativeLayout backLayout;
	private List<Map<String, Object>> goodsList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsthe_list_of_commodities);
		initViews();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		listView.setDivider(null);
		// This is an unchecked cast, and the value is null if "listGoods" is absent.
		goodsList = (List<Map<String, Object>>) getIntent().getSerializableExtra("listGoods");
		// The adapter is built with the application context rather than the activity.
		adapter = new GoodsListAdapter2(getApplicationContext());
		// The data is loaded before setAdapter, so the list's first layout already sees the rows.
		adapter.updateItems(goodsList, "", false);
		listView.setAdapter(adapter);
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new CommodityListBackListener(this));
	}

}
