/*
 * Self-test menu with four entries plus a back row, all routed to one shared listener built with
 * this activity. showGenderDialog opens a full-width bottom dialog with male and female rows. Each
 * row gets its own listener that holds this activity, and genderDialog keeps the open dialog
 * reachable from outside the method.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * 健康自测
 */
public class HPDSHealthSelfTestActivity extends BaseActivity {

	/**
	 * Replaced each time the gender dialog is shown, so it always points at the newest one.
	 */
	Dialog genderDialog = null;

	private RelativeLayout backLayout;
	private RelativeLayout healthIndexLayout;
	private RelativeLayout basalMetabolismLayout;
	private RelativeLayout downsizingPlanLayout;
	private RelativeLayout alarmClockLayout;

	/**
	 * One public listener handles all five rows.
	 */
	public View.OnClickListener clickListener = new SelfTestClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdshealth_self_test);

		initViews();
	}

	private void initViews() {

		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);

		healthIndexLayout = (RelativeLayout) findViewById(R.id.rel_health_index);
		healthIndexLayout.setOnClickListener(clickListener);

		basalMetabolismLayout = (RelativeLayout) findViewById(R.id.rel_basal_metabolism);
		basalMetabolismLayout.setOnClickListener(clickListener);

		downsizingPlanLayout = (RelativeLayout) findViewById(R.id.rel_downsizing_plan);
		downsizingPlanLayout.setOnClickListener(clickListener);

		alarmClockLayout = (RelativeLayout) findViewById(R.id.rel_the_alarm_clock);
		alarmClockLayout.setOnClickListener(clickListener);
	}

	/**
	 * 显示选择性别的对话框
	 */
	final void showGenderDialog() {
		// A fresh dialog and layout are inflated on every call.
		genderDialog = new Dialog(this, R.style.my_dialog);
		View ll = LayoutInflater.from(this).inflate(
				R.layout.layout_gender_choose, null);
		RelativeLayout maleLayout = (RelativeLayout) ll.findViewById(R.id.rel_male);
		RelativeLayout femaleLayout = (RelativeLayout) ll.findViewById(R.id.rel_female);

		maleLayout.setOnClickListener(new MalePlanClickListener(HPDSHealthSelfTestActivity.this));
		femaleLayout.setOnClickListener(new FemalePlanClickListener(HPDSHealthSelfTestActivity.this));

		genderDialog.setContentView(ll);
		Window genderDialogWindow = genderDialog.getWindow();
		WindowManager.LayoutParams lp = genderDialogWindow.getAttributes();
		// Pinned to the bottom edge at full screen width, with height wrapping its content and
		// full opacity.
		genderDialogWindow.setGravity(Gravity.BOTTOM);
		genderDialogWindow.setWindowAnimations(R.style.dialogstyle);
		lp.x = 0;
		lp.y = -20;
		lp.width = getResources().getDisplayMetrics().widthPixels;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 1.0f;
		genderDialogWindow.setAttributes(lp);

		genderDialog.show();
	}
}
