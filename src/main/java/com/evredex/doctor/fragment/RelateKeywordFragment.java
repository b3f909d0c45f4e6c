/*
 * Lists articles related to a keyword through the same "evredex.product.relateMsg" call as the
 * goods version, but with is_gk 0 and a keyword parameter. newInstance sets only the keyword
 * field. onCreate configures the list and starts the single automatic load. countItems passes the
 * "relate_arch" list to the adapter when one is present.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.RelatedArticlesAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

public class RelateKeywordFragment extends BaseListFragment implements XListView.OnLoadListener {

    private String keyword = null;
    private RelatedArticlesAdapter adapter;


    public static RelateKeywordFragment newInstance(String kw){
        RelateKeywordFragment instance = new RelateKeywordFragment();
        instance.keyword = kw;
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new RelatedArticlesAdapter(getActivity());
        // listView must exist once super.onCreate returns. Only pull-to-refresh is enabled.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
        // Loads once per creation; onResume does not reload.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected ApiRequest createRequest() {
        String requestTag = null;
        ApiRequest request = null;
        requestTag = String.format(this.getClass().getSimpleName());

        request = new ApiRequest("evredex.product.relateMsg", requestTag);
        request.setCacheable(true);
        request.setAuthRequired(false);
        request.addParam("type", "1");
        request.addParam("is_gk", "0");
        request.addParam("keyword", keyword);
        return request;
    }

    @Override
    protected int countItems(boolean isRefresh, Map<String, Object> result) {
        int cnt = 0;

        List<Map<String, String>> relatedArticles;

        relatedArticles = (List<Map<String, String>>) result.get(
                "relate_arch");

        // When "relate_arch" is missing, the adapter is left untouched and the method returns 0,
        // so earlier rows stay in the adapter.
        if (relatedArticles != null) {
            cnt = relatedArticles.size();
            adapter.updateItems(relatedArticles, "", isRefresh);
        }
        return cnt;
    }

    @Override
    protected View createStateView(ViewState state) {
        View stateView = null;
        switch (state) {
        // Any state other than the three handled here gets a null view.
        case STATUS_NODATA:
            stateView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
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
