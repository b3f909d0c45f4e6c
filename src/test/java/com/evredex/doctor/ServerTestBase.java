package com.evredex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiResponse;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The server tests' common part: the stand-in server, service calls, a logged-in user, screens, waiting. */
public abstract class ServerTestBase {
	protected StubServer server;

	@Before
	public void startServer() {
		server = new StubServer();
		server.start(0);
		System.setProperty("evredex.server", server.baseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("evredex.server");
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** A service call to the stand-in server, as the app makes it (form POST); returns the reply's text. */
	protected String raw(String service, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "?service=" + service).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Calls a service with these name/value pairs and returns the reply's data. */
	protected HashMap call(String service, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
		return new ApiResponse(raw(service, body.toString())).getData();
	}

	/** Registers a user through the server and logs the app in with the reply. */
	protected void logIn(String mobile) throws Exception {
		call("evredex.User.sendValNum", "account", mobile);
		AppPrefs.saveLoginInfo(app(), call("evredex.User.regSubmit", "account", mobile, "password", "pw", "code", server.smsCode(mobile)));
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent of the screen a started, checked to be of the given class. */
	protected static Intent started(Activity a, Class<?> type) throws InterruptedException {
		await(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Taps the view with the server out of reach and waits for the wait dialog to close; the server is back after. */
	protected void tapOffline(View v) throws InterruptedException {
		System.setProperty("evredex.server", "http://127.0.0.1:1/index.php");
		v.performClick();
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		System.setProperty("evredex.server", server.baseUrl());
	}

	/** Runs the main looper (and its clock) until done, at most ~5 s. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}
}
