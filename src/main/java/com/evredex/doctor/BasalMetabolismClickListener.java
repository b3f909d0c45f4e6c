package com.evredex.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Back closes the basal metabolism screen. Start-test checks the inputs, then opens the result
 * screen with "mSex" ("1" man, "2" woman), "weight", "height" and "age" as entered.
 */
class BasalMetabolismClickListener implements View.OnClickListener {
	final HPDSBasalMetabolismActivity activity;

	BasalMetabolismClickListener(HPDSBasalMetabolismActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		case R.id.btn_start_test:
			String age = activity.ageEdit.getText().toString();
			String height = activity.heightEdit.getText().toString();
			String weight = activity.weightEdit.getText().toString();
			if (age.isEmpty() || height.isEmpty() || weight.isEmpty()) {
				Toast.makeText(activity, "年龄、身高和体重都不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			activity.sex = activity.manRadio.isChecked() ? "1" : "2";
			Intent intent = new Intent(activity, HPDSBaselMetabolismResultsActivity.class);
			intent.putExtra("mSex", activity.sex);
			intent.putExtra("weight", weight);
			intent.putExtra("height", height);
			intent.putExtra("age", age);
			activity.startActivity(intent);
			break;
		}
	}
}
