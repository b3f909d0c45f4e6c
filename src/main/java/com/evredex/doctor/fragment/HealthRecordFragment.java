/*
 * Shows the user's health record as header and footer views of one main list. The header holds a
 * status, a suggestion and a product gallery with a dot indicator; the footer holds two embedded
 * lists of related questions and articles. It plugs into AbstractStatusFragment through
 * createStatusView, createRequest and onDataLoaded, and calls reload on every resume.
 * createRequest calls evredex.member.myRecord for the stored user_id, and onDataLoaded fills the
 * views from the record, product, ask and arch keys. Those views exist only after createStatusView
 * has built the content state. The listener classes read productAdapter, productIndicator,
 * statusText and recordMap directly.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.GalleryAdapter;
import com.evredex.doctor.adapter.OrderSubmitResultAdapter;
import com.evredex.doctor.adapter.PaperDetailsAdapter2;
import com.evredex.doctor.adapter.RelevantQuestionAdapter;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.MyGallery;
import com.evredex.doctor.component.PagerIndicator;
import com.evredex.doctor.util.DensityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthRecordFragment extends AbstractStatusFragment {
    // 主列表
    private ListView listMain;
    // 相关问题列表
    private ListView listProblems;
    // 相关文章列表
    private ListView listArticles;
    // 主列表适配器
    private PaperDetailsAdapter2 mainAdapter;
    // 相关问题适配器
    private RelevantQuestionAdapter askAdapter;
    // 相关文章适配器
    private OrderSubmitResultAdapter archAdapter;
    private TextView tvSlotOne, tvSlotTwo, tvSlotThree, tvSlotFour, tvSlotFive, tvSlotSix, tvSlotSeven, tvSlotEight, tvSlotNine, tvSlotTen, tvSlotEleven, tvSlotTwelve, tvSlotThirteen, tvSlotFourteen, tvSlotFifteen;
    private ImageView ivSlotOne, ivSlotTwo, ivSlotThree;
    // 健康状态,建议
    private TextView tvSubHealth, tvSuggest;
    private MyGallery productGallery;
    /**
     * Read by GallerySelectListener to move the current dot.
     */
    PagerIndicator productIndicator;
    // 商品适配器
    GalleryAdapter productAdapter;
    private RelativeLayout rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix;
    private LinearLayout boxOne, boxTwo, boxThree;
    // 查看更多相关问题,查看更多相关文章,修改档案
    private RelativeLayout relMoreProblems, relMoreArticles, relModifyFile;
    // 当前状态,作为查看更多时的关键字
    String statusText = "健康";
    // 相关问题列表
    private List<Map<String, Object>> askList = null;
    // 相关文章列表
    private List<Map<String, Object>> archList = null;
    // 跳转界面传值
    HashMap<String, Object> recordMap = null;

    /**
     * Plain factory; no arguments are passed in a Bundle.
     */
    public static Fragment newInstance() {
        return new HealthRecordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化适配器
        productAdapter = new GalleryAdapter(getActivity());
        archAdapter = new OrderSubmitResultAdapter(getActivity());
        askAdapter = new RelevantQuestionAdapter(getActivity());
        mainAdapter = new PaperDetailsAdapter2(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the base reload on each resume, including when the user returns from the activities
        // the listeners start.
        reload();
    }

    // 创建状态视图
    @Override
    protected View createStatusView(AbstractStatusFragment.Status status) {
        // Stays null for any status not handled below, and is returned as null.
        View view = null;
        switch (status) {
            // 导入错误页面
            case STATUS_NODATA:
                // 数据为空视图
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_errinfo_myhealth_record_nodata, null);
                View iv = view
                        .findViewById(R.id.progressbar_loading_default_icon);
                // Only the icon, not the whole view, opens the editor in new-record mode.
                iv.setOnClickListener(new AddRecordClickListener(this));
                break;
            // 网络出错视图
            case STATUS_NONETWORK:
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_errinfo_nonetwork, null);
                break;
            // 等待响应页面
            case STATUS_WAITANSWER:
                view = new LoadingView(getActivity());
                break;
            case STATUS_CONTENTOK:
                view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_hpds_health_file, null);
                // The main list's visible content is its header and footer: the record fields sit
                // in the header and the related lists in the footer.
                listMain = (ListView) view.findViewById(R.id.listview);
                View headerView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.layout_hpds_health_file_header, null);
                // 表示ListView的每一项之间不需要分隔线
                listMain.setDivider(null);
                // Added before onDataLoaded calls setAdapter; on older Android versions, headers
                // must be added before setAdapter.
                listMain.addHeaderView(headerView);
                // 初始化健康状态和建议
                tvSubHealth = (TextView) headerView
                        .findViewById(R.id.tv_sub_health);
                tvSuggest = (TextView) headerView.findViewById(R.id.tv_suggest);
                // 商品指示器
                productIndicator = (PagerIndicator) headerView
                        .findViewById(R.id.xlistview_DotIndicator);
                productIndicator
                        .setBackground(R.drawable.detail_indicator_selector);
                // A 1 dp spacing, converted to pixels for this screen.
                productIndicator.setMargin(DensityUtil.dpToPx(getActivity(), 1.0F));
                productGallery = (MyGallery) headerView
                        .findViewById(R.id.gallery);
                // The gallery shares productAdapter with GalleryClickListener, which looks up the
                // tapped item by its index.
                productGallery.setAdapter(productAdapter);
                productGallery.setCallbackDuringFling(false);
                productGallery.setOnItemSelectedListener(new GallerySelectListener(this));
                productGallery.setOnItemClickListener(new GalleryClickListener(this));


                // The footer holds both related lists. Each list gets its own header and a "more"
                // footer before its adapter is set.
                View footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_health_file_footview, null);
                listProblems = (ListView) footView.findViewById(R.id.listview_related_problems);
                View rltProblemsHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_problems_header, null);
                View rltProblemsFoodView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_problems_foot, null);
                relMoreProblems = (RelativeLayout) rltProblemsFoodView.findViewById(R.id.rel_more_related_problems);
                // clickListener6 is a field initializer, so it already exists here. It tells the
                // three rows apart by their view id.
                relMoreProblems.setOnClickListener(clickListener6);
                listProblems.addHeaderView(rltProblemsHeaderView);
                listProblems.addFooterView(rltProblemsFoodView);
                listProblems.setDivider(null);
                listArticles = (ListView) footView.findViewById(R.id.listview_related_articles);
                View rltArticlesHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_articles_header, null);
                View rltArticlesFoodView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_articles_foot, null);
                relMoreArticles = (RelativeLayout) rltArticlesFoodView.findViewById(R.id.rel_more_related_articles);
                relMoreArticles.setOnClickListener(clickListener6);
                listArticles.addHeaderView(rltArticlesHeaderView);
                listArticles.addFooterView(rltArticlesFoodView);
                listArticles.setDivider(null);
                // Added after the nested lists are wired and before the main adapter is set.
                listMain.addFooterView(footView);
                relModifyFile = (RelativeLayout) headerView.findViewById(R.id.rel_modify_the_file);
                // Opens the editor with the current record; recordMap is null until onDataLoaded
                // has run.
                relModifyFile.setOnClickListener(clickListener6);
                break;
        }
        return view;
    }// 创建视图结束

    // 数据载入
    @Override
    @SuppressWarnings("unchecked")
    protected void onDataLoaded(Map<String, Object> data) {
        // Setting the adapter is what makes the header and footer views render.
        listMain.setAdapter(mainAdapter);
        // 档案
        recordMap = (HashMap<String, Object>) data.get("record");
        // The text comes from "status" and is only set when "status" is non-null. Otherwise
        // statusText keeps its earlier value, which the more-links use as keyword.
        if (recordMap.get("status") != null) {
            statusText = recordMap.get("status") + "";
            tvSubHealth.setText(statusText);
        }
        if (recordMap.get("suggest") != null) {
            // A missing suggest leaves the previous text in place.
            tvSuggest.setText(recordMap.get("suggest").toString());
        }
        // 相关商品
        List<Map<String, Object>> productList = (List<Map<String, Object>>) data
                .get("product");
        // The gallery and dots update only when a product list is present; otherwise the previous
        // items stay.
        if (productList != null && !productList.equals("")) {
            productAdapter.updateItems(productList, "", false);
            productAdapter.notifyDataSetChanged();
            // The dot count follows the adapter count, so there is one dot per gallery item.
            productIndicator.setDotCount(productAdapter.getCount());
        }
        // 相关问题
        askList = (List<Map<String, Object>>) data.get("ask");

        askAdapter.updateItems(askList, "", false);
        // The adapter is filled before it is set, so fixListHeight measures the new rows.
        listProblems.setAdapter(askAdapter);
        // Must run after setAdapter, because fixListHeight measures views from the list's adapter.
        fixListHeight(listProblems);
        // 相关文章
        archList = (List<Map<String, Object>>) data.get("arch");

        archAdapter.updateItems(archList, "", false);
        listArticles.setAdapter(archAdapter);
        fixListHeight(listArticles);
    }

    // 按各项测量高度设置列表总高度,使其在外层列表中完整显示
    private void fixListHeight(ListView listView) {
        // Once headers or footers are added, this is the HeaderViewListAdapter, so the count and
        // the measured views include the header and footer rows.
        ListAdapter la = listView.getAdapter();
        int h = 0;
        int count = la.getCount();
        for (int i = 0; i < count; i++) {
            View temp = la.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            temp.measure(0, 0);
            h += temp.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: rows of 40, 60 and 60 px give h = 160, and two 1 px dividers make it 162. Here
        // setDivider(null) leaves the divider height at 0, so h alone is used.
        params.height = h + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
    }

    // 创建请求
    @Override
    protected ApiRequest createRequest() {
        // The user_id from app preferences becomes the request parameter of the same name.
        String token = AppPrefs.getString(getActivity(), "user_id");

        // The tag is the class's simple name; String.format leaves it unchanged because it has no
        // format specifiers.
        String tag = String.format(getClass().getSimpleName());
        ApiRequest request = new ApiRequest("evredex.member.myRecord",
                tag);
        request.addParam("user_id", token);
        return request;
    }

    /**
     * Declared last but set at construction, before onCreate and createStatusView run.
     */
    private View.OnClickListener clickListener6 = new NavClickListener(this);
}
