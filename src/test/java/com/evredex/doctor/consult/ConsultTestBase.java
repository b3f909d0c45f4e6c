package com.evredex.doctor.consult;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.fragment.BaseListFragment;
import com.evredex.doctor.net.ApiResponse;

import java.io.OutputStream;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Shared set-up of the consultation tests: the stand-in server, a login, waiting and reading lists. */
public abstract class ConsultTestBase {
	protected StubServer server;
	protected Context context;

	@Before
	public void startServer() {
		server = new StubServer();
		server.start(0);
		System.setProperty("evredex.server", server.baseUrl());
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (at most 10 s). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				if (Boolean.TRUE.equals(condition.call())) return;
			} catch (RuntimeException e) {
				// not there yet
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** A service call to the stand-in server, as the app makes it; returns the reply's text. */
	protected String raw(String service, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "?service=" + service).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	protected JSONObject call(String service, String form) throws Exception {
		return new JSONObject(raw(service, form)).optJSONObject("data");
	}

	/** Registers a user through the server and logs in through the app's own store. */
	protected void login(String mobile) throws Exception {
		call("evredex.User.sendValNum", "account=" + mobile);
		String reply = raw("evredex.User.regSubmit", "account=" + mobile + "&password=pw&code=" + server.smsCode(mobile));
		AppPrefs.saveLoginInfo(context, new ApiResponse(reply).getData());
	}

	/** The list of the BaseListFragment in this container, or on this page of a ViewPager (pos >= 0). */
	protected static ListView list(FragmentActivity a, int id, int pos) {
		FragmentManager fm = a.getSupportFragmentManager();
		return ((BaseListFragment) (pos < 0 ? fm.findFragmentById(id) : fm.findFragmentByTag("android:switcher:" + id + ":" + pos))).listView;
	}

	/** A row of the list counted from its end (1 = the last), built through its adapter. */
	protected static View fromEnd(ListView list, int n) {
		return list.getAdapter().getView(list.getAdapter().getCount() - n, null, list);
	}

	/** All texts of a list's rows (headers and footers included), built through its adapter. */
	protected static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) texts(a.getView(i, null, list), sb);
		return sb.toString();
	}

	protected static String texts(View v, StringBuilder sb) {
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup && !(v instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
		}
		return sb.toString();
	}
}
