/*
 * Chooses which of four body layouts is shown from two toggles. The male toggle picks the male or
 * female pair, and the anti toggle picks the One or Two layout of that pair. Every branch leaves
 * exactly one of the four visible and swaps the toggle's drawable to match its state.
 */
package com.evredex.doctor;

import android.view.View;
import android.widget.CompoundButton;

class SelfExamToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener{

	final HPDSSelfSxaminationActivity activity;
	
	SelfExamToggleListener(HPDSSelfSxaminationActivity a){
		activity = a;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton btn, boolean b) {
		switch (btn.getId()) {
		case R.id.btn_toggle_male:			
			// Checked male shows maleOne, so switching sex always starts on the One layout.
			if (b) {
				activity.maleOneLayout.setVisibility(View.VISIBLE);
				activity.maleTwoLayout.setVisibility(View.GONE);
				activity.femaleOneLayout.setVisibility(View.GONE);
				activity.femaleTwoLayout.setVisibility(View.GONE);
				activity.maleToggle.setButtonDrawable(R.drawable.img_toggle_male);
				// Forcing anti to checked keeps it in step with the One layout just shown; if it
				// was already checked, setChecked makes no change and fires no callback.
				activity.antiToggle.setChecked(true);
			} else {
				// Unchecked means female: femaleOne is shown and the male toggle takes the female
				// drawable.
				activity.femaleOneLayout.setVisibility(View.VISIBLE);
				activity.femaleTwoLayout.setVisibility(View.GONE);
				activity.maleOneLayout.setVisibility(View.GONE);
				activity.maleTwoLayout.setVisibility(View.GONE);
				activity.maleToggle.setButtonDrawable(R.drawable.img_toggle_female);
				activity.antiToggle.setChecked(true);
			}
			break;
		case R.id.btn_toggle_anti:
			// Checked anti shows the One layout of whichever sex the male toggle currently
			// selects.
			if (b) {
				activity.antiToggle.setButtonDrawable(R.drawable.img_positive);
				if (activity.maleToggle.isChecked()){
					activity.maleOneLayout.setVisibility(View.VISIBLE);
					activity.maleTwoLayout.setVisibility(View.GONE);
					activity.femaleOneLayout.setVisibility(View.GONE);
					activity.femaleTwoLayout.setVisibility(View.GONE);
				} else {
					activity.maleOneLayout.setVisibility(View.GONE);
					activity.maleTwoLayout.setVisibility(View.GONE);
					activity.femaleOneLayout.setVisibility(View.VISIBLE);
					activity.femaleTwoLayout.setVisibility(View.GONE);
				}
			} else {
				// Unchecked anti shows the Two layout of the selected sex, for example maleTwo
				// when the male toggle is checked.
				activity.antiToggle.setButtonDrawable(R.drawable.img_anti);
				if (activity.maleToggle.isChecked()){
					activity.maleOneLayout.setVisibility(View.GONE);
					activity.maleTwoLayout.setVisibility(View.VISIBLE);
					activity.femaleOneLayout.setVisibility(View.GONE);
					activity.femaleTwoLayout.setVisibility(View.GONE);
				} else {
					activity.maleOneLayout.setVisibility(View.GONE);
					activity.maleTwoLayout.setVisibility(View.GONE);
					activity.femaleOneLayout.setVisibility(View.GONE);
					activity.femaleTwoLayout.setVisibility(View.VISIBLE);
				}
			}
		
			break;	
		default:
			break;
		}
	}

}
