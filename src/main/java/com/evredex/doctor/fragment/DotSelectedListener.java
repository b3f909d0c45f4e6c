/*
 * Keeps BasalMetabolismFragment's dot indicator in step with the selected item. It uses the item
 * id, not the position, as the dot index, and leaves the dot unchanged when nothing is selected.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

//负责处理BasalMetabolismFragment中圆点指示器的切换
class DotSelectedListener  implements AdapterView.OnItemSelectedListener{
	final BasalMetabolismFragment owner;
	
	DotSelectedListener(BasalMetabolismFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		owner.dotIndicator.setCurrentDot((int)id);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
