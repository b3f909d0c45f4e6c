/*
 * About and help screen; its only wiring is a back listener built with this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * 帮助中心-----关于
 */
public class HPDSHelpCenterActivity extends BaseActivity {
	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdshelp_center);

		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		// The listener is created here with the activity reference, not held in a field.
		backLayout.setOnClickListener(new HelpCenterBackListener(HPDSHelpCenterActivity.this));
	}
}
