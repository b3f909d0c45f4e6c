/*
 * A drug-list screen whose only code is a listener on the back bar, which receives this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.widget.RelativeLayout;

public class HPDSTheDrugListActivity extends BaseActivity2 {
	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsthe_drug_list);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		// The only interactive wiring on this screen.
		backLayout.setOnClickListener(new DrugListBackListener(this));
	}
}
