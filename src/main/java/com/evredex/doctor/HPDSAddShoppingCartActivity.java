/*
 * Shows the shopping cart screen. onCreate inflates the layout first because initViews looks up
 * its views. initViews sends back, remove and move clicks to one shared listener, then places a
 * new CartFragment in the content frame.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.CartFragment;

/**
 * 购物车
 */
public class HPDSAddShoppingCartActivity extends BaseActivity2 {

	private RelativeLayout backLayout;
	
	
	CartFragment cartFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsadd_shopping_cart);
		initViews();
	}

	
	/**
	 * Created when the activity is constructed, before onCreate runs, so it already exists when
	 * initViews attaches it.
	 */
	private View.OnClickListener clickListener = new CartClickListener(this);
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		findViewById(R.id.tv_remove).setOnClickListener(clickListener);
		findViewById(R.id.tv_move).setOnClickListener(clickListener);
		
		cartFragment = new CartFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.framelayout_content, cartFragment);
		// commitAllowingStateLoss does not throw if the activity state was already saved, though
		// the transaction can then be lost on restore.
		transaction.commitAllowingStateLoss();
	}
}
