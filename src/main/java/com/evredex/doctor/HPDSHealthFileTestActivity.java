/*
 * Health-record test screen: it wires a back listener and fills the content frame with a new
 * HealthRecordFragment.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.HealthRecordFragment;

/**
 * 健康档案测试
 */
public class HPDSHealthFileTestActivity extends BaseActivity2 {

	private RelativeLayout backLayout;
	private View.OnClickListener clickListener = new FileTestClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdshealth_file_test);

		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// replace removes whatever fragment is already in the frame before adding the new one.
		ft.replace(R.id.framelayout_content, HealthRecordFragment.newInstance());
		// This commit is allowed even after the activity state has been saved; in that case the
		// change may not survive a state restore.
		ft.commitAllowingStateLoss();
	}
}
