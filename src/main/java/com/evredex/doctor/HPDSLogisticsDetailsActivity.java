/*
 * Shows shipment tracking. It takes a serialized map from the "shipping" intent extra, prints its
 * "no" and "name" values as the express number and the carrier, and lists its "steps" entries
 * through LogisticsDetailsAdapter in a list without dividers.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.adapter.LogisticsDetailsAdapter;

import java.util.List;
import java.util.Map;

public class HPDSLogisticsDetailsActivity extends BaseActivity {
	
	private RelativeLayout backLayout;
	private TextView companyView;
	private TextView expressNoView;
	private ListView stepsListView;
	private Map<String, Object> detailMap = null;
	private LogisticsDetailsAdapter adapter;
	private View.OnClickListener backClickListener = new LogisticsBackListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdslogistics_details);
		
		initViews();
	}
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(backClickListener);
		companyView = (TextView)findViewById(R.id.tv_logistics_company);
		expressNoView = (TextView)findViewById(R.id.tv_express_no);
		stepsListView = (ListView)findViewById(R.id.listview);
		
		// Precondition: the extra must be a Map with non-null "no" and "name" values, since
		// toString is called on them directly. A missing extra or key throws NullPointerException
		// during onCreate. The cast is unchecked, so a wrong type only fails when the value is
		// used.
		detailMap = (Map<String, Object>) (getIntent().getSerializableExtra("shipping"));
		expressNoView.setText("快递单号：" + detailMap.get("no").toString());
		companyView.setText("快递公司：" + detailMap.get("name").toString());
		// "steps" is cast to a list of maps, one per tracking step, and handed to the adapter.
		List<Map<String, Object>> list = (List<Map<String, Object>>)detailMap.get("steps");
		adapter = new LogisticsDetailsAdapter(getApplicationContext(), list);
		// A null divider removes the separators between steps.
		stepsListView.setDivider(null);
		stepsListView.setAdapter(adapter);
	}

}
