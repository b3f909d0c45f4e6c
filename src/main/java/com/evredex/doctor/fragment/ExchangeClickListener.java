/*
 * Opens the screen for exchanging points for membership when IntegralFragment3's footer button is
 * tapped, starting it through the fragment itself rather than through its activity.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSExchangeMembersOfIntegralActivity;

/**
 * 跳转积分兑换会员页面
 */
class ExchangeClickListener implements View.OnClickListener {

    final IntegralFragment3 fragment;
    ExchangeClickListener(IntegralFragment3 fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(),HPDSExchangeMembersOfIntegralActivity.class);
        fragment.startActivity(intent);

    }
}
