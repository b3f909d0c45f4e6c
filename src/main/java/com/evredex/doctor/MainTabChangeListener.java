/*
 * Sets the main sliding menu's touch mode on each tab change: mode 2 for the tab tagged "tab2" and
 * mode 0 for any other tab.
 */
package com.evredex.doctor;

class MainTabChangeListener implements
		android.widget.TabHost.OnTabChangeListener {

	final MainFragmentActivity activity;

	MainTabChangeListener(MainFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String s) {
		// s这个string是在添加选项卡的时候，传递进的标记
		if (s.equals("tab2")) {
			this.activity.slidingMenu
					.setTouchMode(2);
		} else {
			this.activity.slidingMenu
					.setTouchMode(0);
		}
	}
}
