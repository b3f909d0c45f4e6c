/*
 * Lists articles related to one goods item, built on BaseListFragment's load cycle. onCreate
 * restores the goods ID and starts the only automatic load. createRequest sends the ID to
 * "evredex.product.relateMsg" with type 1 and is_gk 1. countItems passes the "relate_arch" list to
 * the adapter and reports its size.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RelateGoodsFragment extends BaseListFragment implements XListView.OnLoadListener {

    //商品ID
    private String goodsId = null;
    private RelatedArticlesAdapter adapter;


    /**
     * The ID is also kept in the arguments Bundle, so a fragment rebuilt by the system
     * through its no-arg constructor gets goodsId back in onCreate.
     */
    public static RelateGoodsFragment newInstance(String goodsid){
        RelateGoodsFragment instance = new RelateGoodsFragment();
        instance.goodsId = goodsid;
        Bundle args = new Bundle();
        args.putString("goods_id", goodsid);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so goodsId is restored before the rest of this method runs.
        if (getArguments() != null) {
            goodsId = getArguments().getString("goods_id");
        }
        super.onCreate(savedInstanceState);
        adapter = new RelatedArticlesAdapter(getActivity());
        // listView is used right after super.onCreate, so the base class must have it ready by
        // then. Only pull-to-refresh is enabled.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(adapter);
        // Loads once per creation. onResume does not reload, so the shown rows stay until the user
        // pulls to refresh.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int countItems(boolean isRefresh, Map<String, Object> result) {
        int cnt = 0;

        List<Map<String, String>> relatedArticles;

        relatedArticles = (List<Map<String, String>>) result.get(
                "relate_arch");
        // A missing list counts as empty. The adapter still gets an empty list and the method
        // returns 0.
        if (relatedArticles == null) {
            relatedArticles = new ArrayList<Map<String, String>>();
        }

        cnt = relatedArticles.size();
        adapter.updateItems(relatedArticles, "", isRefresh);
        return cnt;
    }

    @Override
    protected ApiRequest createRequest() {
        String requestTag = null;
        ApiRequest request = null;
        requestTag = String.format(this.getClass().getSimpleName());

        request = new ApiRequest("evredex.product.relateMsg", requestTag);
        // Cacheable, unlike the ask search, and sent without authentication.
        request.setCacheable(true);
        request.setAuthRequired(false);
        request.addParam("type", "1");
        request.addParam("is_gk", "1");
        request.addParam("goods_id", goodsId);
        return request;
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
