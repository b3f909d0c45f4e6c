/*
 * Shows a list screen for one type: it reads the "typeid" extra from the launching intent and
 * places an ArchiveListFragment built from it into the content frame, with the back row wired to a
 * listener given this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.ArchiveListFragment;

public class HPDSInformationListActivity extends BaseActivity2 {
	
	private RelativeLayout backLayout;
	private String typeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsinformation_list);
		
		initViews();
	}
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new InformationListBackListener(this));
		
		// getStringExtra returns null when the extra is absent, and that null is passed to
		// newInstance unchanged.
		typeId = getIntent().getStringExtra("typeid");
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.framelayout_content, ArchiveListFragment.newInstance(typeId));
		// commitAllowingStateLoss lets the replace go through even after state has been saved, but
		// then the change may not survive a restore.
		ft.commitAllowingStateLoss();
	}

}
