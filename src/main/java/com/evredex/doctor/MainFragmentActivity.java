package com.evredex.doctor;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Main screen: four tabs, each an activity (consultation, self-diagnosis, the shop "tab2", me), in
 * a sliding menu whose drag the shop tab turns off. The int extra "whichtab" picks the first tab;
 * the Umeng update check runs on start.
 */
public class MainFragmentActivity extends TabActivity {
	private static final Class<?>[] TABS = { HPDSInterrogationFragmentActivity.class,
			HPDSSelfTreatmentFragmentActivity.class, HPDSPharmacyFragmentActivity.class, HPDSMyHomeActivity.class };
	private static final String[] LABELS = { "问诊", "自诊", "药房", "我的" };
	SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setContent(getLayoutInflater().inflate(R.layout.activity_main_fragment, null));
		setContentView(slidingMenu);
		TabHost tabHost = getTabHost();
		for (int i = 0; i < TABS.length; i++) {
			tabHost.addTab(tabHost.newTabSpec("tab" + i).setIndicator(LABELS[i]).setContent(new Intent(this, TABS[i])));
		}
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
		tabHost.setCurrentTab(getIntent().getIntExtra("whichtab", 0));
		com.umeng.b.b.a(new MainFragmentCallback(this));
		com.umeng.b.b.a(this);
	}
}
