/*
 * Shows the result after an order is submitted or paid. bindData reads the "pay_status" extra and
 * the "relate" and "order_msg" maps from the "data" extra. It then fills a related-product gallery
 * with a page indicator, fills a related-question list, and sets the order number, time and status
 * texts. onCreate creates the question adapter, then initViews finds the views and attaches the
 * header, footer and listeners, and finally bindData fills them; the binding depends on that
 * order. payByAlipay starts a payment request whose callback, like the click listeners and the
 * handler, receives the activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.adapter.GalleryAdapter;
import com.evredex.doctor.adapter.RelevantQuestionAdapter;
import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.component.MyGallery;
import com.evredex.doctor.component.PagerIndicator;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

import java.util.List;
import java.util.Map;

/**
 * 提交订单返回提示页面
 */
public class HPDSOrderSubmitResultActivity extends BaseActivity {

    private List<Map<String, Object>> questionData = null;
    private List<Map<String, Object>> productList = null;
    private Map<String, Object> submitData = null;
    private Map<String, Object> relateData = null;
    Map<String, Object> orderMsg = null;
    String keyword = null;
    String payStatus = null;

    private TextView orderSnText;
    private TextView orderTimeText;
    private TextView tipOneText;
    private TextView tipTwoText;
    private Button detailsButton;
    private ListView questionList;
    private Button thenGoButton;
    private ImageView statusIcon;
    private RelevantQuestionAdapter questionAdapter;
    GalleryAdapter galleryAdapter;
    private MyGallery gallery;
    private LoadingDialog progressDialog;
    private RelativeLayout moreProblemsLayout;
    PagerIndicator pagerIndicator;
    private String statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpds_order_submitresult_success);
        questionAdapter = new RelevantQuestionAdapter(HPDSOrderSubmitResultActivity.this);
        initViews();
        bindData();
    }

    private void initViews() {
        findViewById(R.id.rel_back).setOnClickListener(clickListener);
        questionList = (ListView) findViewById(R.id.listview_question);
        View headerView = LayoutInflater.from(HPDSOrderSubmitResultActivity.this).inflate(R.layout.layout_hpds_related_problems_header, null);
        View footView = LayoutInflater.from(HPDSOrderSubmitResultActivity.this).inflate(R.layout.layout_hpds_related_problems_foot, null);
        moreProblemsLayout = (RelativeLayout) footView.findViewById(R.id.rel_more_related_problems);
        moreProblemsLayout.setOnClickListener(clickListener);

        // Header and footer are added before bindData sets the adapter, which older Android
        // versions require; the list then counts them among its items.
        questionList.addHeaderView(headerView);
        questionList.addFooterView(footView);
        questionList.setDivider(null);

        orderSnText = (TextView) findViewById(R.id.tv_submit_ok_order_sn);
        tipOneText = (TextView) findViewById(R.id.tv_submit_ok_tip_one);
        tipTwoText = (TextView) findViewById(R.id.tv_submit_ok_tip_two);
        orderTimeText = (TextView) findViewById(R.id.tv_submit_ok_order_time);
        detailsButton = (Button) findViewById(R.id.btn_order_details);
        thenGoButton = (Button) findViewById(R.id.btn_then_go_to);
        detailsButton.setOnClickListener(clickListener);
        thenGoButton.setOnClickListener(clickListener);
        pagerIndicator = (PagerIndicator) findViewById(R.id.xlistview_DotIndicator);
        pagerIndicator.setBackground(R.drawable.detail_indicator_selector);
        pagerIndicator.setMargin(DensityUtil.dip2px(HPDSOrderSubmitResultActivity.this, 1));
        gallery = (MyGallery) findViewById(R.id.gallery);
        galleryAdapter = new GalleryAdapter(HPDSOrderSubmitResultActivity.this);
        gallery.setAdapter(galleryAdapter);
        // With fling callbacks turned off, the selection listener fires only once the gallery
        // settles, not for each item that passes by.
        gallery.setCallbackDuringFling(false);
        gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(HPDSOrderSubmitResultActivity.this));
        gallery.setOnItemClickListener(new GalleryItemClickListener(HPDSOrderSubmitResultActivity.this));

        statusIcon = (ImageView) findViewById(R.id.img_ok);
    }

    private void bindData() {
        // The bundle's "data" map must contain "relate" with "keyword", "product" and "question",
        // and "order_msg" with "order_sn" and "time"; all of these are read without checks.
        payStatus = getIntent().getStringExtra("pay_status");
        Bundle bundle = getIntent().getExtras();
        submitData = (Map<String, Object>) bundle.getSerializable("data");
        relateData = (Map<String, Object>) submitData.get("relate");
        keyword = relateData.get("keyword").toString();

        productList = (List<Map<String, Object>>) relateData.get("product");
        // The indicator count is taken from the adapter after the update, so it matches the number
        // of products shown.
        galleryAdapter.updateItems(productList, "", false);
        galleryAdapter.notifyDataSetChanged();
        pagerIndicator.setCount(galleryAdapter.getCount());

        questionData = (List<Map<String, Object>>) relateData.get("question");
        questionAdapter.updateItems(questionData, "", false);
        questionList.setAdapter(questionAdapter);
        // Because a header and footer were added, getAdapter returns a wrapping adapter, so the
        // computed height includes them as well as the question rows.
        setListViewHeight(questionList);

        orderMsg = (Map<String, Object>) submitData.get("order_msg");
        orderSnText.setText("订单号：" + orderMsg.get("order_sn").toString());
        orderTimeText.setText("下单时间：" + orderMsg.get("time").toString());
        // Only "2" swaps the icon and relabels the button for paying again; any value other than
        // the three leaves the layout's default texts and icon.
        if (payStatus.equals("0")) {//提交成功
            tipOneText.setText("订单提交成功！");
            tipTwoText.setText("您的订单已提交成功，请耐心等候收货。");
            thenGoButton.setText("再去逛逛");
        } else if (payStatus.equals("1")) {//支付成功
            tipOneText.setText("订单支付成功！");
            tipTwoText.setText("您的订单已支付成功，请耐心等候收货。");
            thenGoButton.setText("再去逛逛");
        } else if (payStatus.equals("2")) {//支付失败
            tipOneText.setText("订单支付失败！");
            tipTwoText.setText("对不起，您的订单支付失败。");
            thenGoButton.setText("再次支付");
            statusIcon.setBackgroundResource(R.drawable.failure_icon);
        }
    }

    //一行实现动态加载ListView高度
    private void setListViewHeight(ListView listView) {
        // Sizes the list the same way as on the confirmation page. Since setDivider(null) makes
        // the divider height 0, a header, 3 questions and a footer at 50 px each come to 5×50 =
        // 250 px.
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 点击事件监听器
     */
    private View.OnClickListener clickListener = new OrderSubmitResultClickListener(HPDSOrderSubmitResultActivity.this);

    /**
     * 支付宝支付
     */
    final void payByAlipay() {
        // The tag is the unchanged simple class name; OrderSubmitResultCallback, which receives
        // the activity, handles the reply.
        String tag = String.format(this.getClass().getSimpleName());
        ApiRequest apiRequest = new ApiRequest("evredex.member.alipay", tag);
        RequestTask requestTask = new RequestTask(HPDSOrderSubmitResultActivity.this, apiRequest);
        RequestExecutor requestExecutor = new RequestExecutor(HPDSOrderSubmitResultActivity.this, requestTask, new OrderSubmitResultCallback(HPDSOrderSubmitResultActivity.this));
        requestExecutor.execute();
        showProgressDialog();
    }

    /**
     * 支付结果处理
     */
    Handler handler = new OrderSubmitResultHandler(HPDSOrderSubmitResultActivity.this);

    /**
     * 显示进度提示框
     */
    public void showProgressDialog() {
        // Each call makes a new LoadingDialog and replaces the field, so only the most recent one
        // can be dismissed.
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_progress_dialog, null);
        progressDialog = new LoadingDialog(HPDSOrderSubmitResultActivity.this, 0, 0, view, R.style.waitdialog);
        progressDialog.show();
    }

    /**
     * 关闭进度提示框
     */
    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
