/*
 * Puts a DrugSymptomsFragment in the content frame below a search box. Clicks on the back row go
 * to DiseaseClickListener, and editor actions from the search box go to
 * DiseaseSearchEditorListener; each is given this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.component.ClearEditText;
import com.evredex.doctor.fragment.DrugSymptomsFragment;

public class HPDSDiseaseActivity extends BaseFragmentActivity {
	private RelativeLayout backLayout;
	private View.OnClickListener clickListener = new DiseaseClickListener(this);
	ClearEditText searchInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsdisease);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.framelayout_content,
				DrugSymptomsFragment.newInstance());
		// Allowing state loss keeps the commit from throwing if the state is already saved; the
		// replacement can then be lost when the screen is restored.
		ft.commitAllowingStateLoss();
		searchInput = (ClearEditText) findViewById(R.id.et_search_input);
		searchInput.setOnEditorActionListener(new DiseaseSearchEditorListener(this));
	}

}
