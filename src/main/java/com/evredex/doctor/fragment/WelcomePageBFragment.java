/*
 * Shows a static welcome page by inflating layout_hpds_welcome_page_b; it takes no arguments and
 * holds no state.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evredex.doctor.R;

public class WelcomePageBFragment extends Fragment {

	public static Fragment newInstance() {
		return new WelcomePageBFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View contentView = inflater.inflate(R.layout.layout_hpds_welcome_page_b, container, false);
		
		return contentView;
	}

}
