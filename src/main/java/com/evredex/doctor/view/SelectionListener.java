package com.evredex.doctor.view;

import android.widget.AdapterView;

/**
 * A page indicator driven by an AdapterView's selection (a Gallery) instead of a ViewPager.
 */
public interface SelectionListener extends AdapterView.OnItemSelectedListener {
	void setOnPageChangeListener(AdapterView.OnItemSelectedListener listener);
}
