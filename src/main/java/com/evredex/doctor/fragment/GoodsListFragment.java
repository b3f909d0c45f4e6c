/*
 * Shows a pageable product list for one category. BaseListFragment drives loading: it calls
 * createRequest to build the query, countItems to hand each page to GoodsListAdapter, and the
 * create*View methods for the state, header and footer views. The data is loaded again every time
 * the fragment resumes.
 */
package com.evredex.doctor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.GoodsListAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.List;
import java.util.Map;

public class GoodsListFragment extends BaseListFragment implements
        XListView.OnLoadListener {

    private RequestTask request;

    private RequestExecutor requestTask;

    private GoodsListAdapter adapter;

    /**
     * Set only by newInstance, directly on the field, and sent as the cate_id parameter. It stays
     * null when the fragment is created another way.
     */
    private String cateId = null;

    public static Fragment newInstance(String cateId) {
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.cateId = cateId;
        return fragment;

    }

    public void onCreate(Bundle savedInstanceState) {
        // listView is used right after super.onCreate, so the base class has to create it there.
        super.onCreate(savedInstanceState);
        adapter = new GoodsListAdapter(getActivity());
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setBackgroundColor(Color.parseColor("#ffffff"));
        listView.setAdapter(adapter);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // Image loading pauses while the list scrolls and while it flings.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
    }

    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected View createStateView(ViewState state) {
        View view = null;
        switch (state) {
            case STATUS_NODATA:
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_errinfo_nodata_white, null);
                break;
            case STATUS_NONETWORK:
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_errinfo_nonetwork, null);
                break;
            case STATUS_WAITANSWER:
                view = new LoadingView(getActivity());
                break;
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected int countItems(boolean isFirstPage, Map<String, Object> vars) {
        List<Map<String, String>> goodsList = (List<Map<String, String>>) vars
                .get("goods_list");
        int count = 0;
        if (goodsList != null) {
            count = goodsList.size();
            adapter.setData(goodsList, "", isFirstPage);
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
        String requestTag = String
                .format(this.getClass().getSimpleName(), new Object[0]);
        ApiRequest request = new ApiRequest("evredex.product.getProductLists",
                requestTag);
        request.setPageable(true);
        request.setNoCache(false);
        request.addParam("cate_id", cateId);
        return request;
    }
}
