/*
 * Routes taps on HomeFragment's menu rows. Each id opens its matching screen through an explicit
 * intent started from the fragment, and the check-update row calls HomeFragment.checkUpdate
 * instead. showUnbindDialog builds a bottom-anchored confirmation dialog whose OK and cancel
 * buttons are handled by UnbindOkListener and UnbindCancelListener. Both of those reach the
 * fragment through this listener's fragment field. The intent field is overwritten on each tap.
 */
package com.evredex.doctor.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evredex.doctor.HPDSAccountInformationActivity;
import com.evredex.doctor.HPDSAddShoppingCartActivity;
import com.evredex.doctor.HPDSAllOrdersActivity;
import com.evredex.doctor.HPDSAskTheEncyclopediaActivity;
import com.evredex.doctor.HPDSCouponActivity;
import com.evredex.doctor.HPDSHealthFileTestActivity;
import com.evredex.doctor.HPDSHealthSelfTestActivity;
import com.evredex.doctor.HPDSHealthShareActivity;
import com.evredex.doctor.HPDSIntegralActivity;
import com.evredex.doctor.HPDSMoreActivity;
import com.evredex.doctor.HPDSMyCollectionActivity;
import com.evredex.doctor.R;

class MenuClickListener implements View.OnClickListener {
	/**
	 * Package-visible so the unbind listeners can reach the fragment's activity and logout
	 * listener.
	 */
	final HomeFragment fragment;
	Intent intent = null;

	MenuClickListener(HomeFragment homeFragment) {
		fragment = homeFragment;
	}

	@Override
	public void onClick(View v) {
		// Ids not listed fall to default and do nothing, so a new row needs a case here as well as
		// a listener set in HomeFragment.onCreateView.
		switch (v.getId()) {
		case R.id.rel_more:
			intent = new Intent();
			// The fragment's context, set in onCreate, is the intent's source; row taps arrive
			// only after onCreateView, by which point it has been set.
			intent.setClass(fragment.context, HPDSMoreActivity.class);
			fragment.startActivity(intent);
			break;

		case R.id.lay_account_information:
			intent = new Intent();
			intent.setClass(fragment.context, HPDSAccountInformationActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.rel_integral:
			intent = new Intent();
			intent.setClass(fragment.context, HPDSIntegralActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.rel_coupon:
			intent = new Intent();
			intent.setClass(fragment.context, HPDSCouponActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.rel_shopping_cart:
			intent = new Intent();
			intent.setClass(fragment.context, HPDSAddShoppingCartActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.rel_all_orders:
			intent = new Intent();
			intent.setClass(fragment.context, HPDSAllOrdersActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.rel_my_collection:
			intent = new Intent();
			intent.setClass(fragment.context, HPDSMyCollectionActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.rel_ask_the_encyclopedia:
			intent = new Intent();
			intent.setClass(fragment.context, HPDSAskTheEncyclopediaActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.rel_health_share:
			intent = new Intent();
			intent.setClass(fragment.context, HPDSHealthShareActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.rel_health_file:
			intent = new Intent();
			intent.setClass(fragment.context, HPDSHealthFileTestActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.rel_health_tools:
			intent = new Intent();
			intent.setClass(fragment.context, HPDSHealthSelfTestActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.rl_check_update:
			fragment.checkUpdate();
			break;

		default:
			break;
		}
	}

	/**
	 * The dialog is as wide as the screen, and its height is that width divided by 2.318; on a
	 * 1080-pixel-wide screen, 1080 / 2.318 ≈ 465.9, which the int cast truncates to 465.
	 */
	private void showUnbindDialog() {
		Dialog dialog = new Dialog(fragment.getActivity(), R.style.my_dialog);
		View contentView = (LinearLayout) LayoutInflater.from(
				fragment.getActivity()).inflate(R.layout.layout_dialog_unbind, null);
		dialog.setContentView(contentView);
		View okView = contentView.findViewById(R.id.btn_unbind_ok);
		okView.setOnClickListener(new UnbindOkListener(this, dialog));
		View cancelView = contentView.findViewById(R.id.btn_unbind_cancel);
		cancelView.setOnClickListener(new UnbindCancelListener(this, dialog));

		Window window = dialog.getWindow();
		// Bottom gravity with zero x and y offsets pins the dialog to the screen's bottom edge.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogstyle);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.width = fragment.getResources().getDisplayMetrics().widthPixels;
		lp.height = (int) (lp.width / 2.318f);
		lp.alpha = 1.0f;
		window.setAttributes(lp);
		dialog.show();
	}
}
