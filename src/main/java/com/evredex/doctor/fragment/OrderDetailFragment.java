/*
 * Shows one order's details, keyed by the order number given to newInstance. createRequest asks
 * for the order detail, and createStatusView builds a view for each load status. onDataLoaded
 * fills the header, goods list and footer, then picks the visible action area from the order
 * "status". OrderButtonClickListener calls submitAlipayPayment and buyAgain, whose replies return
 * through AlipayInfoCallback, PayResultHandler and AddToCartCallback. orderInfo and shippingInfo
 * are shared with those helpers and hold data only after onDataLoaded has run.
 */
package com.evredex.doctor.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.OrderDetailsAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.List;
import java.util.Map;

public class OrderDetailFragment extends AbstractStatusFragment {

	/**
	 * A new dialog is built on each showProgressDialog, and dismissProgressDialog closes only the
	 * most recent one.
	 */
	private LoadingDialog progressDialog;
	private View.OnClickListener buttonClickListener = new OrderButtonClickListener(
			this);
	/**
	 * Given to AlipayPayment in AlipayInfoCallback; PayResultHandler turns the result messages it
	 * receives into a toast and a finish.
	 */
	Handler handler = new PayResultHandler(this);

	private RelativeLayout viewContainer;
	private OrderDetailsAdapter adapter;
	private ListView listView;

	private TextView orderSnText;
	private TextView goodsNumText;
	private TextView totalAmountText;
	private TextView payableText;
	private TextView paymentModeText;
	private TextView orderStatusText;
	private TextView userNameText;
	private TextView userMobileText;
	private TextView userAddressText;

	private Button payNowButton;
	private Button buyAgainButton;
	private Button commentButton;
	private Button confirmReceiptButton;
	private Button logisticsButton;
	private Button medicationGuideButton;

	private RelativeLayout payLayout;
	private RelativeLayout shippedLayout;
	private RelativeLayout completedLayout;
	private RelativeLayout canceledLayout;

	private Dialog dialog;

	/**
	 * Set by newInstance and sent as "order_sn" by createRequest.
	 */
	private String orderSn = null;
	Map<String, Object> shippingInfo = null;
	private List<Map<String, Object>> subOrders = null;
	Map<String, Object> orderInfo = null;

	/**
	 * Use this factory rather than the constructor, since only it sets the order number.
	 */
	public static Fragment newInstance(String order_sn) {
		OrderDetailFragment fragment = new OrderDetailFragment();
		fragment.orderSn = order_sn;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new OrderDetailsAdapter(getActivity());
		// The adapter must exist before data arrives, since both createStatusView and onDataLoaded
		// use it.
		reload();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected View createStatusView(Status status) {
		View statusView = null;

		switch (status) {
		case STATUS_CONTENTOK:
			statusView = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_hpds_order_details, null);
			listView = (ListView) statusView.findViewById(R.id.listview);
			listView.setDivider(null);

			View header = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_hpds_order_details_header, null);
			orderSnText = (TextView) header.findViewById(R.id.tv_order_sn);
			listView.addHeaderView(header);

			listView.setAdapter(adapter);

			View footview = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_hpds_order_details_footview, null);

			goodsNumText = (TextView) footview.findViewById(R.id.tv_goods_num);
			totalAmountText = (TextView) footview
					.findViewById(R.id.tv_tv_total_amount);
			payableText = (TextView) footview
					.findViewById(R.id.tv_amount_payable);
			paymentModeText = (TextView) footview
					.findViewById(R.id.tv_the_mode_of_payment);
			orderStatusText = (TextView) footview
					.findViewById(R.id.tv_order_status);
			userNameText = (TextView) footview.findViewById(R.id.tv_user_name);
			userMobileText = (TextView) footview
					.findViewById(R.id.tv_user_mobile);
			userAddressText = (TextView) footview
					.findViewById(R.id.tv_user_address);
			listView.addFooterView(footview);

			payLayout = (RelativeLayout) statusView
					.findViewById(R.id.rel_immediate_payment);
			payNowButton = (Button) statusView
					.findViewById(R.id.btn_immediate_payment);
			// Every action button shares one listener, which tells them apart by view id.
			payNowButton.setOnClickListener(buttonClickListener);

