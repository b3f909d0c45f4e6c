/*
 * Routes taps on the home screen's rows to their activities, with one listener shared by all of
 * MyHomeFragment's views. It switches on the tapped view's id. Login and register open directly,
 * while eight rows, from account information to health file, first check the fragment's userId and
 * send a logged-out user to the login screen instead. Health tools and more open without that
 * check, and the update row calls back into MyHomeFragment.checkUpdate. Ids with no case do
 * nothing.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSAccountInformationActivity;
import com.evredex.doctor.HPDSAddShoppingCartActivity;
import com.evredex.doctor.HPDSAllOrdersActivity;
import com.evredex.doctor.HPDSAskTheEncyclopediaActivity;
import com.evredex.doctor.HPDSHealthFileTestActivity;
import com.evredex.doctor.HPDSHealthSelfTestActivity;
import com.evredex.doctor.HPDSHealthShareActivity;
import com.evredex.doctor.HPDSIntegralActivity;
import com.evredex.doctor.HPDSMoreActivity;
import com.evredex.doctor.HPDSMyCollectionActivity;
import com.evredex.doctor.HYDSLoginActivity;
import com.evredex.doctor.HYDSRegisterActivity;
import com.evredex.doctor.R;

class HomeClickListener2 implements View.OnClickListener {
	final MyHomeFragment fragment;
	/**
	 * Shared across clicks and overwritten by each case before use, so it only ever holds the last
	 * intent started.
	 */
	Intent intent = null;

	HomeClickListener2(MyHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// The ids are the views that MyHomeFragment.onCreateView registered this listener on.
		switch (v.getId()) {
		// 登录
		case R.id.btn_login:
			intent = new Intent();
			intent.setClass(fragment.context, HYDSLoginActivity.class);
			fragment.startActivity(intent);
			break;

		// 注册
		case R.id.btn_registration:
			intent = new Intent();
			intent.setClass(fragment.context, HYDSRegisterActivity.class);
			fragment.startActivity(intent);
			break;

		// 账户资料
		case R.id.lay_account_information:
			// userId is non-null only when MyHomeFragment.onCreate found a stored, non-empty id,
			// so null here means logged out and the tap goes to HYDSLoginActivity; the cases below
			// repeat this same gate.
			if (fragment.userId != null) {

				intent = new Intent();
				intent.setClass(fragment.context, HPDSAccountInformationActivity.class);
				fragment.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(fragment.context, HYDSLoginActivity.class);
				fragment.startActivity(intent);
			}
			break;

		// 积分
		case R.id.rel_integral:

			if (fragment.userId != null) {
				intent = new Intent();
				intent.setClass(fragment.context, HPDSIntegralActivity.class);
				fragment.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(fragment.context, HYDSLoginActivity.class);
				fragment.startActivity(intent);
			}
			break;

		// 我的购物车
		case R.id.rel_shopping_cart:

			if (fragment.userId != null) {
				intent = new Intent();
				intent.setClass(fragment.context,
						HPDSAddShoppingCartActivity.class);
				fragment.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(fragment.context, HYDSLoginActivity.class);
				fragment.startActivity(intent);
			}
			break;
		// 全部订单
		case R.id.rel_all_orders:

			if (fragment.userId != null) {
				intent = new Intent();
				intent.setClass(fragment.context, HPDSAllOrdersActivity.class);
				fragment.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(fragment.context, HYDSLoginActivity.class);
				fragment.startActivity(intent);
			}
			break;
		// 我的收藏
		case R.id.rel_my_collection:

			if (fragment.userId != null) {
				intent = new Intent();
				intent.setClass(fragment.context, HPDSMyCollectionActivity.class);
				fragment.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(fragment.context, HYDSLoginActivity.class);
				fragment.startActivity(intent);
			}
			break;
		// 全部问答
		case R.id.rel_ask_the_encyclopedia:

			if (fragment.userId != null) {
				intent = new Intent();
				intent.setClass(fragment.context, HPDSAskTheEncyclopediaActivity.class);
				fragment.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(fragment.context, HYDSLoginActivity.class);
				fragment.startActivity(intent);
			}
			break;
		// 健康分享
		case R.id.rel_health_share:

			if (fragment.userId != null) {
				intent = new Intent();
				intent.setClass(fragment.context, HPDSHealthShareActivity.class);
				fragment.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(fragment.context, HYDSLoginActivity.class);
				fragment.startActivity(intent);
			}
			break;
		// 健康档案
		case R.id.rel_health_file:

			if (fragment.userId != null) {
				intent = new Intent();
				intent.setClass(fragment.context, HPDSHealthFileTestActivity.class);
				fragment.startActivity(intent);
			} else {
				intent = new Intent();
				intent.setClass(fragment.context, HYDSLoginActivity.class);
				fragment.startActivity(intent);
			}
			break;

		// 健康测试
		case R.id.rel_health_tools:
			// Unlike the rows above, this opens with no login check.
			intent = new Intent();
			intent.setClass(fragment.context, HPDSHealthSelfTestActivity.class);
			fragment.startActivity(intent);
			break;

		case R.id.rl_check_update:
			// Delegates to MyHomeFragment.checkUpdate; no activity is started for this row.
			fragment.checkUpdate();
			break;
		// 更多
		case R.id.rel_more:
			// Also opens with no login check.
			intent = new Intent();
			intent.setClass(fragment.context, HPDSMoreActivity.class);
			fragment.startActivity(intent);
			break;
		}
	}
}
