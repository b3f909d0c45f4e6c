/*
 * Shows the feedback entries for one order id in a list with refresh and paging both turned off.
 * newInstance passes the id, createRequest sends it as aid, and countItems hands the "feeList"
 * rows to the adapter. createStateView supplies the empty, offline and waiting screens for the
 * base list class.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.PaperDetailsAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 评论列表Fragment
 */
public class FeedbackListFragment extends BaseListFragment implements XListView.OnLoadListener{
	
	
	/**
	 * 适配器
	 */
	private PaperDetailsAdapter adapter;
	
	
	/**
	 * 请求参数aid
	 */
	private String orderAid = null;

	public static FeedbackListFragment newInstance(String orderId) {
		FeedbackListFragment fragment = new FeedbackListFragment();
		fragment.orderAid = orderId;
		// The id is also stored in the arguments, which the framework keeps when it recreates a
		// fragment, while plain fields are lost.
		Bundle args = new Bundle();
		args.putString("orderAid", orderId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // orderAid is read back from the arguments before super.onCreate, so it is set before the
        // base class setup runs.
        if (getArguments() != null) {
            orderAid = getArguments().getString("orderAid");
        }
        super.onCreate(savedInstanceState);
        
		adapter = new PaperDetailsAdapter(getActivity());
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setAdapter(adapter);
    }    
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads every time the screen comes back to the front.
		loadData();
	}
	
	@Override
	protected View createStateView(ViewState status) {
		
		View view = null;
		switch(status){
		case STATUS_NODATA:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nocomment, null);
			break;
			
		case STATUS_NONETWORK:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
			break;
			
		case STATUS_WAITANSWER:
			view = new LoadingView(getActivity());
			break;
		}
		return view;
	}

	@Override
	protected int countItems(boolean refresh, Map<String, Object> data) {
		// With no "feeList", the adapter is untouched and 0 is returned.
		List<Map<String, Object>> lists = (List<Map<String, Object>>) data.get("feeList");
		int count = 0;
		if (lists != null) {
			count = lists.size();
            adapter.setData(lists, "", refresh);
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
        ApiRequest request = new ApiRequest("evredex.feedback.getFeedbackLists", tag);
        // Caching is off, so each load asks the server again.
        request.setCacheEnabled(false);
        request.setShowLoading(false);
        request.addParam("aid", orderAid);
        return request;
	}
}
