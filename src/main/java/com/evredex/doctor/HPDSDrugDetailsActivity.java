/*
 * Shows a ProductDetailsFragment for the "goods_id" extra. When the activity receives a new
 * intent, it swaps in a fragment for that intent's goods id rather than opening another screen.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.ProductDetailsFragment;

/**
 * 药品详情页面
 */
public class HPDSDrugDetailsActivity extends BaseFragmentActivity {
	
	private RelativeLayout backLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsdrug_details);
		initViews();
	}

	private void initViews() {
		// String.valueOf turns a missing extra into the text "null".
		String goodsId = String.valueOf(getIntent().getStringExtra("goods_id"));
		FragmentTransaction ft = this.getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.fragment_content, ProductDetailsFragment.newInstance(goodsId));
		ft.commitAllowingStateLoss();
		
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new DrugDetailsClickListener(this));
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike initViews, a missing extra here passes null; setIntent is not called, so
		// getIntent still returns the first intent.
		String goodsId = intent.getStringExtra("goods_id");
		FragmentTransaction ft = this.getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.fragment_content, ProductDetailsFragment.newInstance(goodsId));
		ft.commitAllowingStateLoss();
	}

}
