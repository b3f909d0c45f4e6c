/*
 * Shows an order-confirmation screen built from the map passed in the "data" extra: totals, goods
 * thumbnails, a saved or newly picked delivery address, and three bottom-sheet pickers for
 * payment, delivery time and invoice title. initViews reads that map, attaches the shared click
 * listener to the clickable views, and then calls bindPaymentOptions. bindPaymentOptions fills the
 * three option lists and preselects the first entry of each. The dialogs and submitOrder both read
 * those list and selection fields, so bindPaymentOptions has to run before either of them. Network
 * calls hand the activity to callback objects and show a loading dialog that dismissProgressDialog
 * closes.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evredex.doctor.app.AddressStore;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 订单确认页面
 */
public class HPDSOrderConfirmActivity extends BaseActivity {

    private final int maxGoodsCount = 5;

    private View selectAddressView;//选择地址
    private View addressDetailView;//地址详情
    private RelativeLayout rootLayout;//根布局

    private LinearLayout goodsContainer;//商品容器

    /**
     * 数据
     */
    private Map<String, Object> orderData = null;
    private Map<String, Object> favourableInfo = null;//优惠信息
    List<Map<String, Object>> goodsLists = null;//商品数据
    List<Map<String, Object>> paymentList = null;//支付数据
    List<Map<String, Object>> bestTimeList = null;//快递时间数据
    List<Map<String, Object>> invoiceList = null;//发票类型数据

    /**
     * Each of these starts as the first entry of its option list in bindPaymentOptions;
     * submitOrder reads their "title" or "type" values when it builds the request.
     */
    Map<String, Object> selectedPayment = null;//选中的支付数据
    Map<String, Object> selectedBestTime = null;//选中的快递时间
    Map<String, Object> selectedInvoice = null;//选中的发票类型

    /**
     * 视图
     */
    private TextView goodsNumText;//商品件数
    private TextView totalPriceText;//商品总价
    private TextView salePriceText;//优惠
    private TextView expressPriceText;//运费
    private TextView payPriceText;//实际支付
    private EditText invoiceContentEdit;//发票内容编辑
    private EditText goodsContentEdit;//商品备注编辑
    private CheckBox anonymousCheck;//匿名配送勾选控件
    TextView paymentWayText;//支付方式
    TextView invoiceTypeText;//发票类型
    TextView expressDateText;//快递时间
    private LoadingDialog progressDialog;
    private Dialog dialog;

