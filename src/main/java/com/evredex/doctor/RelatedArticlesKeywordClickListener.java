/*
 * Closes the related-articles keyword list on any click.
 */
package com.evredex.doctor;

import android.view.View;

class RelatedArticlesKeywordClickListener implements android.view.View.OnClickListener{

	final HPDSRelatedAticleskeywordListActivity activity;
	
	RelatedArticlesKeywordClickListener(HPDSRelatedAticleskeywordListActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
