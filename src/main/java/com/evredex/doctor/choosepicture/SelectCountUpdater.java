/*
 * Rewrites ImageGridActivity's finish button label as "完成(n)" each time the grid's selected count
 * changes.
 */
package com.evredex.doctor.choosepicture;

class SelectCountUpdater implements ImageGridAdapter.SelectCountListener {

	final ImageGridActivity activity;
	
	SelectCountUpdater(ImageGridActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelectCountChanged(int selectCount) {
		activity.finishButton.setText("完成" + "(" + selectCount + ")");
	}

}
