/*
 * Tests RequestExecutor, RequestTask, ApiResponse and MultipartRequest against a JDK HttpServer on
 * a free local port. The server merges each request's query and form parameters into a map and
 * stores it along with the raw body, then answers with the JSON held in `reply`. The base URL is
 * pointed at this server through the "evredex.server" system property before each test and cleared
 * after it. `run` executes a task and pumps the main looper until the listener reports a
 * ResultCode. The tests then check what the server received, the code, and the typed data.
 */
package com.evredex.doctor.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The network layer against a small HTTP server on 127.0.0.1 that records what it got. */
@RunWith(RobolectricTestRunner.class)
public class RequestExecutorTest {

	private HttpServer http;
	/**
	 * One map per request, in arrival order. The server thread writes these lists, so writes hold
	 * the lock on `got`.
	 */
	private final List<Map<String, String>> got = new ArrayList<>();
	private final List<String> bodies = new ArrayList<>();
	/**
	 * Set by the test thread and read on the server's handler thread, hence volatile.
	 */
	private volatile String reply;
	/**
	 * Null until the listener runs. `run` resets it and polls it to see that the call finished.
	 */
	private ResultCode code;
	private boolean onMainThread;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port. The chosen port is read back when the base
		// URL is built.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), "UTF-8");
			Map<String, String> p = new HashMap<>();
			// Query and body are joined with '&' so service and form fields land in one map. A
			// missing query reads as "null", which has no '=' and is skipped, as is any other
			// piece without '='. Keys and values are URL-decoded, so an encoded "感冒 药&" comes back
			// as typed.
			for (String kv : (ex.getRequestURI().getRawQuery() + "&" + body).split("&")) {
				String[] a = kv.split("=", 2);
				if (a.length == 2) p.put(URLDecoder.decode(a[0], "UTF-8"), URLDecoder.decode(a[1], "UTF-8"));
			}
			synchronized (got) { got.add(p); bodies.add(body); }
			byte[] out = reply.getBytes("UTF-8");
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) { os.write(out); }
		});
		http.start();
		// Every request in this class is built after this line, so its base URL points at this
		// server's index.php.
		System.setProperty("evredex.server", "http://127.0.0.1:" + http.getAddress().getPort() + "/index.php");
	}

	@After
	public void stopServer() {
		http.stop(0);
		// Clearing the property keeps later test classes from aiming at a server that is no longer
		// running.
		System.clearProperty("evredex.server");
	}

	/** Executes the task and runs the main looper until the listener was called (at most ~5 s). */
	private ApiResponse run(RequestTask task) throws InterruptedException {
		// A one-element array lets the listener lambda hand back the response, since it cannot
		// assign a local variable.
		final ApiResponse[] result = new ApiResponse[1];
		code = null;
		new RequestExecutor(RuntimeEnvironment.getApplication(), task, (c, r) -> {
			// The listener records whether it runs on the main looper. The first test asserts it
			// does.
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			code = c;
			result[0] = r;
		}).execute();
		// Up to 100 rounds of 50 ms, about 5 s, each idling the main looper so the posted listener
		// call can run. Returns null if the listener never fired.
		for (int i = 0; i < 100 && code == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result[0];
	}

	private ApiResponse send(ApiRequest request) throws InterruptedException {
		return run(new RequestTask(RuntimeEnvironment.getApplication(), request));
	}

	@Test
	public void requestReachesServerAndListenerGetsTypedData() throws Exception {
		reply = "{\"ret\":200,\"data\":{\"status\":1,\"name\":\"阿司匹林\",\"none\":null,"
				+ "\"list\":[{\"id\":\"7\",\"rank\":0.5}]},\"msg\":\"\"}";
		ApiRequest request = new ApiRequest("evredex.product.search", "tag");
		// A space and an '&' in the value check that encoding survives the trip, since a raw '&'
		// would split the field in two.
		request.addParam("keyword", "感冒 药&");
		ApiResponse response = send(request);

		assertEquals("evredex.product.search", got.get(0).get("service"));
		assertEquals("感冒 药&", got.get(0).get("keyword"));
		assertEquals(ResultCode.RESP_RESULT_OK, code);
		assertTrue(onMainThread);
		Map<?, ?> data = response.getData();
		// JSON numbers come back typed: 1 as an Integer and 0.5 as a Double. A JSON null stays as
		// a key with a null value, objects in arrays become HashMaps and arrays become ArrayLists.
		assertEquals(Integer.valueOf(1), data.get("status"));
		assertEquals("阿司匹林", data.get("name"));
		assertTrue(data.containsKey("none"));
		assertNull(data.get("none"));
		HashMap<?, ?> item = (HashMap<?, ?>) ((ArrayList<?>) data.get("list")).get(0);
		assertEquals("7", item.get("id"));
		assertEquals(0.5, item.get("rank"));
		// The cached text gives the same response back.
		ApiResponse replay = new ApiResponse(response.getJson());
		assertEquals(data, replay.getData());
		assertEquals(response.getSign(), replay.getSign());
	}

	@Test
	public void serverErrorCarriesItsMessageAndEmptyDataIsNull() throws Exception {
		// A ret of 400 maps to RESP_STATE_OTHERERR with the server's msg. A null data field
		// becomes an empty map, not null.
		reply = "{\"ret\":400,\"data\":null,\"msg\":\"密码错误\"}";
		ApiResponse response = send(new ApiRequest("evredex.User.logSubmit", "t"));
		assertEquals(ResultCode.RESP_STATE_OTHERERR, code);
		assertEquals("密码错误", response.getMessage());
		assertTrue(response.getData().isEmpty());

		// A ret of 200 with an empty data array counts as RESP_RESULT_ISNULL rather than OK.
		reply = "{\"ret\":200,\"data\":[],\"msg\":\"\"}";
		send(new ApiRequest("evredex.User.logSubmit", "t"));
		assertEquals(ResultCode.RESP_RESULT_ISNULL, code);
	}

	@Test
	public void serverDownGivesNetworkError() throws Exception {
		// With the server stopped before sending, the connection fails. The result is
		// RESP_STATE_NETERR with a non-empty message and empty data.
		http.stop(0);
		ApiResponse response = send(new ApiRequest("evredex.ask.index", "t"));
		assertEquals(ResultCode.RESP_STATE_NETERR, code);
		assertFalse(response.getMessage().isEmpty());
		assertTrue(response.getData().isEmpty());
	}

	@Test
	public void pageableRequestAsksForPageTwoAfterPageOne() throws Exception {
		reply = "{\"ret\":200,\"data\":{\"goods_list\":[]},\"msg\":\"\"}";
		ApiRequest request = new ApiRequest("evredex.product.getProductLists", "t");
		request.setPageable(true);
		RequestTask task = new RequestTask(RuntimeEnvironment.getApplication(), request);
		run(task);
		// After the first run reports page 1, `nextPage(getPage())` makes the same task ask for
		// page 2. The second request also carries a pagesize of 20.
		task.nextPage(task.getPage());
		run(task);
		assertEquals("1", got.get(0).get("page"));
		assertEquals("2", got.get(1).get("page"));
		assertEquals("20", got.get(1).get("pagesize"));
	}

	@Test
	public void multipartUploadSendsFieldsAndFileAndReportsProgress() throws Exception {
		reply = "{\"ret\":200,\"data\":{\"status\":\"1\"},\"msg\":\"\"}";
		File photo = File.createTempFile("photo", ".jpg");
		// A 100000-byte body makes the upload report progress in steps. The last value reported
		// must be 100.
		try (OutputStream out = new FileOutputStream(photo)) { out.write(new byte[100000]); }
		MultipartParams params = new MultipartParams(RuntimeEnvironment.getApplication());
		params.addParam("description", "头痛");
		params.addFile("data_stream[]", "photo.jpg", "image/jpeg", photo);
		final List<Integer> progress = new ArrayList<>();
		run(new MultipartRequest(RuntimeEnvironment.getApplication(),
				ApiRequest.getBaseUrl() + "?service=evredex.Ask.consulting", params, progress::add));

		assertEquals(ResultCode.RESP_RESULT_OK, code);
		assertEquals("evredex.Ask.consulting", got.get(0).get("service"));
		assertTrue(bodies.get(0).contains("头痛"));
		assertTrue(bodies.get(0).contains("filename=\"photo.jpg\""));
		assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
	}
}
