/*
 * Scrolls the result list to the first row for the touched side-bar letter; a result of -1 from
 * the adapter leaves the list where it is.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.component.SideBar;

class DiseaseSearchSideBarListener implements SideBar.OnLetterChangedListener {
	final DiseaseSearchFragment fragment;

	DiseaseSearchSideBarListener(final DiseaseSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		int position = fragment.adapter.getPositionForLetter(s.charAt(0));
		if (position != -1) {
			fragment.listView.setSelection(position);
		}
	}
}
