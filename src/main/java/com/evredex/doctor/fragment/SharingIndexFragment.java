/*
 * Shows the sharing home screen: a banner pager of photos in the list header and a list of shared
 * items below it, both filled from one unpaged response. BaseListFragment calls createHeaderView,
 * which creates the banner adapter and the gesture detector. It also calls countItems, which feeds
 * the "photos" list to the banner and the "lists" list to ShareListAdapter2. A single tap on the
 * banner opens a screen chosen by the item's type.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.evredex.doctor.HPDSDetailsWebActivity;
import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.HPDSThisPaperDetailsActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.adapter.BannerPagerAdapter;
import com.evredex.doctor.adapter.ShareListAdapter2;
import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.util.DensityUtil;
import com.evredex.doctor.viewpagerindicator.CirclePageIndicator;

import java.util.List;
import java.util.Map;

public class SharingIndexFragment extends BaseListFragment{

    private ShareListAdapter2 listAdapter;



    private BannerPagerAdapter bannerAdapter;
    public static Fragment newInstance() {
        return new SharingIndexFragment();
    }
    private MyViewPager bannerPager;

    private GestureDetector gestureDetector;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listAdapter = new ShareListAdapter2(getActivity());
        Drawable d = getActivity().getResources().getDrawable(R.drawable.divider);
        listView.setDivider(d);
        listView.setDividerHeight(DensityUtil.dip2px(getActivity(), 0.5f));
        // Pull to load is off, so only the first response is shown.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setHeaderDividersEnabled(true);
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new TypeItemClickListener(this));
        // Data is loaded once here and not again on resume.
        loadData();
    }

    @Override
    protected View createStateView(ViewState state) {
        View view = null;
        switch (state) {
            case STATUS_NODATA:
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_errinfo_nodata, null);
                break;
            case STATUS_NONETWORK:
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_errinfo_nonetwork, null);
                break;
            case STATUS_WAITANSWER:
                view = new com.evredex.doctor.component.LoadingView(getActivity());
                break;
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected int countItems(boolean isFirstPage, Map<String, Object> vars) {
        // bannerAdapter is created in createHeaderView, so the header has to exist before the
        // first reply reaches this point.
        List<Map<String, String>> vides = (List<Map<String, String>>) vars
                .get("photos");
        if(vides != null)
        {
            bannerAdapter.setItems(vides);
            bannerAdapter.notifyDataSetChanged();
        }


        List<Map<String, String>> goodsList = (List<Map<String, String>>) vars
                .get("lists");
        if (goodsList != null) {
            listAdapter.setData(goodsList, "", isFirstPage);
            listAdapter.notifyDataSetChanged();
        }
        // Returns the list adapter's total. Banner photos are not counted, so a reply with photos
        // but no list items counts as 0.
        return listAdapter.getCount();
    }

    @Override
    protected View createHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_hpdsexperience_sharing_header, null);
        // The detector turns touches into the single-tap callback of BannerTapListener.
        gestureDetector = new GestureDetector(getActivity(),
                new BannerTapListener());
        bannerAdapter = new BannerPagerAdapter(getChildFragmentManager());

        bannerPager = (MyViewPager) view.findViewById(R.id.pager);
        bannerPager.setAdapter(bannerAdapter);
        // Handing the detector to the pager is how banner taps reach BannerTapListener.
        bannerPager.setGestureDetector(gestureDetector);
        bannerPager.setIsOpen(false);
        CirclePageIndicator indicator = (CirclePageIndicator) view
                .findViewById(R.id.indicator);
        indicator.setViewPager(bannerPager);
        return view;
    }

    @Override
    protected View createFooterView() {
        return null;
    }

    @Override
    protected ApiRequest createRequest() {
        String requestTag = String
                .format(this.getClass().getSimpleName(), new Object[0]);
        ApiRequest request = new ApiRequest("evredex.arctype.ShareIndex", requestTag);

        return request;
    }

    // Opens the banner target: "1" is a web page, "2" an article, anything else a product
    class BannerTapListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Reused across taps; each branch that opens a screen assigns a fresh Intent first.
         */
        Intent intent = null;

        @SuppressWarnings("unchecked")
        @Override
        public boolean onSingleTapConfirmed(MotionEvent arg0) {
            // The item on the currently shown page is taken as the tapped one.
            int selectItem = bannerPager.getCurrentItem();
            Map<String, String> data = (Map<String, String>) bannerAdapter
                    .getMap(selectItem);
            // A null map opens nothing.
            if (data != null) {
                // The url value is passed on as the web address, the article id or the goods_id. A
                // missing type becomes "null" and opens the product screen.
                String type = "" + data.get("type");
                if (type.equals("1")) {
                    intent = new Intent();
                    intent.setClass(getActivity(),
                            HPDSDetailsWebActivity.class);
                    intent.putExtra("m_url", "" + data.get("url"));
                    getActivity().startActivity(intent);
                } else if (type.equals("2")) {
                    intent = new Intent();
                    intent.putExtra("id", "" + data.get("url"));
                    intent.setClass(getActivity(),
                            HPDSThisPaperDetailsActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setClass(getActivity(),
                            HPDSDrugDetailsActivity.class);
                    intent.putExtra("goods_id", "" + data.get("url"));
                    startActivity(intent);
                }
            }
            // Returns true even when nothing opens, so the tap is treated as handled.
            return true;
        }
    }



}
