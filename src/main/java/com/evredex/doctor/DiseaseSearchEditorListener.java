/*
 * Starts a disease search from the editor's action key. Non-empty input is passed to the search
 * screen as the keyword extra, and the box is then cleared.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

class DiseaseSearchEditorListener implements TextView.OnEditorActionListener {
	final HPDSDiseaseActivity activity;

	DiseaseSearchEditorListener(HPDSDiseaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String input = activity.searchInput.getText().toString();
		if (!input.equals("")) {
			// 转到疾病搜索界面
			Intent intent = new Intent(activity,
					HPDSDiseaseSearchActivity.class);
			intent.putExtra("keyword", input);
			activity.startActivity(intent);
			activity.searchInput.setText("");
		}
		// Returning false leaves the action unconsumed, so the default editor handling still runs.
		// The action id is never checked.
		return false;
	}
}
