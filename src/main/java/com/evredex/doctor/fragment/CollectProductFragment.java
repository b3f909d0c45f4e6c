/*
 * Lists the member's collected products (request type "1") in a pull-to-refresh list fed from the
 * response's "product" list, and opens a product's detail screen when a row is tapped. The base
 * list class calls createRequest, countItems and createStateView, and this fragment supplies the
 * adapter and the click handler. Unlike the archive and share lists, it starts loading once in
 * onCreate and onResume does not reload, so after that the list changes only when the user pulls
 * to refresh.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.MyCollectionAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectProductFragment extends BaseListFragment implements XListView.OnLoadListener{

	private MyCollectionAdapter adapter;

	public static Fragment newInstance() {
        return new CollectProductFragment();
    }
	public CollectProductFragment() {
		super();
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MyCollectionAdapter(getActivity());
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
        // The listener reads "goods_id" from the row map returned for the tapped position, so rows
        // must be HashMaps carrying that key.
        listView.setOnItemClickListener(new ProductItemClickListener(this));
        loadData();
    }
	
	@Override
	public void onResume() {
		super.onResume();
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
	 * Counts the "product" rows and passes them to the adapter with the reload flag; a missing key
	 * yields 0 and no adapter update.
	 */
	@Override
	protected int countItems(boolean reload, Map<String, Object> items) {
		int len = 0;

		@SuppressWarnings("unchecked")
		List<HashMap<String, Object>> data = (List<HashMap<String, Object>>) items
				.get("product");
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
	 * Type "1" selects products on the shared collection endpoint, and caching is turned off for
	 * this request.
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
		r.addParam("type", "1");
		return r;
	}
}
