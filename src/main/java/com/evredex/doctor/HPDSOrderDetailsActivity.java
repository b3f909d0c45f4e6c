/*
 * Hosts the details of one order: it reads the "order_sn" extra and places an OrderDetailFragment
 * created for that order number into the content frame. The back area is wired to a listener that
 * receives the activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import com.evredex.doctor.fragment.OrderDetailFragment;

/**
 * 订单详情页面
 */
public class HPDSOrderDetailsActivity extends BaseActivity2 {
    private String orderSn = null;
    private RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpdsorder_details);
        initViews();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rel_back);
        backLayout.setOnClickListener(backClickListener);
        orderSn = getIntent().getStringExtra("order_sn");
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.framelayout_content, OrderDetailFragment.newInstance(orderSn));
        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // replacement may then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private View.OnClickListener backClickListener = new OrderDetailsClickListener(HPDSOrderDetailsActivity.this);
}