    /**
     * Filled only from an address-picker result in onActivityResult; submitOrder sends addressId,
     * not this map.
     */
    private Map<String, Object> selectedAddress = null;//选中的地址数据
    /**
     * Read from AddressStore at start-up and replaced when a picked address arrives; a null or
     * empty value makes the page show the select-address prompt instead of the address details.
     */
    private String addressId;//地址ID
    String orderKey = null;
    HashMap<String, Object> submitData = null;
    Map<String, Object> orderMsg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpdsorder_confirm);
        // All view setup, data binding and image loading run synchronously here, so the extras
        // must already hold the complete order map.
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // The "data" extra must be a serialized map holding "favourable", "goods_lists",
        // "payment", "best_time" and "invoice"; orderData and favourableInfo are used below
        // without null checks.
        Bundle bundle = getIntent().getExtras();
        orderData = (Map<String, Object>) bundle.getSerializable("data");
        favourableInfo = (Map<String, Object>) orderData.get("favourable");
        goodsLists = (List<Map<String, Object>>) orderData.get("goods_lists");

        // clickListener is a field initializer, so it already exists here even though it is
        // declared further down: field initializers run when the activity object is constructed,
        // before onCreate.
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.text_back).setOnClickListener(clickListener);
        findViewById(R.id.rl_detail_address).setOnClickListener(clickListener);
        findViewById(R.id.rl_pay).setOnClickListener(clickListener);
        findViewById(R.id.rl_date).setOnClickListener(clickListener);
        findViewById(R.id.rl_fp).setOnClickListener(clickListener);
        findViewById(R.id.rl_detail_address).setOnClickListener(clickListener);
        findViewById(R.id.rl_select_address).setOnClickListener(clickListener);
        findViewById(R.id.btn_submit_order).setOnClickListener(clickListener);

        paymentWayText = (TextView) findViewById(R.id.tv_pay_way);
        expressDateText = (TextView) findViewById(R.id.tv_express_date);
        invoiceTypeText = (TextView) findViewById(R.id.tv_fp_type);

        goodsNumText = (TextView) findViewById(R.id.tv_goods_num_value);
        // Appending "" turns the raw value into text; a key that is missing would be shown as
        // "null".
        goodsNumText.setText(orderData.get("goods_count") + "");
        totalPriceText = (TextView) findViewById(R.id.tv_total_price_value);
        // Money values are shown exactly as received, only prefixed with the yuan sign and a
        // space, e.g. 128.5 becomes "￥ 128.5"; nothing is rounded or formatted.
        totalPriceText.setText("￥ " + orderData.get("amount_total"));
        salePriceText = (TextView) findViewById(R.id.tv_sale_price_value);
        salePriceText.setText("￥ " + favourableInfo.get("money"));
        expressPriceText = (TextView) findViewById(R.id.tv_express_price_value);
        expressPriceText.setText("￥ " + orderData.get("freight"));
        payPriceText = (TextView) findViewById(R.id.tv_pay_price_value);
        payPriceText.setText("￥ " + orderData.get("amount_final"));

        // This local variable shadows the goodsNumText field and writes to a different view, where
        // the count carries the 件 suffix, e.g. "3件".
        TextView goodsNumText = (TextView) findViewById(R.id.tv_goods_number);
        goodsNumText.setText(orderData.get("goods_count") + "件");
        invoiceContentEdit = (EditText) findViewById(R.id.edit_invoice_content);
        goodsContentEdit = (EditText) findViewById(R.id.edit_goods_content);
        goodsContainer = (LinearLayout) findViewById(R.id.ll_container);
        goodsContainer.setHorizontalFadingEdgeEnabled(false);
        goodsContainer.setOnClickListener(clickListener);
        anonymousCheck = (CheckBox) findViewById(R.id.cb_anonymous);

        selectAddressView = findViewById(R.id.rl_select_address);
        selectAddressView.setOnClickListener(clickListener);
        addressDetailView = findViewById(R.id.rl_detail_address);
        addressDetailView.setOnClickListener(clickListener);
        // 如果之前选中过地址，这里直接显示
        addressId = AddressStore.getString(HPDSOrderConfirmActivity.this, "address_id");
        // A null value and an empty string both count as no saved address; in that case only the
        // select-address row is visible.
        if (addressId != null && !addressId.equals("")) {
            selectAddressView.setVisibility(View.GONE);
            addressDetailView.setVisibility(View.VISIBLE);

            TextView nameView = (TextView) addressDetailView.findViewById(R.id.tv_name);
            nameView.setText(String.valueOf(AddressStore.getString(HPDSOrderConfirmActivity.this, "consignee")));
            TextView phoneView = (TextView) addressDetailView.findViewById(R.id.tv_phone);
            phoneView.setText(String.valueOf(AddressStore.getString(HPDSOrderConfirmActivity.this, "mobile")));
            TextView detailAddressView = (TextView) addressDetailView.findViewById(R.id.tv_detail_address);
            // Province, city, district and street are joined with no separator between them.
            detailAddressView.setText(String.valueOf(AddressStore.getString(HPDSOrderConfirmActivity.this, "province_value"))
                    + AddressStore.getString(HPDSOrderConfirmActivity.this, "city_value")
                    + AddressStore.getString(HPDSOrderConfirmActivity.this, "district_value")
                    + AddressStore.getString(HPDSOrderConfirmActivity.this, "address"));
        } else {
            selectAddressView.setVisibility(View.VISIBLE);
            addressDetailView.setVisibility(View.GONE);
        }

        // Both calls read orderData, which was set above; bindPaymentOptions also writes to the
        // three picker TextViews found earlier in this method.
        bindPaymentOptions();
        addGoodsImages();
    }

    /**
     * 绑定支付数据
     */
    private void bindPaymentOptions() {
        //付款方式
        Map<String, Object> paymentMethod = (Map<String, Object>) orderData.get("payment");
        // Each payment entry becomes a row map: "title" holds the map value, which the dialog
        // displays through SimpleAdapter, and "type" holds the key, which is later sent as pay_id;
        // rows follow the iteration order of the received map.
        paymentList = new ArrayList<Map<String, Object>>();
        Set<Map.Entry<String, Object>> set = paymentMethod.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("title", entry.getValue() + "");
            item.put("type", entry.getKey() + "");
            paymentList.add(item);
        }
        //快递时间
        Map<String, Object> bestTime = sortByKey((Map<String, Object>) orderData.get("best_time"));
        bestTimeList = new ArrayList<Map<String, Object>>();
        // The loop walks the key-sorted TreeMap returned by sortByKey, so rows appear in ascending
        // string order of their keys, e.g. keys "1", "10", "2" come out in that order.
        for (Map.Entry<String, Object> entry : bestTime.entrySet()) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("title", entry.getValue() + "");
            item.put("type", entry.getKey() + "");
            bestTimeList.add(item);
        }
        //发票
        Map<String, Object> invoice = (Map<String, Object>) orderData.get("invoice");
        invoiceList = new ArrayList<Map<String, Object>>();
        // The invoice map's "title" entry must be a list of strings; each string becomes a row
        // holding only "title", so invoice rows have no "type" and submitOrder sends the title
        // itself.
        List<String> titleList = (List<String>) invoice.get("title");
        for (String title : titleList) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("title", title);
            invoiceList.add(item);
        }
        //展示默认值
        selectedPayment = paymentList.get(0);
        selectedBestTime = bestTimeList.get(0);
        selectedInvoice = invoiceList.get(0);
        paymentWayText.setText(selectedPayment.get("title") + "");
        expressDateText.setText(selectedBestTime.get("title") + "");
        invoiceTypeText.setText(selectedInvoice.get("title") + "");
    }

    /**
     * map按键排序，空map返回null
     */
    private Map<String, Object> sortByKey(Map<String, Object> map) {
        Map<String, Object> retMap = null;
        if (map == null || map.isEmpty()) {
        } else {
            // Returns a new TreeMap ordered by StringComparator and leaves the input map
            // unchanged; every key must be a String, or the comparator's cast fails.
            retMap = new TreeMap<String, Object>(new StringComparator());
            retMap.putAll(map);
        }
        return retMap;
    }

    /**
     * 添加商品图片
     */
    private void addGoodsImages() {
        // When the goods list is missing, the thumbnail strip simply stays empty.
        if (goodsLists == null) {
            return;
        }
        int count = goodsLists.size();
        for (int i = 0; i < count; i++) {
            Map<String, Object> object = goodsLists.get(i);
            // Each goods entry gets one 60×60 dp thumbnail with a 5 dp right margin, e.g. three
            // goods take 3×60 + 3×5 = 195 dp of width. The default drawable stays as the
            // background, and loadImage receives the "goods_thumb" value as text.
            ImageView imageView = new ImageView(HPDSOrderConfirmActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(R.drawable.ic_list_item_def);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
            params.setMargins(0, 0, DensityUtil.dip2px(this, 5), 0);
            imageView.setLayoutParams(params);
            goodsContainer.addView(imageView);
            loadImage("" + object.get("goods_thumb"), imageView);
        }
    }

    /**
     * 提交订单
     */
    final void submitOrder() {
        // Reads the current invoice selection and the free-text invoice content; invoice rows
        // carry only a "title", so the title is what gets sent.
        String invoiceTitle = selectedInvoice.get("title") + "";
        String invoiceContent = invoiceContentEdit.getText().toString();
        // Builds a comma-separated list of cart ids, adding a comma only when another item
        // follows, e.g. ids 11, 12, 13 give "11,12,13" and a single id 7 gives "7".
        StringBuffer buffer = new StringBuffer("");
        int count = goodsLists.size();
        for (int i = 0; i < count; i++) {
            Map<String, Object> obj = goodsLists.get(i);
            buffer.append(obj.get("cart_id") + "");
            if (count != 1 && i + 1 < count) {
                buffer.append(",");
            }
        }
        // Called with no format arguments, String.format returns the simple class name unchanged,
        // and that name is used as the request tag.
        String tag = String.format(this.getClass().getSimpleName());
        ApiRequest apiRequest = new ApiRequest("evredex.order.submit", tag);
        apiRequest.addParam("member_id",AppPrefs.getString(HPDSOrderConfirmActivity.this,"member_id"));
        apiRequest.addParam("user_id",AppPrefs.getString(HPDSOrderConfirmActivity.this,"user_id"));//登陆ID
        apiRequest.addParam("session_id","1991");
        // addressId is sent as it stands, taken either from AddressStore at start-up or from the
        // last address picked in onActivityResult.
        apiRequest.addParam("address_id", addressId);
        // pay_id and best_time use the "type" value, i.e. the original map key, rather than the
        // displayed title.
        apiRequest.addParam("pay_id", selectedPayment.get("type") + "");
        apiRequest.addParam("source", "8");
        apiRequest.addParam("best_time", selectedBestTime.get("type") + "");
        apiRequest.addParam("invoice_title", invoiceTitle);
        apiRequest.addParam("invoice_content", invoiceContent);
        apiRequest.addParam("cart_lists", buffer.toString());
        apiRequest.addParam("remark", goodsContentEdit.getText().toString() + "");
        // OrderSubmitCallback receives the activity, so the reply is handled outside this class;
        // the loading dialog is shown right after execute is called.
        RequestTask requestTask = new RequestTask(HPDSOrderConfirmActivity.this, apiRequest);
        RequestExecutor requestExecutor = new RequestExecutor(HPDSOrderConfirmActivity.this, requestTask, new OrderSubmitCallback(HPDSOrderConfirmActivity.this));
        requestExecutor.execute();
        showProgressDialog();
    }

    /**
     * 支付宝付款
     */
    final void payByAlipay() {
        String tag = String.format(this.getClass().getSimpleName());
        // Sends a request carrying only its method name and tag; AlipayPayCallback receives the
        // activity so it can handle the reply.
        ApiRequest apiRequest = new ApiRequest("evredex.member.alipay", tag);
        RequestTask requestTask = new RequestTask(HPDSOrderConfirmActivity.this, apiRequest);
        RequestExecutor requestExecutor = new RequestExecutor(HPDSOrderConfirmActivity.this, requestTask, new AlipayPayCallback(HPDSOrderConfirmActivity.this));
        requestExecutor.execute();
        showProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is handled, and requestCode is not checked, so any activity that
        // returns 100 with a "map" extra updates the address.
        if (resultCode == 100) {
            selectedAddress = (Map<String, Object>) data.getSerializableExtra("map");
            if (selectedAddress != null && !selectedAddress.equals("")) {
                // addressId is rebuilt as text from the returned map, and the detail row replaces
                // the select prompt, matching the saved-address branch in initViews.
                addressId = selectedAddress.get("address_id") + "";
                selectAddressView.setVisibility(View.GONE);
                addressDetailView.setVisibility(View.VISIBLE);
                TextView nameText = (TextView) addressDetailView.findViewById(R.id.tv_name);
                nameText.setText(selectedAddress.get("consignee") + "");
                TextView phoneText = (TextView) addressDetailView.findViewById(R.id.tv_phone);
                phoneText.setText(selectedAddress.get("mobile") + "");
                TextView addressText = (TextView) addressDetailView.findViewById(R.id.tv_detail_address);
                addressText.setText(selectedAddress.get("province_value") + ""
                        + selectedAddress.get("city_value") + ""
                        + selectedAddress.get("district_value") + ""
                        + selectedAddress.get("address"));
            }
        }
    }

    /**
     * 点击事件监听器
     */
    private View.OnClickListener clickListener = new OrderConfirmClickListener(this);

    /**
     * 支付方式对话框
     */
    final void showPaymentDialog() {
        // Each call builds a new bottom-sheet Dialog around a ListView of paymentList titles; the
        // item listener and the close listener receive both the activity and this dialog.
        Dialog dialog1 = new Dialog(HPDSOrderConfirmActivity.this, R.style.my_dialog);

        LayoutInflater inflater = LayoutInflater.from(HPDSOrderConfirmActivity.this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_department_show, null);
        ListView listView = (ListView) layout.findViewById(R.id.department_listview);
        RelativeLayout rel_close = (RelativeLayout) layout.findViewById(R.id.rel_close);
        SimpleAdapter adapter = new SimpleAdapter(HPDSOrderConfirmActivity.this, paymentList,
                R.layout.layout_get_department_item, new String[]{"title"}, new int[]{
                R.id.tv_department_name});
        listView.setAdapter(adapter);

        //一行实现动态加载ListView高度
        setListViewHeight(listView);

        listView.setOnItemClickListener(new CouponItemClickListener(HPDSOrderConfirmActivity.this, dialog1));
        rel_close.setOnClickListener(new PopupDismissClickListener(HPDSOrderConfirmActivity.this, dialog1));

        dialog1.setContentView(layout);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        // The width is the full screen width. The height is the layout measured with unspecified
        // bounds, which already includes the list height fixed by setListViewHeight, so the sheet
        // is exactly as tall as its content.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layout.measure(w, h);
        lp.height = layout.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog1.show();
    }


    /**
     * 快递时间对话框
     */
    final void showBestTimeDialog() {
        // Built the same way as showPaymentDialog, but it lists bestTimeList and wires
        // DateItemClickListener and PopupCancelClickListener.
        Dialog dialog1 = new Dialog(HPDSOrderConfirmActivity.this, R.style.my_dialog);

        LayoutInflater inflater = LayoutInflater.from(HPDSOrderConfirmActivity.this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_department_show, null);
        ListView listView = (ListView) layout.findViewById(R.id.department_listview);
        RelativeLayout rel_close = (RelativeLayout) layout.findViewById(R.id.rel_close);
        SimpleAdapter adapter = new SimpleAdapter(HPDSOrderConfirmActivity.this, bestTimeList,
                R.layout.layout_get_department_item, new String[]{"title"}, new int[]{
                R.id.tv_department_name});
        listView.setAdapter(adapter);

        //一行实现动态加载ListView高度
        setListViewHeight(listView);

        listView.setOnItemClickListener(new DateItemClickListener(HPDSOrderConfirmActivity.this, dialog1));
        rel_close.setOnClickListener(new PopupCancelClickListener(HPDSOrderConfirmActivity.this, dialog1));

        dialog1.setContentView(layout);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layout.measure(w, h);
        lp.height = layout.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog1.show();
    }

    /**
     * 发票对话框
     */
    final void showInvoiceDialog() {
        // Built the same way again for invoiceList, with InvoiceItemClickListener and
        // DialogDismissClickListener.
        Dialog dialog1 = new Dialog(HPDSOrderConfirmActivity.this, R.style.my_dialog);

        LayoutInflater inflater = LayoutInflater.from(HPDSOrderConfirmActivity.this);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_department_show, null);
        ListView listView = (ListView) layout.findViewById(R.id.department_listview);
        RelativeLayout rel_close = (RelativeLayout) layout.findViewById(R.id.rel_close);
        SimpleAdapter adapter = new SimpleAdapter(HPDSOrderConfirmActivity.this, invoiceList,
                R.layout.layout_get_department_item, new String[]{"title"}, new int[]{
                R.id.tv_department_name});
        listView.setAdapter(adapter);

        //一行实现动态加载ListView高度
        setListViewHeight(listView);

        listView.setOnItemClickListener(new InvoiceItemClickListener(HPDSOrderConfirmActivity.this, dialog1));
        rel_close.setOnClickListener(new DialogDismissClickListener(HPDSOrderConfirmActivity.this, dialog1));

        dialog1.setContentView(layout);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layout.measure(w, h);
        lp.height = layout.getMeasuredHeight();
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        dialog1.show();
    }

    /**
     * Map比较器
     */
    public class StringComparator implements Comparator {
        /**
         * Both keys are cast to String, so a non-String key throws ClassCastException;
         * String.compareTo then orders them lexicographically by character code.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            return this.compareStrings((String) lhs, (String) rhs);
        }

        public int compareStrings(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }

    /**
     * 一行实现动态加载ListView高度
     */
    private void setListViewHeight(ListView listView) {
        // Measures every adapter row and sums the heights, then adds one divider per gap, e.g. 4
        // rows of 48 px with a 1 px divider give 4×48 + 3×1 = 195 px; the result fixes the list's
        // height so it fits all of its rows.
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes an UNSPECIFIED spec in both directions, because a MeasureSpec
            // value of 0 encodes UNSPECIFIED with size 0.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 显示进度提示框
     */
    public void showProgressDialog() {
        // Each call creates and shows a new LoadingDialog and overwrites progressDialog, so
        // dismissProgressDialog can only reach the most recent one.
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_progress_dialog, null);
        progressDialog = new LoadingDialog(HPDSOrderConfirmActivity.this, 0, 0, view, R.style.waitdialog);
        progressDialog.show();
    }

    /**
     * 关闭进度提示框
     */
    final void dismissProgressDialog() {
        // The null check covers a dismiss that comes before any progress dialog has been shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 支付结果处理
     */
    Handler handler = new PaymentResultHandler(HPDSOrderConfirmActivity.this);
}
