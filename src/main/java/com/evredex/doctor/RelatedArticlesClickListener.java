/*
 * Closes the related-articles list when rel_back is clicked; other ids are ignored.
 */
package com.evredex.doctor;

import android.view.View;

class RelatedArticlesClickListener implements android.view.View.OnClickListener{

	final HPDSRelatedAticlesListActivity activity;
	
	RelatedArticlesClickListener(HPDSRelatedAticlesListActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		default:
			break;
		}
	}

}
