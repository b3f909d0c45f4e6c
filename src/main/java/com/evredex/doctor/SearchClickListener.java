/*
 * On the search screen, rel_back closes it, and tv_search opens the results screen with the typed
 * keyword or shows a prompt if none was entered.
 */
package com.evredex.doctor;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class SearchClickListener implements android.view.View.OnClickListener{

	final HPDSSearchActivity activity;
	
	SearchClickListener(HPDSSearchActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
        case R.id.tv_search:
        	String key = activity.searchInput.getText().toString();
        	// Only an exactly empty string is rejected; a keyword made of spaces still starts a
        	// search.
        	if (key.equals("")) {
                Toast localToast = Toast.makeText(activity.getApplicationContext(), "请输入关键词！", Toast.LENGTH_LONG);
                localToast.show();
        	} else {
                Intent localIntent2 = new Intent(activity, HPDSSearchResultActivity.class);
                localIntent2.putExtra("keyword", key);
                activity.startActivity(localIntent2);
        	}
			break;
		default:
			break;
		}
	}

}
