/*
 * Lists the member's collected experience-sharing posts (request type "2") in a pull-to-refresh
 * list built from the response's "share_arch" list. The base list class builds the request through
 * createRequest, passes each response to countItems and asks createStateView for the loading,
 * no-network and empty placeholders. loadData runs on every resume, so the list is fetched again
 * whenever the fragment returns to the foreground.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.ExperienceSharingAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectShareFragment extends BaseListFragment implements
		XListView.OnLoadListener {

	private ExperienceSharingAdapter adapter;

	public static Fragment newInstance() {
		return new CollectShareFragment();
	}

	public CollectShareFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new ExperienceSharingAdapter(getActivity());
		// Pull-up loading is disabled and pull-down refresh enabled, the same as the other
		// collection lists.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	@Override
	protected View createStateView(final ViewState state) {
		View v = null;

		switch (state) {
		case STATUS_WAITANSWER:
			v = new LoadingView(getActivity());
			break;
		case STATUS_NONETWORK:
			v = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nonetwork, null);
			break;
		case STATUS_NODATA:
			v = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nocollect, null);
			break;
		default:
			break;
		}

		return v;
	}

	/**
	 * The row count comes from "share_arch"; if the key is missing the method returns 0 without
	 * touching the adapter's rows.
	 */
	@Override
	protected int countItems(boolean reload, Map<String, Object> items) {
		int len = 0;

		@SuppressWarnings("unchecked")
		List<HashMap<String, Object>> data = (List<HashMap<String, Object>>) items
				.get("share_arch");
		if (data != null) {
			len = data.size();
			adapter.updateItems(data, "", reload);
		}
		return len;
	}

	@Override
	protected View createHeaderView() {
		return null;
	}

	@Override
	protected View createFooterView() {
		return null;
	}

	/**
	 * The stored user and member ids identify whose collection is fetched, and type "2" picks
	 * shared posts.
	 */
	@Override
	protected ApiRequest createRequest() {
		String tag = String.format(getClass().getSimpleName());
		ApiRequest r = new ApiRequest("evredex.member.myCollect", tag);
		String user_id;
		String member_id;
		user_id = AppPrefs.getString(getActivity(), "user_id");
		member_id = AppPrefs.getString(getActivity(), "member_id");
		r.setSecure(true);
		r.setCacheable(false);
		r.addParam("user_id", user_id);
		r.addParam("member_id", member_id);
		r.addParam("type", "2");
		return r;
	}
}
