/*
 * onCreate loads the splash bitmap and starts a timing animation whose end, through
 * WelcomeAnimationListener, calls onWelcomeEnd. That method reads the "first_run" flag from the
 * private "welcome" preferences. On the first run it clears the flag and reveals the intro pager;
 * on later runs it opens MainFragmentActivity and finishes.
 */
package com.evredex.doctor;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.evredex.doctor.fragment.IntroPageThree;
import com.evredex.doctor.fragment.WelcomePageAFragment;
import com.evredex.doctor.fragment.WelcomePageBFragment;
import com.evredex.doctor.util.DensityUtil;

import java.util.List;

/**
 * Splash screen that shows a bitmap for a 2000 ms animation and releases the bitmap when
 * destroyed. Then it shows the three intro pages on the first run, else opens the main screen.
 */
public class WelcomeActivity extends BaseActivity2 {
	private Animation.AnimationListener animationListener = new WelcomeAnimationListener(this);
	private Bitmap splashBitmap;
	private Context context;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_welcome);
		this.context = this.getApplicationContext();
		this.preferences = getSharedPreferences("welcome", MODE_PRIVATE);
		startWelcomeAnimation();
	}

	/**
	 * 启动闪屏动画
	 */
	private void startWelcomeAnimation() {
		ImageView splashImageView = (ImageView) findViewById(R.id.image_welcome);
		this.splashBitmap = DensityUtil.readBitmap(this.context,
				R.drawable.welcome_animation);
		splashImageView.setImageBitmap(this.splashBitmap);

		// Alpha goes from 1 to 1, so nothing visibly changes, and the animation serves only as a
		// 2000 ms delay before onAnimationEnd.
		AlphaAnimation animation = new AlphaAnimation(1.f, 1.f);
		animation.setDuration(2000);
		animation.setAnimationListener(this.animationListener);
		splashImageView.setAnimation(animation);
		animation.start();
	}

	public void onWelcomeEnd() {
		// A missing key defaults to true, so a fresh install counts as the first run.
		if (preferences.getBoolean("first_run", true)) {
			// The flag is committed synchronously before the pager appears, so any later launch
			// goes straight to the main screen even if the intro is never finished.
			preferences.edit().putBoolean("first_run", false).commit();
			ViewPager pager = (ViewPager) findViewById(R.id.pager_intro);
			pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
				public Fragment getItem(int i) {
					// Position 0 gives page A, 1 gives page B and 2 gives IntroPageThree, and a
					// count of 3 keeps positions between 0 and 2.
					return i == 0 ? WelcomePageAFragment.newInstance() : i == 1 ? WelcomePageBFragment.newInstance() : new IntroPageThree();
				}

				public int getCount() {
					return 3;
				}
			});
			// On this path the activity neither finishes nor starts the main screen.
			pager.setVisibility(View.VISIBLE);
		} else {
			startActivity(new Intent(this, MainFragmentActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The isRecycled check avoids recycling twice, and clearing the field makes a repeated
		// call skip this block.
		if (this.splashBitmap != null && !this.splashBitmap.isRecycled()) {
			this.splashBitmap.recycle();
			this.splashBitmap = null;
			System.gc();
		}
	}

	public void onWelcomeStart() {
	}

    /**
     * 判断栈顶应用是否为指定包名
     */
    private boolean isTopAppRunning(Activity context) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list.size() > 0) {
            System.out.println("---------------包名-----------" + list.get(0).topActivity.getPackageName());
            if ("com.chaoke.zimilan".equals(list.get(0).topActivity.getPackageName())) {
                isAppRunning = true;
            }
        }
        return isAppRunning;
    }
    private String getPackageNameSafe(Context context) {
    	String pkgName = null;
        try {
            pkgName = context.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkgName;
    }
}
