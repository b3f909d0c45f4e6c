/*
 * Starts a search from the keyboard's editor action with the typed keyword, skipping the launch
 * when the field is empty.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener{

	final HPDSSearchActivity activity;
	
	SearchEditorActionListener(HPDSSearchActivity a){
		activity = a;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any actionId triggers this, not just a search key.
		String key = activity.searchInput.getText().toString();
    	if (!key.equals("")) {
            Intent localIntent2 = new Intent(activity, HPDSSearchResultActivity.class);
            localIntent2.putExtra("keyword", key);
            activity.startActivity(localIntent2);
    	}
		// Returning false leaves the action unconsumed, so the platform's default handling still
		// runs.
		return false;
	}

}
