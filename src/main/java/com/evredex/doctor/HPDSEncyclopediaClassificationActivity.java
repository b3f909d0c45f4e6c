/*
 * Shows one encyclopedia category. The "name" extra becomes the header title, and the "id" extra
 * is handed to ArctypeByIdFragment, which replaces the content frame. The back row uses
 * ClassificationBackListener.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.fragment.ArctypeByIdFragment;

public class HPDSEncyclopediaClassificationActivity extends BaseActivity2{
	
	private RelativeLayout backLayout;
	private String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsencyclopedia_classification);
		initViews();
	}
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		// A missing "id" extra comes through as null and is passed to the fragment unchanged.
		String id = this.getIntent().getStringExtra("id");
		title = this.getIntent().getStringExtra("name");
		TextView tvName = (TextView) this.findViewById(R.id.tv_name);
		tvName.setText(title);
		FragmentManager fragMgr = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragMgr.beginTransaction();
		transaction.replace(R.id.framelayout_content, ArctypeByIdFragment.newInstance(id));
		// commitAllowingStateLoss lets the commit go ahead even after state has been saved; the
		// transaction may then be lost if the activity is recreated.
		transaction.commitAllowingStateLoss();
	}

	private View.OnClickListener clickListener = new ClassificationBackListener(this);

}
