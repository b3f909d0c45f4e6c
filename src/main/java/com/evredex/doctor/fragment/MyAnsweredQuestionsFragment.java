/*
 * Lists the questions answered by the member whose id AppPrefs stores under member_id.
 * BaseListFragment drives the flow: createRequest builds the myAnsQuestion call, countItems moves
 * the queList entries into the adapter, and createStateView supplies the loading, no-network and
 * no-questions views. Row taps go to MyAnsweredItemClickListener, which opens the question's
 * detail screen.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.EncyclopediaAdapter2;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 我的问药答问
 *
 */
public class MyAnsweredQuestionsFragment extends BaseListFragment implements XListView.OnLoadListener{
	EncyclopediaAdapter2 adapter;	
	
	public static Fragment newInstance() {
		return  new MyAnsweredQuestionsFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// listView comes from BaseListFragment and must already exist once super.onCreate returns.
		adapter = new EncyclopediaAdapter2(getActivity());
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// loadData() from the base class runs on every resume, not only the first.
		loadData();
	}
	
	/**
	 * 创建状态视图
	 */
	@Override
	protected View createStateView(ViewState state) {
		// Any other status gets null.
		View view = null;
		switch(state) {
		case STATUS_WAITANSWER:
			view = new LoadingView(getActivity());
			break;
		case STATUS_NONETWORK:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
			break;
		case STATUS_NODATA:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_noask, null);
			break;
		}
		return view;
	}
	
	/**
	 * Returns how many queList entries arrived, or 0 when the key is missing, e.g. 12 questions
	 * give 12. newList is passed to the adapter unchanged.
	 */
	@Override
	protected int countItems(boolean newList, Map<String, Object> result) {
		int count = 0;
		List<Object> list = (List<Object>)result.get("queList");
		if (list!=null) {
			count = list.size();
			adapter.updateItems(list,"",newList);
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
		// The member id is read from AppPrefs at each request, so a change of member takes effect
		// on the next load.
		String memberId =	AppPrefs.getString(getActivity(), "member_id");
		String tag = getClass().getSimpleName();
		tag = String.format(tag);
		ApiRequest request = new ApiRequest("evredex.member.myAnsQuestion", tag);
		request.setCacheEnabled(false);
		request.setLoginRequired(false);
		request.addParam("member_id", memberId);
		return request;
	}
	
    //list响应事件，跳转到问题详情，根据ID
    private AdapterView.OnItemClickListener itemClickListener = new MyAnsweredItemClickListener(this);

}