			commentButton = (Button) statusView.findViewById(R.id.btn_comment);
			commentButton.setOnClickListener(buttonClickListener);
			buyAgainButton = (Button) statusView
					.findViewById(R.id.btn_buy_again);
			buyAgainButton.setOnClickListener(buttonClickListener);

			shippedLayout = (RelativeLayout) statusView
					.findViewById(R.id.rel_shipped);
			logisticsButton = (Button) statusView
					.findViewById(R.id.btn_view_of_logistics);
			confirmReceiptButton = (Button) statusView
					.findViewById(R.id.btn_confirm_receipt);
			logisticsButton.setOnClickListener(buttonClickListener);
			confirmReceiptButton.setOnClickListener(buttonClickListener);

			completedLayout = (RelativeLayout) statusView
					.findViewById(R.id.rel_completed_orders);
			medicationGuideButton = (Button) statusView
					.findViewById(R.id.btn_medication_guide);
			medicationGuideButton.setOnClickListener(buttonClickListener);
			
			canceledLayout = (RelativeLayout) statusView
					.findViewById(R.id.rel_has_been_canceled);
			
			viewContainer = (RelativeLayout) statusView.findViewById(R.id.rel_view);
			break;
		case STATUS_WAITANSWER:
			statusView = new LoadingView(getActivity());
			break;

