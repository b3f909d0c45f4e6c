package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evredex.doctor.R;

/**
 * Third and last intro page: its button enters the main screen.
 */
public class IntroPageThree extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.layout_hpds_welcome_page_c, container, false);
		contentView.findViewById(R.id.btn_enter_main).setOnClickListener(new EnterMainClickListener(this));
		return contentView;
	}
}
