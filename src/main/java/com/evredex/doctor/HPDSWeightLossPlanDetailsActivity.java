package com.evredex.doctor;

import android.os.Bundle;

/**
 * 方案详情: the plan's daily meals and exercise; back closes it.
 */
public class HPDSWeightLossPlanDetailsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsweight_loss_plan_details);
		findViewById(R.id.rel_back).setOnClickListener(new WeightLossPlanDetailsCloseListener(this));
	}
}
