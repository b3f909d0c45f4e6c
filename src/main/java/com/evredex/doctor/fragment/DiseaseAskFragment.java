/*
 * Lists the questions and answers for one disease, fetched page by page from
 * evredex.Ask.getDiseaseAskLists with the disease id sent as cid. newInstance sets the id, and
 * onCreate wires the adapter and an AskItemClickListener onto the list. onResume calls loadData
 * each time. createRequest builds the request and countItems reads its result, while
 * createStateView supplies the loading, offline and empty views.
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

/**
 * 疾病问答
 */
public class DiseaseAskFragment extends BaseListFragment implements XListView.OnLoadListener {
	/**
	 * Held only in this field; newInstance is the one place that sets it.
	 */
	private String diseaseId = null;
	QuestionListAdapter adapter;
	public static DiseaseAskFragment newInstance(String diseaseId) {
	    DiseaseAskFragment fragment = new DiseaseAskFragment();
        fragment.diseaseId = diseaseId;
		return fragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         adapter = new QuestionListAdapter(getActivity());
        
        // Paging is done by pulling up for more; there is no pull-down refresh.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
   
    }

	@Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so coming back from a detail screen requests
        // the list again.
        loadData();
    }
	
	@Override
	protected View createStateView(ViewState state) {
		// Any state not handled below returns null.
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
	 * Created with the instance, so it already exists when onCreate attaches it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AskItemClickListener(this);
	


	@Override
	protected int countItems(boolean isRefresh, Map<String, Object> result) {
		// Passes the "ask_lists" list to the adapter with isRefresh and returns its size; a page
		// of 10 questions returns 10.
		List ask_lists = (List) result.get("ask_lists");
		int count = ask_lists.size();
        adapter.updateItems(ask_lists, "", isRefresh);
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
		// String.format with no arguments returns the simple class name as is, so the tag is
		// "DiseaseAskFragment".
		String tag = String.format(getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.Ask.getDiseaseAskLists", tag);
        // Responses may come from the cache, and the request shows no loading indicator of its
        // own.
        request.setCacheEnabled(true);
        request.setLoadingEnabled(false);
        request.addParam("cid",diseaseId);
		return request;
	}

}
