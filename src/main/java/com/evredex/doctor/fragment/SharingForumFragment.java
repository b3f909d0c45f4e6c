/*
 * Lists the shared articles of one category, identified by arcId, under a header text built from
 * the category's name and description. BaseListFragment drives loading through createRequest and
 * countItems. countItems fills both ForumListAdapter and the header's TextView, and
 * ForumItemClickListener opens the details of a tapped row. Data is loaded once in onCreate, not
 * on every resume.
 */
package com.evredex.doctor.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.BannerPagerAdapter;
import com.evredex.doctor.adapter.ForumListAdapter;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.util.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;
import java.util.Map;

public class SharingForumFragment extends BaseListFragment {

    private ForumListAdapter listAdapter;

    private BannerPagerAdapter bannerAdapter;

    private DisplayImageOptions displayOptions = null;

    private TextView contentView;

    private GestureDetector gestureDetector;

    /**
     * Stored both on the field and in the arguments bundle, so it can be read back when the
     * fragment is recreated from its arguments.
     */
    private String arcId;

    public static Fragment newInstance(String arcId) {
        SharingForumFragment fragment = new SharingForumFragment();
        fragment.arcId = arcId;
        Bundle args = new Bundle();
        args.putString("arcId", arcId);
        fragment.setArguments(args);
        return fragment;

    }

    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so arcId is already set for anything that runs during it.
        if (getArguments() != null) {
            arcId = getArguments().getString("arcId");
        }
        super.onCreate(savedInstanceState);
        listAdapter = new ForumListAdapter(getActivity());
        Drawable d = getActivity().getResources().getDrawable(R.drawable.divider);
        listView.setDivider(d);
        // The 0.5 dp divider height is converted to pixels for the device density.
        listView.setDividerHeight(DensityUtil.dip2px(getActivity(), 0.5f));
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setHeaderDividersEnabled(true);
        listView.setFooterDividersEnabled(false);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new ForumItemClickListener(this));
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
        Map<String, Object> typeInfo = (Map<String, Object>) vars
                .get("typeInfo");
        if (typeInfo != null) {
            List<Map<String, String>> goodsList = (List<Map<String, String>>) typeInfo
                    .get("arcList");
            if (goodsList != null) {
                listAdapter.setData(goodsList, "", isFirstPage);
                listAdapter.notifyDataSetChanged();
            }
            // Builds the header text with the name in black followed by a colon, then the trimmed
            // content in grey. For example, typename "Diet" and content " Tips " give <font
            // color='#000000'>Diet:</font><font color='#888888'>Tips</font>.
            StringBuffer sb = new StringBuffer("");
            sb.append("<font color='#000000'>");
            sb.append(typeInfo.get("typename") + ":");
            sb.append("</font>");
            sb.append("<font color='#888888'>");
            sb.append(("" + typeInfo.get("content")).trim());
            sb.append("</font>");
            // contentView is set in createHeaderView, which has to run before the first reply
            // arrives.
            contentView.setText(Html.fromHtml(sb.toString()));
        }
        return listAdapter.getCount();
    }

    @Override
    protected View createHeaderView() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_hpdsexperience_sharing_forum_header, null);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        return view;
    }

    @Override
    protected View createFooterView() {
        return null;
    }

    @Override
    protected ApiRequest createRequest() {
        // The arcId suffix gives each category its own tag, e.g. SharingForumFragment12 for arcId
        // "12".
        String requestTag = String.format(this.getClass().getSimpleName())
                + arcId;
        ApiRequest request = new ApiRequest("evredex.arctype.ShareArcList",
                requestTag);
        request.addParam("id", this.arcId);
        request.setPageable(true);
        request.setNoCache(false);
        return request;
    }

}
