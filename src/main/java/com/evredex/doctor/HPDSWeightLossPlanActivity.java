/*
 * Shows the weight-loss plan layout and hands its back and start buttons to a single
 * WeightLossPlanClickListener that gets this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;

/**
 * 减肥方案: the plan's outline; start opens its details (WeightLossPlanClickListener).
 */
public class HPDSWeightLossPlanActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsweight_loss_plan);
		WeightLossPlanClickListener listener = new WeightLossPlanClickListener(this);
		findViewById(R.id.rel_back).setOnClickListener(listener);
		findViewById(R.id.btn_start).setOnClickListener(listener);
	}
}
