/*
 * The self-treatment menu, which consists of seven tappable tiles. All seven share one click
 * listener, so that listener alone decides where each tile leads.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class HPDSSelfTreatmentFragmentActivity extends BaseActivity {
	private LinearLayout encyclopediasButton;
	private LinearLayout diseaseButton;
	private LinearLayout nearbyPharmacyButton;
	private LinearLayout experienceSharingButton;
	private LinearLayout drugReviewsButton;
	private LinearLayout healthSelfTestButton;
	private LinearLayout selfExaminationButton;
	/**
	 * The listener is built at construction, before onCreate, and is the same instance for every
	 * tile, so it has to tell them apart by the clicked view.
	 */
	private View.OnClickListener clickListener = new SelfTreatmentMenuClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsself_treatment_fragment);
		initViews();
	}

	private void initViews() {
		encyclopediasButton = (LinearLayout) findViewById(R.id.btn_encyclopedias);
		diseaseButton = (LinearLayout) findViewById(R.id.btn_disease);
		nearbyPharmacyButton = (LinearLayout) findViewById(R.id.btn_the_nearby_pharmacy);
		experienceSharingButton = (LinearLayout) findViewById(R.id.btn_experience_sharing);
		drugReviewsButton = (LinearLayout) findViewById(R.id.btn_drug_reviews);
		healthSelfTestButton = (LinearLayout) findViewById(R.id.btn_health_self_test);
		selfExaminationButton = (LinearLayout) findViewById(R.id.btn_self_examination);
		// The tiles are looked up first and wired afterwards, so each setOnClickListener call acts
		// on a view that is already found.
		encyclopediasButton.setOnClickListener(clickListener);
		diseaseButton.setOnClickListener(clickListener);
		nearbyPharmacyButton.setOnClickListener(clickListener);
		experienceSharingButton.setOnClickListener(clickListener);
		drugReviewsButton.setOnClickListener(clickListener);
		healthSelfTestButton.setOnClickListener(clickListener);
		selfExaminationButton.setOnClickListener(clickListener);
	}
}
