package com.evredex.doctor.shop;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiResponse;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Shop tests' common part: the stand-in server, a logged-in user, opening screens, waiting. */
abstract class ShopBase {

	StubServer server;

	@Before
	public void start() throws Exception {
		server = new StubServer();
		server.start(0);
		System.setProperty("evredex.server", server.baseUrl());
		call("evredex.User.sendValNum", "account", "13700137000");
		call("evredex.User.regSubmit", "account", "13700137000", "password", "pw", "code", server.smsCode("13700137000"));
		AppPrefs.saveLoginInfo(app(), call("evredex.User.logSubmit", "account", "13700137000", "password", "pw"));
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("evredex.server");
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static String user() {
		return AppPrefs.getString(app(), "user_id");
	}

	/** Calls a service as the app does (form POST) and returns the reply's data. */
	HashMap call(String service, String... kv) throws Exception {
		StringBuilder body = new StringBuilder("service=" + service);
		for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			in.transferTo(buf);
		}
		return new ApiResponse(buf.toString("UTF-8")).getData();
	}

	/** call() for the logged-in user, for use in await. */
	HashMap call0(String service, String... kv) {
		try {
			String[] all = new String[kv.length + 2];
			all[0] = "user_id";
			all[1] = user();
			System.arraycopy(kv, 0, all, 2, kv.length);
			return call(service, all);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent of the screen a started, checked to be of the given class. */
	static Intent started(Activity a, Class<?> type) throws InterruptedException {
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertTrue(i.getComponent().getClassName(), i.getComponent().getClassName().equals(type.getName()));
		return i;
	}

	/** The first view of the type in the tree under root (depth first), or null. */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) return type.cast(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T t = find(((ViewGroup) root).getChildAt(i), type);
			if (t != null) return t;
		}
		return null;
	}

	static int rows(ListView list) {
		return list == null || list.getAdapter() == null ? -1
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The first list under root, once it shows this many data rows. */
	static ListView listIn(View root, int rows) throws InterruptedException {
		await(() -> rows(find(root, ListView.class)) == rows);
		return find(root, ListView.class);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Runs the main looper until done (at most ~5 s). */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}
}
