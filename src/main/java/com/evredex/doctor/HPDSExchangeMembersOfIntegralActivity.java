/*
 * Hosts the points-exchange screen: an IntegralFragment fills the content frame. The back row and
 * the exchange-records row share one ExchangeIntegralClickListener, which is built when the
 * activity is constructed.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.IntegralFragment;

/**积分兑换Activity*/
public class HPDSExchangeMembersOfIntegralActivity extends BaseActivity2{
	
	private RelativeLayout backLayout;
	private RelativeLayout recordsLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsexchange_members_of_integral);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		recordsLayout = (RelativeLayout) findViewById(R.id.rel_change_records);
		// The back and records rows use the same listener instance.
		recordsLayout.setOnClickListener(clickListener);
		FragmentManager fragMgr = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragMgr.beginTransaction();
		// IntegralFragment.initViews() is used as the factory that returns the fragment to show.
		transaction.replace(R.id.framelayout_content, IntegralFragment.initViews());
		transaction.commitAllowingStateLoss();
	}

	private View.OnClickListener clickListener = new ExchangeIntegralClickListener(this);

}
