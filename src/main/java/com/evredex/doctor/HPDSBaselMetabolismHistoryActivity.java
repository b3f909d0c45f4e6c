/*
 * Shows the calculation history screen; its only wiring is the back layout, whose listener is
 * created from this activity at construction.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 计算历史
 */
public class HPDSBaselMetabolismHistoryActivity extends BaseActivity {

	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsbasel_metabolism_history);
		initViews();
	}

	public View.OnClickListener clickListener = new BaselHistoryClickListener(
			this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
	}

}
