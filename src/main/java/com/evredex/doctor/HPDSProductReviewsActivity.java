/*
 * Lists the products of one order for review. The "data" extra must be a serialised map holding
 * "order_id" and a "suborder" list of maps. Both are handed to ProductReviewAdapter, which fills
 * the ListView.
 */
package com.evredex.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Map;

public class HPDSProductReviewsActivity extends Activity {

	private RelativeLayout backLayout;
	private ListView listView;

	private Map<String, Object> order =null;

	private com.evredex.doctor.adapter.ProductReviewAdapter adapter =null;

	private View.OnClickListener clickListener = new ProductReviewsClickListener(
			HPDSProductReviewsActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsproduct_reviews);
		initViews();

	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		listView = (ListView) findViewById(R.id.listview);
		listView.setDivider(null);
		order = (Map<String, Object>) HPDSProductReviewsActivity.this
				.getIntent().getSerializableExtra("data");
		// The map and its "order_id" value must both be present and non-null, or this line throws.
		String order_id = order.get("order_id").toString();
		// Unchecked cast: "suborder" is treated as a List of maps, one per ordered item.
		List<Map<String, Object>> orderList =
				(List<Map<String, Object>>) order
				.get("suborder");
		adapter = new
				com.evredex.doctor.adapter.ProductReviewAdapter(this,
				orderList, order_id);
		listView.setAdapter(adapter);

	}
}
