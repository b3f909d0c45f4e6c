/*
 * On creation, places a new InterrogationHomeFragment into the layout's content frame; the
 * activity has no other logic.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.evredex.doctor.fragment.InterrogationHomeFragment;

public class HPDSInterrogationFragmentActivity extends BaseActivity2 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsinterrogation_fragment);
		
		initViews();
	}
	
	private void initViews() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.framelayout_content, InterrogationHomeFragment.newInstance());
		// Allowing state loss lets the replace commit even after state was saved, though then it
		// may not survive a restore.
		ft.commitAllowingStateLoss();
	}

}
