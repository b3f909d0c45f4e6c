/*
 * Shows a member's coupons in the pull-to-refresh list that BaseListFragment supplies, with a
 * header row that opens the coupon rules page. newInstance stores the operate type, onCreate
 * restores it from the arguments and attaches the adapter, and every onResume calls loadData.
 * createRequest builds the coupon query from the stored member id and the operate type. countItems
 * hands the returned "list" to the adapter and reports its size, while createStateView supplies
 * the empty, offline and loading views.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.CouponAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.XListView;
import com.evredex.doctor.net.ApiRequest;

import java.util.List;
import java.util.Map;

/**
 * 优惠券Fragment.
 *
 */
public class CouponFragment extends BaseListFragment
        implements XListView.OnLoadListener {

    private CouponAdapter couponAdapter;

    /**
     * Sent as the "operate" parameter; it stays null until newInstance or the arguments set it.
     */
    private String operateType = null;

    /**
     * @param operateType operateType
     * @return Fragment
     */
    public static Fragment newInstance(String operateType) {
        CouponFragment f = new CouponFragment();
        f.operateType = operateType;
        Bundle args = new Bundle();
        // The arguments survive when the system recreates the fragment through its no-argument
        // constructor, so onCreate can restore the operate type from them.
        args.putString("operateType", operateType);
        f.setArguments(args);
        return f;
    }

    /**
     * onCreate
     *
     * @param savedInstanceState 存储的一些信息
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When arguments exist, the field is taken from them; without arguments the field keeps
        // whatever value it already holds.
        if (getArguments() != null) {
            operateType = getArguments().getString("operateType");
        }
        super.onCreate(savedInstanceState);
        couponAdapter = new CouponAdapter(getActivity());
        // Loading further pages is off and only pull-to-refresh stays on, because each response
        // replaces the whole list through countItems.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setAdapter(couponAdapter);
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the coupons are fetched again whenever this screen comes back
        // to the front.
        loadData();
    }

    @Override
    protected View createStateView(final ViewState viewState) {
        View ret = null;
        switch (viewState) {
            case STATUS_NODATA:

                ret = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);

                break;

            case STATUS_NONETWORK:
                ret = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
                break;

            case STATUS_WAITANSWER:
                ret = new LoadingView(getActivity());
                break;

            // Any other state gets a null view.
            default:
                break;
        }

        return ret;
    }

    /**
     * Hands the response's "list" to the adapter and returns its size; for example, three coupons
     * give 3. A missing "list" key returns 0 and leaves the adapter's earlier items in place.
     */
    @Override
    protected int countItems(boolean heavyLoad, Map<String, Object> data) {

        List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("list");
        int total = 0;
        if (list != null) {
            total = list.size();
            couponAdapter.setItems(list);
        }

        return total;
    }

    @Override
    protected View createHeaderView() {

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_layout_hpds_couponl_header, null);
        LinearLayout rule = (LinearLayout) header.findViewById(R.id.lay_coupon_about);
        rule.setOnClickListener(new CouponRuleClickListener(this));
        return header;

    }

    @Override
    protected View createFooterView() {
        return null;
    }

    @Override
    protected ApiRequest createRequest() {
        // The tag is the simple class name, "CouponFragment".
        String tag = String.format(CouponFragment.this.getClass().getSimpleName());

        ApiRequest request = new ApiRequest("evredex.Api.coupon", tag);
        // The request is marked not cacheable and set to show no dialog while it runs.
        request.setCacheable(false);
        request.setShowDialog(false);
        // The member id is read from the app preferences under the "member_id" key.
        request.addParam("member_id", AppPrefs.getString(getActivity(), "member_id"));
        // operateType is the value given to newInstance. It is kept in the arguments too.
        request.addParam("operate", operateType);


        return request;
    }
}
