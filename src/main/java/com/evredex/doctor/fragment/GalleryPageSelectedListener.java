/*
 * Keeps the dot indicator under AskDetailFragment's gallery in step with the gallery's selection.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.AdapterView;

/**选择器 滑动条*/
   class GalleryPageSelectedListener implements AdapterView.OnItemSelectedListener{
        	   final AskDetailFragment owner;
        	   GalleryPageSelectedListener(AskDetailFragment owner){
        		   this.owner = owner;
        	   }
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {//选择器 滑动条
					// The dot is chosen by the selected row's id, not by its position.
					owner.dotIndicator.setCurrentDot(((int) id));
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {					
				}        	
	        };
