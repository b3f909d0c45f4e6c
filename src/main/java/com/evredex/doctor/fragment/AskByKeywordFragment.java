/*
 * Shows the list of asks found for one search keyword, built on BaseListFragment's load cycle. The
 * keyword goes from newInstance into the arguments and is read back in onCreate. createRequest
 * sends it as the "keyword" parameter. countItems takes the list out of the response, feeds the
 * adapter and, when anything came back, adds the keyword to the saved search history.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.SearchResultAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

/** 
 * 同类问题 
 *
 */
public class AskByKeywordFragment extends BaseListFragment implements XListView.OnLoadListener {

    private String keyword = null;
    private SearchResultAdapter adapter;


    /**
     * The keyword is also kept in the arguments, so a system-recreated instance still has it.
     */
    public static AskByKeywordFragment newInstance(String kw){
        AskByKeywordFragment instance = new AskByKeywordFragment();
        instance.keyword = kw;
        Bundle args = new Bundle();
        args.putString("keyword", kw);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the keyword on an instance the system recreated, where newInstance did not run.
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }
        super.onCreate(savedInstanceState);
        adapter = new SearchResultAdapter(getActivity());
        // listView is used right after super.onCreate, so the base class must have created it by
        // then. Only pull-to-refresh is enabled; there is no load-more.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, so coming back to the screen fetches the list again.
        loadData();
    }

    @Override
    protected ApiRequest createRequest() {

        // The string has no format specifiers, so the tag is just the simple class name,
        // "AskByKeywordFragment".
        String requestTag = String.format(this.getClass().getSimpleName());

        ApiRequest request = new ApiRequest("evredex.ask.getAskListsByKw", requestTag);
        request.setCacheable(false);
        request.setAuthRequired(false);
        request.addParam("keyword", keyword);
        return request;
    }

    @Override
    protected int countItems(boolean isRefresh, Map<String, Object> result) {
        int cnt = 0;
        List<Map<String, Object>> list = null;

        // The response must hold an ask_lists map that contains an ask_list list; the count is
        // that list's size.
        list = (List<Map<String, Object>>) ((Map<String, Object>)result.get("ask_lists"))
                .get("ask_list");
        cnt = list.size();

        // Only a non-empty result updates the adapter and saves the keyword to history, so
        // keywords that found nothing are not remembered. On zero the adapter keeps its old rows.
        if (cnt > 0) {
            adapter.updateItems(list, "", isRefresh);
            AppPrefs.addSearchHistory(keyword);
        }
        return cnt;
    }

    @Override
    protected View createStateView(ViewState state) {
        View stateView = null;
        switch (state) {
        case STATUS_NODATA:
            stateView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_noresult, null);
            break;
        case STATUS_NONETWORK:
        	stateView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
        	break;
        case STATUS_WAITANSWER:
            stateView = new LoadingView(getActivity());
            break;

        default:
            break;
        }

        return stateView;
    }

    @Override
    protected View createFooterView() {
        return null;
    }

    @Override
    protected View createHeaderView() {
        return null;
    }



}
