/*
 * Shows a paged list of goods that match a keyword. Built on BaseListFragment, onCreate sets the
 * inherited listView to load more pages but not to refresh. createRequest sends the keyword to
 * evredex.product.search as a paged request, and countItems feeds each goods_list page into
 * GoodsListAdapter and returns its size.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.GoodsListAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 搜索结果页
 * 
 */
public class SearchResultFragment extends BaseListFragment implements XListView.OnLoadListener {
    private String keyword = null;
    private GoodsListAdapter goodsAdapter;

    /**
     * The keyword lives in a field rather than in arguments, so it is set only through
     * newInstance.
     */
    public static Fragment newInstance(String keyword) {
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.keyword = keyword;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsAdapter = new GoodsListAdapter(getActivity());
        // Uses the inherited listView, which must already exist once super.onCreate returns.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setAdapter(goodsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData runs on every resume.
        loadData();
    }

    @Override
    protected View createStateView(ViewState state) {
        View stateView = null;
        // Only the no-result, no-network and waiting states get a view; any other state returns
        // null.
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
        }
        return stateView;
    }

    @Override
    protected int countItems(boolean reload, Map<String, Object> data) {
        List<Map> goodsList = (List) data.get("goods_list");
        int count = 0;
        if (goodsList != null) {
            count = goodsList.size();
            goodsAdapter.updateItems(goodsList, "", reload);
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
        String requestTag = String.format(getClass().getSimpleName());
        ApiRequest request = new ApiRequest("evredex.product.search", requestTag);
        request.setPageable(true);
        request.setNeedSign(false);

        request.addParam("keyword", keyword);
        return request;
    }
}
