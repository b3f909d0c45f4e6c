/*
 * Handles taps on the photo grid. The cell just past the last loaded bitmap acts as the add button
 * and opens the photo source dialog. Any other cell opens PhotoActivity on that picture and
 * finishes the current screen.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.R;
import com.evredex.doctor.choosepicture.ImageSelection;
import com.evredex.doctor.choosepicture.PhotoActivity;

class PhotoGridClickListener implements AdapterView.OnItemClickListener {
	final InquiryFragment owner;

	PhotoGridClickListener(InquiryFragment obj) {
		owner = obj;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 3 bitmaps, positions 0 to 2 are photos and position 3 is the add cell.
		if (position == ImageSelection.bitmaps.size()) {
			owner.showPhotoDialog(); // 显示对话框按钮(相册和照相机)
		} else {
			Intent intent = new Intent(owner.getActivity(), PhotoActivity.class);
			intent.putExtra("ID", position);
			owner.getActivity().overridePendingTransition(0, R.anim.slide_right_out);
			owner.startActivity(intent);
			owner.getActivity().finish();
		}
	}

}
