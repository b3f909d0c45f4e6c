/*
 * Shows one encyclopedia entry. The "id" and "name" extras are read from the intent's bundle; the
 * name becomes the title and the id builds an EncyclopediaDetailFragment placed in the content
 * frame. The back row uses EncyclopediaDetailsClickListener.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.fragment.EncyclopediaDetailFragment;

public class HPDSEncyclopediaOfDetailsActivity extends BaseActivity2 {
	private RelativeLayout backLayout;
	private TextView titleView;
	String entryId;
	String entryName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsencyclopedia_of_details);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		titleView = (TextView) this.findViewById(R.id.tv_name);
		// getExtras returns null when the intent carries no extras, so callers must always pass a
		// bundle; missing keys then read as null.
		Bundle bundle = this.getIntent().getExtras();
		entryId = bundle.getString("id");
		entryName = bundle.getString("name");
		titleView.setText(entryName);
		FragmentManager fragMgr = this.getSupportFragmentManager();
		FragmentTransaction transaction = fragMgr.beginTransaction();
		transaction.replace(R.id.framelayout_content,
				EncyclopediaDetailFragment.newInstance(entryId));
		// Allows the commit even after state has been saved, at the risk of losing it on
		// recreation.
		transaction.commitAllowingStateLoss();
	}

	private View.OnClickListener clickListener = new EncyclopediaDetailsClickListener(this);
}
