/*
 * Keeps ArticleDetailFragment's dot indicator in step with its gallery by moving the current dot
 * to the selected item's id; losing the selection changes nothing.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemSelectedListener2 implements AdapterView.OnItemSelectedListener{
	final ArticleDetailFragment owner;
	
	GalleryItemSelectedListener2(ArticleDetailFragment o){
		owner=o;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		owner.dotIndicator.setCurrentDot((int) id);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	
	}		
}
