/*
 * Shows the contact page; its only behaviour is the back layout's click listener, created in
 * initViews from this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * 联系我们
 */
public class HPDSContactUsActivity extends BaseActivity {

	private RelativeLayout backLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdscontact_us);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new ContactUsClickListener(this));
	}

}
