/*
 * Scrolls the list to the first row for the touched side-bar letter; a result of -1 from the
 * adapter leaves the list where it is.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.component.SideBar;

class DiseaseListSideBarListener implements SideBar.OnLetterChangedListener {
	final DiseaseListFragment fragment;

	DiseaseListSideBarListener(final DiseaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = fragment.adapter.getPositionForLetter(s.charAt(0));
		if (position != -1) {
			fragment.listView.setSelection(position);
		}
	}
}
