/*
 * Exercises the app shell under Robolectric, with a test server started for each test and its base
 * URL put in the evredex.server system property. The tests cover the first-run intro versus a
 * direct start, the tab host (which needs the TabShadows listed in @Config so tab activities
 * really start), the update check, the me tab before and after login, the shop page's JavaScript
 * bridge and the consultation home. Replies are handled on the main looper, so idle and waitFor
 * drive it. login goes through the app's own request classes.
 */
package com.evredex.doctor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.evredex.doctor.HPDSInterrogationFragmentActivity;
import com.evredex.doctor.HPDSMyHomeActivity;
import com.evredex.doctor.HPDSPharmacyFragmentActivity;
import com.evredex.doctor.HPDSSelfTreatmentFragmentActivity;
import com.evredex.doctor.MainFragmentActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.WelcomeActivity;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The shell: launch, the four tabs, the update check, and the tabs' first pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabShadows.Host.class, TabShadows.Spec.class, TabShadows.Tabs.class, TabShadows.Children.class })
public class ShellTest {
	// JUnit builds a new instance for each test, so each test gets its own server.
	private final StubServer server = new StubServer();
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() {
		server.start(0);
		// Set after start and before any screen is built in the test.
		System.setProperty("evredex.server", server.baseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void launcherShowsTheIntroOnFirstRunElseTheMainScreen() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup runs create, start, postCreate, resume and visible, so the splash layout is
		// inflated when it is read.
		WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
		ImageView image = (ImageView) splash.findViewById(R.id.image_welcome);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		ViewPager intro = (ViewPager) splash.findViewById(R.id.pager_intro);
		assertTrue(intro.isShown());
		// Moving to index 2 and idling lets the pager lay out that page, where the enter button is
		// found.
		intro.setCurrentItem(2);
		idle();
		intro.findViewById(R.id.btn_enter_main).performClick();
		assertStarted(MainFragmentActivity.class, splash);

		// A second launch in the same test goes straight to the main screen, so this check depends
		// on the first launch having run before it.
		assertStarted(MainFragmentActivity.class, Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get());
	}

	@Test
	public void tabsShowTheFourScreensAndWhichtabPicksTheFirst() {
		MainFragmentActivity main = Robolectric
				.buildActivity(MainFragmentActivity.class, new Intent().putExtra("whichtab", 2)).setup().get();
		TabHost tabs = main.getTabHost();
		assertEquals("tab2", tabs.getCurrentTabTag());
		Class<?>[] screens = { HPDSInterrogationFragmentActivity.class, HPDSSelfTreatmentFragmentActivity.class,
				HPDSPharmacyFragmentActivity.class, HPDSMyHomeActivity.class };
		for (int i = 0; i < 4; i++) {
			tabs.getTabWidget().getChildTabViewAt(i).performClick();
			// Tab ids run from "tab0" to "tab3", and getActivity returns the activity that
			// TabShadows.Children built for that id.
			Activity screen = main.getLocalActivityManager().getActivity("tab" + i);
			assertTrue(screens[i].isInstance(screen));
			// The shown tab content must be that activity's own decor view, because
			// Children.startActivity hands back its Window.
			assertSame(screen.getWindow().getDecorView(), tabs.getCurrentView());
		}
	}

	@Test
	public void updateCheckAnswersNoUpdate() {
		HPDSMyHomeActivity me = Robolectric.buildActivity(HPDSMyHomeActivity.class).setup().get();
		// The first idle runs what setup posted; the second lets the update reply produce the
		// toast.
		idle();
		me.findViewById(R.id.rl_check_update).performClick();
		idle();
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void meTabShowsTheMemberSummaryAfterLogin() throws Exception {
		ActivityController<HPDSMyHomeActivity> me = Robolectric.buildActivity(HPDSMyHomeActivity.class).setup();
		idle();
		// Before login the me tab shows the login button.
		assertNotNull(me.get().findViewById(R.id.btn_login));
		login();
		// A pause and resume cycle, then idle for any reply it triggers, brings the stored login
		// onto the screen.
		me.pause().resume();
		idle();
		assertEquals("张三", text(me.get(), R.id.tv_username));
		assertEquals("保密", text(me.get(), R.id.tv_sex_name));
		assertEquals("0", text(me.get(), R.id.tv_useable_integral));
	}

	@Test
	public void shopPageAddsToTheCartThroughItsBridge() throws Exception {
		login();
		HPDSPharmacyFragmentActivity shop = Robolectric.buildActivity(HPDSPharmacyFragmentActivity.class).setup().get();
		HPDSPharmacyFragmentActivity.CartJsInterface bridge = (HPDSPharmacyFragmentActivity.CartJsInterface) shadowOf(
				(WebView) shop.findViewById(R.id.progressWebView)).getJavascriptInterface("android");
		bridge.addCart(101, 2);
		// The first add opens the dialog with the go-to-cart button, and the repeat add with the
		// same first argument only toasts, so the order of the two calls matters.
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.go_to_shopping_cart));
		bridge.addCart(101, 1);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该商品在购物车已存在!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void consultationHomeShowsBannerAndNewsFromTheServer() {
		Activity home = Robolectric.buildActivity(HPDSInterrogationFragmentActivity.class).setup().get();
		// Polls until the first article title has text, which means the news reply has been
		// applied.
		waitFor(() -> home.findViewById(R.id.article_title_one) != null && !text(home, R.id.article_title_one).isEmpty());
		assertEquals("中老年人如何补钙", text(home, R.id.article_title_one));
		assertEquals("维生素C的作用", text(home, R.id.article_title_two));
		// The banner pager's adapter must report 4 pages built from the server data.
		assertEquals(4, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
	}

	/** Logs in with QQ through the app's network code and stores the reply as the login screen does. */
	@SuppressWarnings("unchecked")
	private void login() {
		// The callback runs on the main looper, so the idling in waitFor is what lets user_id
		// reach AppPrefs.
		ApiRequest request = new ApiRequest("evredex.User.open_login", "test");
		request.addParam("source", "0");
		request.addParam("open_id", "qq-1");
		request.addParam("alias", "张三");
		new RequestExecutor(app, new RequestTask(app, request),
				(code, response) -> AppPrefs.saveLoginInfo(app, response.getData())).execute();
		waitFor(() -> !AppPrefs.getString(app, "user_id").isEmpty());
	}

	private static void assertStarted(Class<?> screen, Activity from) {
		// getNextStartedActivity takes the oldest started Intent off the shadow's queue, so each
		// call checks one launch.
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the main looper run (network replies arrive on it) until done, for up to 5 s. */
	static void waitFor(BooleanSupplier done) {
		// Runs up to 250 rounds of a 20 ms sleep plus an idle, so 250 × 20 ms = 5 s. The condition
		// is checked before each sleep, so a condition that is already true returns at once.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a test failure rather than a swallowed exception.
				throw new AssertionError(e);
			}
			idle();
		}
		// Checked once more so that a timeout fails here and not at a later, less clear assertion.
		assertTrue(done.getAsBoolean());
	}
}
