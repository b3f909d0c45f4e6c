/*
 * Screen that shows a symptoms fragment under a back bar. onCreate sets the layout, then wires the
 * back layout to DiseaseAskBackListener and places a new DrugSymptomsFragment in the content
 * frame.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.DrugSymptomsFragment;

public class DiseaseAskListActivity extends BaseActivity2 {
	private RelativeLayout backLayout; 
	private View.OnClickListener backClickListener = new DiseaseAskBackListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsdisease_asklist);
		// initViews must run after setContentView, because it looks up views in that layout.
		initViews();
	}
	
	private void initViews() {
		this.backLayout = (RelativeLayout)this.findViewById(R.id.rel_back);
		this.backLayout.setOnClickListener(this.backClickListener);
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.framelayout_content, DrugSymptomsFragment.newInstance());
		// commitAllowingStateLoss lets the commit go through even after state has been saved, at
		// the cost that the change may not be restored.
		ft.commitAllowingStateLoss();
	}
}
