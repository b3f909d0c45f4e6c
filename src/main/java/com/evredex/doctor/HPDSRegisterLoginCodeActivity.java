/*
 * The second registration step, where the user enters a verification code. It reads the password
 * and phone number from the launching intent under the extras "pwd" and "phoneNumber". A 60-second
 * countdown starts as soon as the screen is created and keeps the get-code button locked while it
 * shows the seconds left. When the countdown finishes, the button is unlocked. Back, get-code and
 * submit clicks each go to their own listener object, and each listener is given this activity.
 * showLoadingDialog and hideLoadingDialog are the matching pair for putting a wait dialog up and
 * taking it down.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

public class HPDSRegisterLoginCodeActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private Button submitButton;
	RequestExecutor responseHandler;
	RequestTask networkClient;
	Context context;
	private Dialog loadingDialog;
	private Button getCodeButton;
	private RegisterCodeTimer countDownTimer;
	EditText codeInput;
	String password;
	String phoneNumber;
	/**
	 * This is built when the object is constructed, before onCreate runs, so it already exists
	 * when initViews attaches it to the get-code button.
	 */
	private View.OnClickListener getCodeClickListener = new RegisterSendCodeClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsregister_login_code);
		context  = this;
		// The timer runs 60 000 ms in total and ticks every 1 000 ms. Ticks arrive through the
		// main thread's message queue, so the first one runs after onCreate returns, by which time
		// initViews has assigned getCodeButton.
		countDownTimer = new RegisterCodeTimer(60 * 1000, 1000);
		countDownTimer.start();
		initViews();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			// Cancelling stops any further onTick and onFinish calls that would otherwise change
			// the button of a destroyed screen.
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
	
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new RegisterLoginCodeBackListener(this));
		submitButton = (Button) findViewById(R.id.btn_submit_register);
		getCodeButton = (Button) findViewById(R.id.img_getcode);
		getCodeButton.setOnClickListener(getCodeClickListener);
		codeInput = (EditText) findViewById(R.id.edt_get_code);
		// getStringExtra returns null when the extra is absent, and both values are stored exactly
		// as received.
		password = getIntent().getStringExtra("pwd");
		phoneNumber = getIntent().getStringExtra("phoneNumber");
	}

	private void setListeners() {
		submitButton.setOnClickListener(new RegisterSubmitClickListener(this));
	}
	
	/**
	 * Each call builds a new dialog and overwrites loadingDialog, so hideLoadingDialog can dismiss
	 * only the most recently shown one.
	 */
	public void showLoadingDialog() {
		loadingDialog = new Dialog(this, R.style.my_dialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout loadingContent = (LinearLayout) 
				inflater.inflate(R.layout.layout_loading_dialog, null);
		ImageView loadingProgress = (ImageView) loadingContent.findViewById(R.id.progressbar_wait_server_answer);
		TextView tipsText = (TextView) loadingContent.findViewById(R.id.btn_unbind_tips);
		tipsText.setText("正在请求，请稍候...");
		// The image spins from 0 to 359 degrees around its own centre. With the settings below,
		// one turn takes 700 ms, it repeats without end, and the linear interpolator keeps the
		// speed constant.
		RotateAnimation rotateAnim = new RotateAnimation(0.f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		rotateAnim.setDuration(700);
		rotateAnim.setRepeatCount(Animation.INFINITE);
		rotateAnim.setInterpolator(new LinearInterpolator());
		loadingProgress.setAnimation(rotateAnim);
		rotateAnim.start();
		loadingDialog.setContentView(loadingContent);
		Window dialogWindow = loadingDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// This will define the dialog position
		lp.x = 0;
		lp.y = 0;
		// This will define the dialog size
		DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
		float scale = 0.8f;
		lp.width = (int) (d.widthPixels * scale); // 宽度为屏幕的0.8
		// Height follows width by the ratio 2.618. On a screen 1080 px wide, the width is 864 and
		// the height is (int)(864 / 2.618) = 330.
		lp.height = (int) (lp.width / 2.618f);
		lp.alpha = 1; // 设置透明度
		dialogWindow.setAttributes(lp);
		loadingDialog.show();
	}

	/**
	 * Does nothing if no dialog has been shown yet.
	 */
	final void hideLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Drives the get-code button. Every tick locks the button and shows the whole seconds left;
	 * the finish callback relabels it for a retry and unlocks it.
	 */
	class RegisterCodeTimer extends CountDownTimer{
		public RegisterCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
			getCodeButton.setText("重新验证");
			getCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			getCodeButton.setClickable(false);
			// Integer division drops the fraction, so 59 500 ms left is shown as 59 followed by
			// the seconds character.
			getCodeButton.setText(millisUntilFinished / 1000 + "秒");
		}
		
	}

}