		case STATUS_NODATA:
			statusView = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nodata, null);
			break;

		case STATUS_NONETWORK:
			statusView = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nonetwork, null);
			break;
		}
		return statusView;
	}

	
	/**
	 * 提交支付请求
	 */
	final void submitAlipayPayment() {
		// The tag is the class's simple name; String.format with no arguments returns it unchanged
		// while it holds no % sign.
		String tag = String.format(getClass().getSimpleName());
		// The request carries no parameters; AlipayInfoCallback takes the amount and order number
		// from orderInfo instead.
		ApiRequest request = new ApiRequest("evredex.member.alipay", tag);
		RequestTask task = new RequestTask(getActivity(), request);
		RequestExecutor loader = new RequestExecutor(getActivity(), task,
				new AlipayInfoCallback(this));
		loader.execute();
		// AlipayInfoCallback closes this dialog when the reply arrives.
		showProgressDialog();
	}

	/**
	 * Builds comma-joined lists for the cart request; for example, goods ids 12, 34 and 56 give
	 * "12,34,56", with no comma after the last one.
	 */
	final void buyAgain(Map<String, Object> orderInfo) {
		@SuppressWarnings("unchecked")
		List<Map<String, Object>> subOrders = (List<Map<String, Object>>) orderInfo
				.get("suborder");
		StringBuffer ids = new StringBuffer("");
		int size = subOrders.size();
		for (int i = 0; i < size; i++) {
			Map<String, Object> suborder = subOrders.get(i);
			ids.append("" + suborder.get("goods_id"));
			if (size != 1 && i + 1 < size) {
				ids.append(",");
			}
		}
		StringBuffer number = new StringBuffer("");
		int count = subOrders.size();
		for (int i = 0; i < count; i++) {
			Map<String, Object> suborder = subOrders.get(i);
			number.append("" + suborder.get("1"));
			if (count != 1 && i + 1 < count) {
				number.append(",");
			}
		}
		String tag = String.format(getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.cart.add", tag);
		request.addParam("goods_id", ids.toString());
		request.addParam("goods_number", number.toString());
		request.addParam("session_id", "1991");
		request.addParam("source", "2");
		request.addParam("user_id",
				AppPrefs.getString(getActivity(), "user_id"));
		RequestTask task = new RequestTask(getActivity(), request);
		RequestExecutor loader = new RequestExecutor(getActivity(), task,
				new AddToCartCallback(this));
		// AddToCartCallback shows the reply as a toast; this screen is not reloaded.
		loader.execute();
	}

	@Override
	protected void onDataLoaded(Map<String, Object> data) {
		// If "info" is missing, every view keeps its current content.
		orderInfo = (Map<String, Object>) data.get("info");
		if (orderInfo != null) {
			// order_sn, goods_num, pay_id, order_status and status must be present. consignee,
			// mobile and address are optional and leave their text unchanged when absent.
			orderSnText.setText(orderInfo.get("order_sn").toString());

			if (orderInfo.get("consignee") != null) {
				userNameText.setText(orderInfo.get("consignee").toString());
			}
			if (orderInfo.get("mobile") != null) {
				userMobileText.setText(orderInfo.get("mobile").toString());
			}

			if (orderInfo.get("address") != null) {
				userAddressText.setText(orderInfo.get("address").toString());
			}
			// Prefixes the amount with the yuan sign, so 25.5 shows as ￥25.5.
			payableText.setText("￥" + orderInfo.get("order_amount"));

			// Kept for the logistics button, which passes it to the tracking screen.
			shippingInfo = (Map<String, Object>) orderInfo.get("shipping");

			subOrders = (List<Map<String, Object>>) orderInfo.get("suborder");
			if (subOrders != null) {
				// Without a suborder list the adapter keeps its previous rows.
				adapter.updateItems(subOrders, "", false);
			}

			goodsNumText.setText(orderInfo.get("goods_num").toString());
			if (orderInfo.get("order_amount") != null) {
				totalAmountText.setText("￥"
						+ orderInfo.get("order_amount").toString());
			}

			@SuppressWarnings("unchecked")
			Map<String, Object> pay = (Map<String, Object>) orderInfo
					.get("pay_id");
			// pay_id and order_status are maps whose "info" entry holds the display text.
			paymentModeText.setText(pay.get("info").toString());

			@SuppressWarnings("unchecked")
			Map<String, Object> orderStatus = (Map<String, Object>) orderInfo
					.get("order_status");
			orderStatusText.setText(orderStatus.get("info").toString());

			@SuppressWarnings("unchecked")
			Map<String, Object> shippingStatus = (Map<String, Object>) orderInfo
					.get("shipping_status");
			@SuppressWarnings("unchecked")
			Map<String, Object> payStatus = (Map<String, Object>) orderInfo
					.get("pay_status");
			// Status "1" shows only the pay button, "3" only payLayout, and "2" only the shipped
			// area. "4" hides all of these, and "5" also hides viewContainer. Any other value
			// leaves visibility as inflated.
			if (orderInfo.get("status").toString().equals("1")) {
				payNowButton.setVisibility(View.VISIBLE);
				payLayout.setVisibility(View.GONE);
				shippedLayout.setVisibility(View.GONE);
				completedLayout.setVisibility(View.GONE);
				canceledLayout.setVisibility(View.GONE);
			} else if (orderInfo.get("status").toString().equals("3")) {
				payNowButton.setVisibility(View.GONE);
				payLayout.setVisibility(View.VISIBLE);
				shippedLayout.setVisibility(View.GONE);
				completedLayout.setVisibility(View.GONE);
				canceledLayout.setVisibility(View.GONE);
			} else if (orderInfo.get("status").toString().equals("2")) {
				payNowButton.setVisibility(View.GONE);
				payLayout.setVisibility(View.GONE);
				shippedLayout.setVisibility(View.VISIBLE);
				completedLayout.setVisibility(View.GONE);
				canceledLayout.setVisibility(View.GONE);
			} else if (orderInfo.get("status").toString().equals("4")) {
				completedLayout.setVisibility(View.GONE);
				payNowButton.setVisibility(View.GONE);
				payLayout.setVisibility(View.GONE);
				shippedLayout.setVisibility(View.GONE);
				canceledLayout.setVisibility(View.GONE);
			} else if (orderInfo.get("status").toString().equals("5")) {
				completedLayout.setVisibility(View.GONE);
				payNowButton.setVisibility(View.GONE);
				payLayout.setVisibility(View.GONE);
				shippedLayout.setVisibility(View.GONE);
				canceledLayout.setVisibility(View.GONE);
				viewContainer.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected ApiRequest createRequest() {
		String tag = String.format(getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.Order.get_order_detail",
				tag);
		// The order number from newInstance is the only parameter.
		request.addParam("order_sn", orderSn);

		return request;
	}

	public void showProgressDialog() {
		View layout = getActivity().getLayoutInflater().inflate(
				R.layout.layout_progress_dialog, null);
		progressDialog = new LoadingDialog(getActivity(), 0, 0,
				layout, R.style.waitdialog);
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		// Covers the case where no dialog was ever shown.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
