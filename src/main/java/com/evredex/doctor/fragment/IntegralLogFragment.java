/*
 * List screen for the user's integral exchange log, built on BaseListFragment. It requests
 * evredex.member.integralExchangeLog with the stored user_id, puts the returned "info" list into
 * IntegralLogAdapter, and calls loadData on every resume, so the list refreshes each time the
 * screen returns. Pull-to-refresh is on and pull-to-load-more is off. It supplies status views for
 * no data, no network and waiting, and no header or footer.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.IntegralLogAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class IntegralLogFragment extends BaseListFragment implements XListView.OnLoadListener{
	
	public static Fragment newInstance(){
		return new IntegralLogFragment();
	}
	
	private IntegralLogAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new IntegralLogAdapter(getActivity());
		// Uses listView right after super.onCreate, so the base class must have created it by
		// then.
		listView.setPullLoadEnable(false) ;  
		listView.setPullRefreshEnable(true);  
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		loadData();
	}

	@Override
	protected View createStateView(ViewState state) {
		// Only these three states get a view; any other state gets null.
		switch (state) {
		case STATUS_NODATA:
			return LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
		case STATUS_NONETWORK:
			return LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
		case STATUS_WAITANSWER:
			return new LoadingView(getActivity());
		}
		return null;
	}

	@Override
	protected int countItems(boolean clear, Map<String, Object> content) {
		// Items under "info" replace or extend the adapter data, depending on clear. The method
		// returns how many came.
		List items = (List)content.get("info");
		
		// A missing "info" list leaves the adapter untouched and counts zero items.
		if(items != null){
			adapter.setData(items, "", clear);
			return items.size();
		}
		return 0;
	}

	@Override
	protected View createHeaderView() {
		return null;
	}

	@Override
	protected View createFooterView() {
		return null;
	}

	@Override
	protected ApiRequest createRequest() {
		String userId = AppPrefs.getString(getActivity(), "user_id");	
		// String.format with no arguments returns the class's simple name as given, here
		// "IntegralLogFragment".
		String tag = String.format(getClass().getSimpleName());
		ApiRequest config = new ApiRequest("evredex.member.integralExchangeLog", tag);
		config.addParam("user_id", userId);
		return config;
	}
	
}
