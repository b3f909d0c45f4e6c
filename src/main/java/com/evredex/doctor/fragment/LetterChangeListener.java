/*
 * Scrolls the brand list to the position the adapter reports for the first character of the
 * touched letter. -1 means no match, and then the list stays where it is.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.component.SideBar;

/** 字母变化侦听器 */
class LetterChangeListener implements SideBar.OnTouchingLetterChangedListener {
    final BrandListFragment fragment;
    LetterChangeListener(BrandListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onTouchingLetterChanged(String s) {
        int position = this.fragment.brandAdapter.getPositionForLetter(s.charAt(0));
        if (position != -1) {
            this.fragment.brandList.setSelection(position);
        }
    }
}
