/*
 * Dispatches clicks on the order detail buttons by view id. Pay starts the payment request, and
 * buy again re-adds the order's goods to the cart. Comment opens the review screen with the order
 * map and finishes the current activity, while logistics opens the tracking screen with the
 * shipping map.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evredex.doctor.HPDSLogisticsDetailsActivity;
import com.evredex.doctor.HPDSProductReviewsActivity;
import com.evredex.doctor.R;

import java.io.Serializable;

class OrderButtonClickListener implements View.OnClickListener {
	final OrderDetailFragment fragment;

	OrderButtonClickListener(OrderDetailFragment obj) {
		fragment = obj;
	}

	/**
	 * Shared across clicks; every branch that uses them assigns both before use.
	 */
	Intent intent = null;
	Bundle bundle;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_immediate_payment:
			fragment.submitAlipayPayment();
			break;
		case R.id.btn_comment:
			intent = new Intent();
			intent.setClass(fragment.getActivity(), HPDSProductReviewsActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("data", (Serializable) fragment.orderInfo);
			intent.putExtras(bundle);
			fragment.startActivity(intent);
			fragment.getActivity().finish();
			break;
		case R.id.btn_buy_again:
			fragment.buyAgain(fragment.orderInfo);
			break;
		case R.id.btn_view_of_logistics:
			intent = new Intent();
			intent.setClass(fragment.getActivity(), HPDSLogisticsDetailsActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("shipping", (Serializable) fragment.shippingInfo);
			intent.putExtras(bundle);
			fragment.startActivity(intent);
			break;
		}
	}
}
