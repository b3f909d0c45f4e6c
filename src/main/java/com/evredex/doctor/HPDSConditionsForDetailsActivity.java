/*
 * Shows one disease category. It reads the category id and name from the launching intent and puts
 * the name in the title view. It then loads a DiseaseDetailsFragment for the id.
 */
package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.fragment.DiseaseDetailsFragment;

/**
 * 疾病详情
 */
public class HPDSConditionsForDetailsActivity extends BaseActivity2 {

	private RelativeLayout backLayout;
	private TextView nameText;
	// 分类id
	private String catId;
	private String name = null;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsconditions_for_details);
		context = this;
		initViews();
	}

	private View.OnClickListener clickListener = new ConditionsDetailsClickListener(this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		// 获取上一页传入的分类id和名称
		catId = getIntent().getStringExtra("catid");
		name = getIntent().getStringExtra("name");
		nameText = (TextView) findViewById(R.id.tv_name);
		nameText.setText(name);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Only the id reaches the fragment; the name serves the title alone.
		transaction.replace(R.id.framelayout_content, DiseaseDetailsFragment.newInstance(catId));
		transaction.commitAllowingStateLoss();
	}
}
