/*
 * The delivery-address screen. The "type" intent extra is given to AddressListFragment, which
 * fills the content frame. The back bar and the add-new-address row each get their own listener
 * that holds this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.AddressListFragment;

public class HPDSTheDeliveryAddressActivity extends BaseActivity2 {
	private RelativeLayout backLayout;
	private RelativeLayout newAddressLayout;
	private String addressType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsthe_delivery_address);
		initViews();
	}

	private void initViews() {
		// This is null when the extra is missing, and the fragment receives it as is.
		addressType = getIntent().getStringExtra("type");
		FragmentManager fragmentManager = this
				.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		AddressListFragment fragment = AddressListFragment
				.newInstance(addressType);
		transaction.replace(R.id.framelayout_content, fragment);
		// After this commit the fragment shows the address list, while the add-address row is
		// handled by the activity's own listener below.
		transaction.commitAllowingStateLoss();
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new DeliveryAddressBackListener(this));
		newAddressLayout = (RelativeLayout) findViewById(R.id.rel_new_add_address);
		newAddressLayout
				.setOnClickListener(new DeliveryAddressAddListener(this));
	}
}
