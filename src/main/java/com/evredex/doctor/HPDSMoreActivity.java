/*
 * Presents a menu of rows (about us, feedback, contact us, help center, user agreement) plus a
 * back row, all routed to one MoreClickListener created with this activity. Because every row gets
 * the same instance, that listener must tell the rows apart by the clicked view. A new row needs
 * its own view lookup and setOnClickListener call in initViews.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class HPDSMoreActivity extends BaseActivity {
	
	private RelativeLayout backLayout;
	private RelativeLayout aboutUsLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout contactUsLayout;
	private RelativeLayout helpCenterLayout;
	private RelativeLayout userAgreementLayout;
	/**
	 * Created at field initialisation, before any view exists; it is attached only after
	 * setContentView, in initViews.
	 */
	private View.OnClickListener clickListener = new MoreClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsmore);
		
		initViews();
	}
	
	/** Initialize the view */
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		aboutUsLayout = (RelativeLayout)findViewById(R.id.rel_about_us);
		aboutUsLayout.setOnClickListener(clickListener);
		
		feedbackLayout = (RelativeLayout)findViewById(R.id.rel_feedback);
		feedbackLayout.setOnClickListener(clickListener);
		
		contactUsLayout = (RelativeLayout)findViewById(R.id.rel_contact_us);
		contactUsLayout.setOnClickListener(clickListener);
		
		helpCenterLayout = (RelativeLayout)findViewById(R.id.rel_help_center);
		helpCenterLayout.setOnClickListener(clickListener);
		
		userAgreementLayout = (RelativeLayout)findViewById(R.id.rel_user_agreement);
		userAgreementLayout.setOnClickListener(clickListener);
	}

}
