/*
 * Loads the drug categories and shows them as an expandable list whose groups open one at a time.
 * The status base class drives the flow: reload() in onCreate starts the request from
 * createRequest, createStatusView supplies the view for each state, and onDataLoaded fills the
 * list. listView and adapter are shared with CategoryExpandListener.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.SpecialTopicsExpandableAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 分类列表
 */
public class DrugCategoryFragment extends AbstractStatusFragment { 
	
	public static Fragment newInstance() {
		return new DrugCategoryFragment();
	}
	
    private Handler handler;
    ExpandableListView listView = null;
    private List<Map<String,Object>> categories = null;
    SpecialTopicsExpandableAdapter adapter = null;
    /**
     * Created with this during construction. It reads adapter and listView only when a group
     * expands, which is after they are set.
     */
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new CategoryExpandListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reload();
    }

    @Override
    protected View createStatusView(Status status) {
        View rootView = null;
        switch (status) {
            case STATUS_NODATA:
                rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
                break;
            case STATUS_NONETWORK:
                rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
                break;
            case STATUS_WAITANSWER:
                rootView = new LoadingView(getActivity());
                break;
            // Only this state creates listView and adapter, so onDataLoaded relies on the content
            // view having been built first. The group indicator arrow is removed.
            case STATUS_CONTENTOK:
                rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_symptoms_of_drug, null);
                listView = (ExpandableListView) rootView.findViewById(R.id.listview);
                listView.setGroupIndicator(null);
                adapter = new SpecialTopicsExpandableAdapter(getActivity());
                listView.setOnGroupExpandListener(groupExpandListener);
                break;
        }
        return rootView;
    }
    
	@Override
	protected void onDataLoaded(Map<String, Object> data) {
		// A null reply, or a reply without "cate_list", leaves the list unchanged.
		if(data == null)return;
		
        categories = (List<Map<String,Object>>) data.get("cate_list");
        if(categories == null)return;
        
        // The categories go into the adapter before it is attached, so the list draws them as soon
        // as it gets the adapter.
        adapter.setCategories(categories);
        listView.setAdapter(adapter);
	}

	@Override
	protected ApiRequest createRequest() {
        String tag = String.format(getClass().getSimpleName());
        ApiRequest apiRequest = new ApiRequest("evredex.product.catelist", tag);
        apiRequest.setShowLoading(false);
        // The reply is cached with a time of 24 * 3600 = 86400, and no loading dialog is shown.
        apiRequest.setCacheTime(24 * 3600);
        return apiRequest;
        
	}
}
