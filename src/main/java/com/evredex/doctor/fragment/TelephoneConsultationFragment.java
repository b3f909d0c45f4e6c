/*
 * Builds the telephone consultation screen: two buttons share one TelephoneClickListener, which
 * opens either a callback screen or the dialer. The consultation text is underlined and colored.
 */
package com.evredex.doctor.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

/**
 * 电话咨询Fragment
 */
public class TelephoneConsultationFragment extends Fragment {
	
	/**
	 * 电话回拨按钮
	 */
	private RelativeLayout freeCallBackButton;
	
	/**
	 * 免费电话按钮
	 */
	private RelativeLayout freeCallButton;
	
	/**
	 * 电话咨询文本
	 */
	private TextView telephoneTextView;
	
	/**
	 * 根View
	 */
	private View rootView;
	
	/**
	 * 点击监听器
	 */
	private View.OnClickListener clickListener = new TelephoneClickListener(this);
    
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated against container without attaching, because the framework adds the returned
		// view itself.
		rootView = inflater.inflate(R.layout.layout_hpds_telephone_consultation, container, false);
		
		this.freeCallBackButton = (RelativeLayout)rootView.findViewById(R.id.rel_free_call_back);
		// Both buttons share clickListener, which branches on the id of the clicked view.
		this.freeCallBackButton.setOnClickListener(clickListener);
		
		this.freeCallButton = (RelativeLayout)rootView.findViewById(R.id.rel_free_call);
		this.telephoneTextView = (TextView)rootView.findViewById(R.id.tv_telephone_consultation);
		// Underlines the consultation text and gives it the fixed RGB color (236, 112, 99).
		this.telephoneTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		this.telephoneTextView.setTextColor(Color.rgb(236, 112, 99));
		this.freeCallButton.setOnClickListener(clickListener);
		
		return rootView;
	}

}
