package com.evredex.doctor.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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

/** Points tests' common part: the stand-in server, a registered and logged-in user, screens, waiting. */
abstract class PointsBase {

	StubServer server;

	@Before
	public void start() throws Exception {
		server = new StubServer();
		server.start(0);
		System.setProperty("evredex.server", server.baseUrl());
		call("evredex.User.sendValNum", "account", "13900139000");
		call("evredex.User.regSubmit", "account", "13900139000", "password", "pw", "code", server.smsCode("13900139000"));
		AppPrefs.saveLoginInfo(app(), call("evredex.User.logSubmit", "account", "13900139000", "password", "pw"));
	}

	@After
	public void stop() {
		server.stop();
		System.clearProperty("evredex.server");
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Calls a service as the logged-in user (form POST, as the app does) and returns the reply's data. */
	HashMap call(String service, String... kv) throws Exception {
		StringBuilder body = new StringBuilder("service=" + service + "&user_id=" + AppPrefs.getString(app(), "user_id")
				+ "&member_id=" + AppPrefs.getString(app(), "member_id"));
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

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent of the screen a started, checked to be of the given class. */
	static Intent started(Activity a, Class<?> type) throws InterruptedException {
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Runs the main looper (and its clock) until done, at most ~5 s. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}
}
