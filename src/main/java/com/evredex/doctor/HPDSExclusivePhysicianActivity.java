/*
 * Places a PhysicianListFragment in the fragment_specialcontent container and sends back-row
 * clicks to ExclusivePhysicianClickListener. Nothing is read from the intent.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.PhysicianListFragment;

public class HPDSExclusivePhysicianActivity extends BaseActivity2{

	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsexclusive_physician);
		initViews();
	}
	
	/**初始化视图对象*/
	private void initViews() {
		backLayout = (RelativeLayout) this.findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		FragmentManager fragMgr = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragMgr.beginTransaction();
		// This screen uses the fragment_specialcontent container rather than framelayout_content;
		// the commit is allowed even after state has been saved.
		transaction.replace(R.id.fragment_specialcontent, PhysicianListFragment.newInstance());
		transaction.commitAllowingStateLoss();
	}

	private View.OnClickListener clickListener = new ExclusivePhysicianClickListener(this);

}
