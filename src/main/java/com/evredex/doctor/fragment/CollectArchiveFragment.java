/*
 * Lists the member's collected items of request type "3" in a pull-to-refresh list whose rows come
 * from the response's "arch" list. The base list class drives the flow: createRequest builds the
 * call, countItems receives each parsed response map and feeds the adapter, and createStateView
 * supplies the loading, no-network and empty placeholders. loadData runs on every resume, so the
 * list is fetched again whenever the fragment returns.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.EncyclopediaAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectArchiveFragment extends BaseListFragment implements XListView.OnLoadListener{

	private EncyclopediaAdapter adapter;

	public static Fragment newInstance() {
        return new CollectArchiveFragment();
    }

	public CollectArchiveFragment() {
		super();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new EncyclopediaAdapter(getActivity());
        // Only pull-down refresh is enabled, so further rows are never requested by pulling up.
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
	 * Returns the number of rows in the response's "arch" list and hands them to the adapter with
	 * the reload flag; when the key is absent it returns 0 and the adapter keeps its old rows.
	 */
	@Override
	protected int countItems(boolean reload, Map<String, Object> items) {
		int len = 0;

		@SuppressWarnings("unchecked")
		List<HashMap<String, Object>> data = (List<HashMap<String, Object>>) items
				.get("arch");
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
	 * Builds a secure, non-cached request carrying the stored user and member ids; type "3" is
	 * what separates this list from the product ("1") and share ("2") lists that call the same
	 * endpoint.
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
		r.addParam("type", "3");
		return r;
	}

}
