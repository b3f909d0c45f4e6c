package com.evredex.doctor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.evredex.doctor.shell.TabShadows;

import java.time.Duration;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the server stand-in and the launcher activity as the launcher
 * would, walks from the splash (through the intro on the first run) to the main screen and prints
 * what each screen shows. Not part of the test suite (run with -Dtest=Launch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabShadows.Host.class, TabShadows.Spec.class, TabShadows.Tabs.class, TabShadows.Children.class })
public class Launch {

	@Test
	public void start() throws Exception {
		StubServer server = new StubServer();
		server.start(0);
		System.setProperty("evredex.server", server.baseUrl());
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the splash's animation
		show(activity);
		ViewPager intro = (ViewPager) activity.findViewById(R.id.pager_intro);
		if (intro.isShown()) {
			intro.setCurrentItem(intro.getAdapter().getCount() - 1);
			show(activity);
			intro.findViewById(R.id.btn_enter_main).performClick();
		}
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null) {
			show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get());
		}
		server.stop();
	}

	/** Prints the screen once the replies to its requests (up to 2 s) have arrived. */
	static void show(Activity activity) throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			android.graphics.drawable.Drawable d = ((ImageView) view).getDrawable();
			line.append(" [image ").append(d.getIntrinsicWidth()).append('x').append(d.getIntrinsicHeight()).append(']');
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
