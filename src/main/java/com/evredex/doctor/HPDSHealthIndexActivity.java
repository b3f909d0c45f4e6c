/*
 * BMI input screen: it collects weight, height and sex, and sends back and start-test clicks to
 * one listener built with this activity. That listener can read the package-visible
 * weightEditText, heightEditText and sex fields.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

/**
 * 体质指数
 */
public class HPDSHealthIndexActivity extends BaseActivity {

	private RadioButton womanRadioButton;
	private RadioButton manRadioButton;
	EditText weightEditText;
	EditText heightEditText;
	/**
	 * Set once in initViews from the radio buttons' initial state: "1" for man, "2" for woman,
	 * null if neither is checked. Later radio taps do not update it here.
	 */
	String sex = null;
	private RelativeLayout backLayout;
	private Button startTestButton;

	/**
	 * Public and shared by the back row and the start button.
	 */
	public View.OnClickListener clickListener = new HealthIndexClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdshealth_index);

		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		startTestButton = (Button) findViewById(R.id.btn_start_test);
		startTestButton.setOnClickListener(clickListener);

		weightEditText = (EditText) findViewById(R.id.edt_weight_vlaue);
		heightEditText = (EditText) findViewById(R.id.edt_height_vlaue);
		// Height requests focus first and weight second, so weight ends up holding the focus.
		heightEditText.requestFocus();
		weightEditText.requestFocus();
		manRadioButton = (RadioButton) findViewById(R.id.edit_sex_man);
		womanRadioButton = (RadioButton) findViewById(R.id.edit_sex_woman);

		// Runs only once, while the screen is being built, so it reflects the layout's default
		// check state.
		if (manRadioButton.isChecked()) {
			sex = "1";
		} else if (womanRadioButton.isChecked()) {
			sex = "2";
		}
	}
}
