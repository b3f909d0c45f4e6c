package com.evredex.doctor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.HPDSEditMyHealthRecordActivity;
import com.evredex.doctor.HPDSHealthFileTestActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** F7: a registered user adds a health record, the server's record (what the record view shows) follows, the user edits it and views it. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordTest {

	private final StubServer server = new StubServer();

	@After
	public void stop() {
		server.stop();
		System.clearProperty("evredex.server");
	}

	/** Posts a form to the server and returns its reply's data. */
	private ApiResponse post(String service, String... kv) throws Exception {
		StringBuilder body = new StringBuilder("service=" + service);
		for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()).openConnection();
		c.setDoOutput(true);
		try (OutputStream os = c.getOutputStream()) {
			os.write(body.toString().getBytes("UTF-8"));
		}
		return new ApiResponse(new String(c.getInputStream().readAllBytes(), "UTF-8"));
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Picks the condition, saves and waits for the screen to close. */
	private static void save(HPDSEditMyHealthRecordActivity edit, int condition) throws InterruptedException {
		edit.findViewById(R.id.rl_condition).performClick();
		ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		ListView choices = (ListView) content.getChildAt(0);
		choices.performItemClick(null, condition, condition);
		edit.findViewById(R.id.tv_save).performClick();
		waitFor(edit::isFinishing);
	}

	private static String shown(Activity a, int id) {
		View v = a.findViewById(id);
		return v == null ? null : ((TextView) v).getText().toString();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void addAndEditMyHealthRecord() throws Exception {
		server.start(0);
		System.setProperty("evredex.server", server.baseUrl());
		post("evredex.User.sendValNum", "account", "13800000007");
		ApiResponse login = post("evredex.User.regSubmit", "account", "13800000007", "password", "x", "code",
				server.smsCode("13800000007"));
		AppPrefs.saveLoginInfo(RuntimeEnvironment.getApplication(), login.getData());

		// What the empty record view's add button starts.
		Intent add = new Intent(RuntimeEnvironment.getApplication(), HPDSEditMyHealthRecordActivity.class).putExtra("type", "1");
		HPDSEditMyHealthRecordActivity first = Robolectric.buildActivity(HPDSEditMyHealthRecordActivity.class, add).setup().get();
		fill(first, R.id.tv_name_value, "张三");
		fill(first, R.id.tv_age_value, "40");
		fill(first, R.id.tv_height_value, "170");
		fill(first, R.id.tv_weight_value, "80");
		fill(first, R.id.tv_profression_value, "教师");
		fill(first, R.id.tv_history_value, "胃炎");
		save(first, 1);

		String user = AppPrefs.getString(RuntimeEnvironment.getApplication(), "user_id");
		HashMap<String, Object> data = post("evredex.member.myRecord", "user_id", user).getData();
		HashMap<String, Object> record = (HashMap<String, Object>) data.get("record");
		assertEquals("亚健康", record.get("status"));
		assertEquals("BMI 27.7，超重", record.get("summarize"));
		assertEquals(1, ((List<?>) data.get("ask")).size()); // the question about 胃炎

		// What the record view's modify row starts.
		Intent modify = new Intent(RuntimeEnvironment.getApplication(), HPDSEditMyHealthRecordActivity.class).putExtra("type", "2")
				.putExtra("record", record);
		HPDSEditMyHealthRecordActivity edit = Robolectric.buildActivity(HPDSEditMyHealthRecordActivity.class, modify).setup().get();
		assertEquals("80", shown(edit, R.id.tv_weight_value));
		assertEquals("胃炎", shown(edit, R.id.tv_history_value));
		fill(edit, R.id.tv_weight_value, "65");
		save(edit, 0);
		record = (HashMap<String, Object>) post("evredex.member.myRecord", "user_id", user).getData().get("record");
		assertEquals("健康", record.get("status"));
		assertEquals("65", record.get("weight"));
	}

	@Test
	public void recordViewShowsTheServersRecord() throws Exception {
		server.start(0);
		System.setProperty("evredex.server", server.baseUrl());
		post("evredex.User.sendValNum", "account", "13800000008");
		AppPrefs.saveLoginInfo(RuntimeEnvironment.getApplication(), post("evredex.User.regSubmit", "account", "13800000008",
				"password", "x", "code", server.smsCode("13800000008")).getData());
		String user = AppPrefs.getString(RuntimeEnvironment.getApplication(), "user_id");
		post("evredex.Member.recode", "user_id", user, "name", "李四", "height", "170", "weight", "80", "status", "亚健康",
				"illness", "胃炎");

		HPDSHealthFileTestActivity view = Robolectric.buildActivity(HPDSHealthFileTestActivity.class).setup().get();
		waitFor(() -> "亚健康".equals(shown(view, R.id.tv_sub_health)));
		assertEquals("注意休息，规律作息，每周运动三次以上。", shown(view, R.id.tv_suggest));
		// The question about 胃炎, between the list's header and footer.
		assertEquals(3, ((ListView) view.findViewById(R.id.listview_related_problems)).getAdapter().getCount());
	}
}
