/*
 * Holds the basal metabolism input form. initViews finds the sex radio buttons, the age, height
 * and weight fields and the start button. Back and start clicks both go to one listener created
 * from this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

/**
 * 基础代谢
 */
public class HPDSBasalMetabolismActivity extends BaseActivity {

	private RelativeLayout backLayout;
	private Button startButton;
	/**
	 * These views and sex are package-private, so other classes in this package can read them.
	 */
	RadioButton manRadio;
	RadioButton womanRadio;
	EditText ageEdit;
	EditText heightEdit;
	EditText weightEdit;
	/**
	 * Starts null and is never assigned in this class.
	 */
	String sex = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsbasal_metabolism);
		initViews();
	}

	public View.OnClickListener clickListener = new BasalMetabolismClickListener(
			this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		startButton = (Button) findViewById(R.id.btn_start_test);
		startButton.setOnClickListener(clickListener);
		manRadio = (RadioButton) findViewById(R.id.edit_sex_man);
		womanRadio = (RadioButton) findViewById(R.id.edit_sex_woman);
		ageEdit = (EditText) findViewById(R.id.edt_age_vlaue);
		heightEdit = (EditText) findViewById(R.id.edt_height_vlaue);
		weightEdit = (EditText) findViewById(R.id.edt_weight_vlaue);

	}

}
