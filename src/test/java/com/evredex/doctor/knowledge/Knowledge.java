package com.evredex.doctor.knowledge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiResponse;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Shared set-up of the knowledge tests: the stand-in server, screens, waiting, what a screen shows. */
public abstract class Knowledge {
	StubServer server;

	@Before
	public void start() {
		server = new StubServer();
		server.start(0);
		System.setProperty("evredex.server", server.baseUrl());
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("evredex.server");
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent intent(Class<?> type, String... extras) {
		Intent i = new Intent(app(), type);
		for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
		return i;
	}

	/** Runs the main looper until done (at most ~5 s). */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** The texts a screen shows, including the rows its lists' adapters make. */
	static String shown(Activity a) {
		StringBuilder sb = new StringBuilder();
		texts(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ExpandableListView) {
			ExpandableListView e = (ExpandableListView) v;
			for (int g = 0; e.getExpandableListAdapter() != null && g < e.getExpandableListAdapter().getGroupCount(); g++) {
				texts(e.getExpandableListAdapter().getGroupView(g, true, null, e), sb);
				for (int c = 0; c < e.getExpandableListAdapter().getChildrenCount(g); c++) {
					texts(e.getExpandableListAdapter().getChildView(g, c, false, null, e), sb);
				}
			}
		} else if (v instanceof AdapterView) {
			Adapter ad = ((AdapterView<?>) v).getAdapter();
			for (int i = 0; ad != null && i < ad.getCount(); i++) texts(ad.getView(i, null, (ViewGroup) v), sb);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
		}
	}

	/** The first list of a screen that has rows. */
	static android.widget.ListView listOf(Activity a) {
		return find(a.getWindow().getDecorView());
	}

	private static android.widget.ListView find(View v) {
		if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getCount() > 0) return (android.widget.ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			android.widget.ListView l = find(((ViewGroup) v).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}

	/** Waits until the screen shows this text. */
	static void awaitShown(Activity a, String text) throws InterruptedException {
		await(() -> shown(a).contains(text));
	}

	/** Calls a service of the server directly (the tests' own look at its state). */
	HashMap post(String service, String... params) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "?service=" + service).openConnection();
		c.setDoOutput(true);
		StringBuilder body = new StringBuilder();
		for (int k = 0; k < params.length; k += 2) body.append(params[k]).append('=').append(URLEncoder.encode(params[k + 1], "UTF-8")).append('&');
		try (OutputStream os = c.getOutputStream()) {
			os.write(body.toString().getBytes("UTF-8"));
		}
		return new ApiResponse(new String(c.getInputStream().readAllBytes(), "UTF-8")).getData();
	}

	/** Registers a user through the server and logs the app in with the reply. */
	void logIn(String mobile) throws Exception {
		post("evredex.User.sendValNum", "account", mobile);
		AppPrefs.saveLoginInfo(app(), post("evredex.User.regSubmit", "account", mobile, "password", "pw", "code", server.smsCode(mobile)));
	}
}
