/*
 * Lists questions related to a keyword, fetched page by page from evredex.product.relateMsg with
 * fixed type and is_gk values. The keyword is kept in the fragment arguments and restored in
 * onCreate. onCreate also sets up pull-up paging and a RelateItemClickListener, and onResume
 * reloads each time. countItems passes the "relate_ask" list to the adapter and returns its size.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.QuestionListAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class RelateAskFragment extends BaseListFragment implements XListView.OnLoadListener {
	private String keyword=null;
	QuestionListAdapter adapter;
	/**
	 * keyword is also stored as a fragment argument, so it is restored when the fragment is recreated.
	 */
	public static RelateAskFragment newInstance(String keyword) {
		RelateAskFragment fragment = new RelateAskFragment();
		fragment.keyword=keyword;
		Bundle args = new Bundle();
		args.putString("keyword", keyword);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored before super.onCreate, so a recreated instance still searches for the same
        // keyword.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        super.onCreate(savedInstanceState);

         adapter = new QuestionListAdapter(getActivity());
        
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
   
    }

	@Override
    public void onResume() {
        super.onResume();
        // Requests again on every resume, including when returning from a question's detail
        // screen.
        loadData();
    }
	
	@Override
	protected View createStateView(ViewState state) {
		// States other than the three handled below get a null view.
		View view = null;
		switch(state){
			case STATUS_WAITANSWER:
				view = new LoadingView(getActivity());
				break;
			case STATUS_NONETWORK:
				view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
				break;
			case STATUS_NODATA:
				view=LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
				break;
		}
		return view;
	}


	/**
	 * Created with the instance, before onCreate hands it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new RelateItemClickListener(this);

	@Override
	protected int countItems(boolean isRefresh, Map<String, Object> result) {
		// A missing "relate_ask" gives 0 and leaves the adapter as it was; 8 related questions
		// give 8.
		List relate_ask = (List) result.get("relate_ask");
		int count = 0;
		if(relate_ask != null && !relate_ask.equals("")){
			count = relate_ask.size();
			adapter.updateItems(relate_ask,"", isRefresh);
		}
		return count;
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
		String tag = String.format(getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.product.relateMsg", tag);
        // Cached responses may be used, and the request shows no loading indicator of its own.
        request.setCacheEnabled(true);
        request.setLoadingEnabled(false);
        request.addParam("type","3");
        request.addParam("is_gk","0");
        request.addParam("keyword",keyword);
		return request;
	}

}
