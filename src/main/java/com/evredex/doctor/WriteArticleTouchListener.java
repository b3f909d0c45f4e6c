/*
 * Coordinates the writing screen's input panel, editor fragment and keyboard on touch. Touching
 * the title hides the panel, touching the content field shows it, and both remove the editor
 * fragment. Releasing the camera checkbox shows the panel and the editor fragment and hides the
 * keyboard.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class WriteArticleTouchListener implements View.OnTouchListener {
	final HPDSWriteArticleFragmentActivity activity;
	WriteArticleTouchListener(HPDSWriteArticleFragmentActivity activity) {
		this.activity = activity;
	}

	// 传递意图
	Intent intent = null;

	@Override
    public boolean onTouch(View v, MotionEvent event) {

		switch (v.getId()) {

		case R.id.edit_title_comment:

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				if (activity.inputPanel.getVisibility() == View.VISIBLE) {

					// 隐藏输入面板
					activity.inputPanel.setVisibility(View.GONE);
				}
				
				//关闭编辑框控件
				activity.removeEditorFragment();
				
			}
			break;

		case R.id.edit_edit_add_comment:

			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				if (activity.inputPanel.getVisibility() == View.GONE) {

					// 显示输入面板
					activity.inputPanel.setVisibility(View.VISIBLE);					

				}

				//关闭编辑框控件
				activity.removeEditorFragment();
				// Focus is blocked during the press and restored on release, so the content field
				// gains focus only at ACTION_UP, after the editor fragment is removed.
				activity.contentEdit.setFocusable(false);
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				activity.contentEdit.setFocusable(true);
				activity.contentEdit.setFocusableInTouchMode(true);
				activity.contentEdit.requestFocus();
			}
			break;

		case R.id.comment_checkbox_camera:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (activity.inputPanel.getVisibility() == View.GONE) {

					// 显示输入面板
					activity.inputPanel.setVisibility(View.VISIBLE);	

				}
				
				activity.showEditorFragment();
				activity.inputMethodManager.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
			}
			break;
		}
		// Returning false leaves the event unconsumed, so each view still runs its own touch
		// handling, such as checkbox toggling and cursor placement.
		return false;
	}

}
