/*
 * Opens the coupon rules web page in HPDSLoadingWapActivity when the coupon header's rules row is
 * tapped. The page address and the title "优惠券说明" go along as extras.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSLoadingWapActivity;

class CouponRuleClickListener implements View.OnClickListener {
    final CouponFragment fragment;

    CouponRuleClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("url","http://m.shop.example/app/appSale.html");
        intent.putExtra("title","优惠券说明");
        // The fragment starts the activity itself, so it must be attached for getActivity to give
        // a context.
        intent.setClass(fragment.getActivity(), HPDSLoadingWapActivity.class);
        fragment.startActivity(intent);
    }
}
