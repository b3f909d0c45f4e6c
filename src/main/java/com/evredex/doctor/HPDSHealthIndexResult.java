/*
 * Shows a BMI result computed from the "weight" and "height" strings in the launching intent.
 * initViews wires back, a go button and swipe-to-finish on the scroll view. showBmiResult converts
 * centimetres to metres, formats BMI to two decimals, and picks a condition label and a suggestion
 * string by threshold. The back button finishes the screen directly through onKeyDown.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evredex.doctor.component.SildingFinishLayout;

import java.text.DecimalFormat;

/**
 * 体质指数结果
 */
public class HPDSHealthIndexResult extends BaseActivity {

	private Intent intent = null;
	private TextView bmiTextView;
	private TextView conditionTextView;
	private TextView suggestionsTextView;
	private RelativeLayout backLayout;
	private Button goButton;

	private String sex;
	private String weight;
	private String height;

	public View.OnClickListener clickListener = new HealthIndexResultClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content view is set, which is why this
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdshealth_index_result);

		intent = getIntent();
		initViews();
		showBmiResult();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		bmiTextView = (TextView) findViewById(R.id.tv_bmi);
		suggestionsTextView = (TextView) findViewById(R.id.tv_suggestions_value);
		conditionTextView = (TextView) findViewById(R.id.tv_condition_value);

		goButton = (Button) findViewById(R.id.btn_go_to_slimming);
		goButton.setOnClickListener(clickListener);

		ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
		// Swipe gestures that start on the scroll view are handled by the sliding layout, whose
		// listener receives this activity.
		SildingFinishLayout mSildingFinishLayout = (SildingFinishLayout) findViewById(R.id.sildingFinishLayout);
		mSildingFinishLayout.setOnSildingFinishListener(new SlideFinishListener(this));
		mSildingFinishLayout.setTouchView(scrollView);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The slide animation applies only when onBackPressed runs; the back-key path in onKeyDown
		// finishes without it.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_in);
	}

	private void showBmiResult() {

		// BMI(身体质量指数)=体重(kg)/[身高(m)]2

		DecimalFormat df = new DecimalFormat("0.00");

		// The "mSex" extra is stored but not used in the calculation below.
		sex = intent.getStringExtra("mSex");
		weight = intent.getStringExtra("weight");

		height = intent.getStringExtra("height");

		// Height is read as centimetres. Example: "175" gives 1.75 m, and weight "70" gives 70 /
		// 3.0625 = 22.857…, shown as "22.86" and classed as the normal range. A missing extra
		// makes parseDouble throw, and so does non-numeric text.
		double heightConversion = Double.parseDouble(height) / 100;
		// A zero height makes the result infinite, which takes the ≥40 branch. Zero weight with
		// zero height gives NaN, which fails every comparison and falls to the last branch.
		double bs = Double.parseDouble(weight) / (heightConversion * heightConversion);

		bmiTextView.setText("" + df.format(bs));

		// Checked from the highest band down, so each branch only sees values below the thresholds
		// tested before it.
		if (bs >= 40) {
			conditionTextView.setText("Ⅲ度肥胖");

			suggestionsTextView.setText(getResources()
					.getString(R.string.three_degrees_of_obesity).toString().trim());

		} else if (bs >= 30) {
			conditionTextView.setText("II度肥胖");

			suggestionsTextView.setText(getResources().getString(R.string.two_degrees_of_obesity)
					.toString().trim());

		} else if (bs >= 27) {
			conditionTextView.setText("I度肥胖");

			suggestionsTextView.setText(getResources().getString(R.string.once_obese).toString()
					.trim());

		} else if (bs > 24 && bs < 27) {
			conditionTextView.setText("肥胖前期");

			suggestionsTextView.setText(getResources().getString(R.string.pre_obese).toString()
					.trim());

		} else if (bs >= 24) {
			conditionTextView.setText("超重");

			suggestionsTextView.setText(getResources().getString(R.string.pre_obese).toString()
					.trim());

		} else if (bs > 18.5 && bs < 24) {
			conditionTextView.setText("正常范围");

			suggestionsTextView.setText(getResources().getString(R.string.the_normal_range)
					.toString().trim());

		} else {
			conditionTextView.setText("体重过低");

			suggestionsTextView.setText(getResources().getString(R.string.low_birth_weight)
					.toString().trim());

		}

	}

	/**
	 * The first back press is consumed here and finishes the activity without calling the
	 * overridden onBackPressed. Repeat events go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
