package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in of the app's own server (index.php?service=evredex.X.y) for tests and manual runs; not
 * the real server. The catalogue comes from the seed file /server/seed.json; what users create
 * (accounts, carts, ...) lives in memory. Each service is one method registered by name with
 * {@link #on}; the service classes (Account, Shell) register theirs. Replies are
 * {"ret":200,"data":...,"msg":...}; ret 400 is a business error, 404 an unknown service.
 */
public class StubServer {

	/** One service: computes the reply's data from the request (null = empty data). */
	interface Service {
		Object call(Req r) throws Exception;
	}

	/** A business error, sent as ret 400 with its message. */
	static class Fail extends Exception {
		Fail(String msg) {
			super(msg);
		}
	}

	/** A request's params (query string, urlencoded or multipart body), its file names and their bytes. */
	static class Req {
		final Map<String, String> params = new HashMap<>();
		final List<String> files = new ArrayList<>();
		/** The files' bytes, in the order of their names. */
		final List<byte[]> fileBytes = new ArrayList<>();

		String get(String k) {
			String v = params.get(k);
			return v == null ? "" : v;
		}

		String need(String k) throws Fail {
			if (get(k).trim().isEmpty()) throw new Fail("缺少参数 " + k);
			return get(k);
		}
	}

	/** Placeholder picture served for every /img/ path of the seed, and any other that no upload holds. */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mM4c+MBVsQwtCQA42qhAXwKbbMAAAAASUVORK5CYII=");

	private final Map<String, Service> services = new HashMap<>();
	private final JSONObject seed;
	private HttpServer http;
	private int lastId = 1000;
	final Random random = new Random();

	// In-memory state
	final List<JSONObject> users = new ArrayList<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final Set<String> verifiedMobiles = new HashSet<>();
	final Map<String, List<JSONObject>> carts = new HashMap<>();
	final Map<String, List<JSONObject>> addresses = new HashMap<>();
	/** Uploaded pictures (avatars) by the /img/ path they are served at; read by the server's threads. */
	final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
	/** Holds the article favourites that member.myCollect lists too. */
	final Knowledge knowledge;
	/** Builds the product pages that the product details hand out. */
	final Shop shop;

	public StubServer() {
		try (InputStream in = StubServer.class.getResourceAsStream("/server/seed.json")) {
			seed = new JSONObject(new String(in.readAllBytes(), UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("seed data /server/seed.json", e);
		}
		new Account(this);
		new Shell(this);
		new Consult(this);
		knowledge = new Knowledge(this);
		new Tools(this);
		new AccountInfo(this);
		new Points(this);
		shop = new Shop(this);
	}

	/** Registers a service; names are matched trimmed and case-insensitively. */
	void on(String name, Service s) {
		services.put(name.toLowerCase(), s);
	}

	public int start(int port) {
		try {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		http.createContext("/", this::exchange);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/index.php";
	}

	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	public static void main(String[] args) throws InterruptedException {
		StubServer s = new StubServer();
		s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Stand-in server at " + s.baseUrl());
		Thread.currentThread().join();
	}

	/** Serves a picture (/img/), a product page (/goods/, HTML) or a service's reply (JSON). */
	private void exchange(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
		int code = 200;
		byte[] out;
		if (path.startsWith("/img/")) {
			out = uploads.getOrDefault(path, PNG);
			type = out == PNG ? "image/png" : "image/jpeg";
		} else if (path.startsWith("/goods/")) {
			String page;
			try {
				page = shop.page(path);
			} catch (Fail f) {
				page = Shop.html(f.getMessage(), "<p>" + f.getMessage() + "</p>");
				code = 404;
			}
			out = page.getBytes(UTF_8);
			type = "text/html; charset=utf-8";
		} else {
			out = reply(request(ex)).toString().getBytes(UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static Req request(HttpExchange ex) throws IOException {
		Req r = new Req();
		form(r, ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		int b = type.indexOf("boundary=");
		if (type.startsWith("multipart/") && b >= 0) {
			multipart(r, new String(body, ISO_8859_1), type.substring(b + 9).replace("\"", ""));
		} else {
			form(r, new String(body, UTF_8));
		}
		return r;
	}

	private static void form(Req r, String s) {
		if (s == null) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) r.params.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
	}

	/** Text parts become params; file parts add their file name and bytes. The body is read as ISO-8859-1 bytes. */
	private static void multipart(Req r, String body, String boundary) {
		for (String part : body.split(Pattern.quote("--" + boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = part.substring(0, h), value = part.substring(h + 4);
			if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
			Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			if (!name.find()) continue;
			if (file.find()) {
				r.files.add(file.group(1));
				r.fileBytes.add(value.getBytes(ISO_8859_1));
			} else {
				r.params.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
			}
		}
	}

	/** Runs the named service and wraps its data (or failure) in the envelope. */
	synchronized JSONObject reply(Req r) {
		String name = r.get("service").trim();
		Service s = services.get(name.toLowerCase());
		try {
			if (s == null) return obj("ret", 404, "data", null, "msg", "没有这个接口: " + name);
			Object data = s.call(r);
			String msg = data instanceof JSONObject ? ((JSONObject) data).optString("msg") : "";
			return obj("ret", 200, "data", data, "msg", msg);
		} catch (Fail f) {
			return obj("ret", 400, "data", null, "msg", f.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			return obj("ret", 500, "data", null, "msg", String.valueOf(e));
		}
	}

	// Helpers for the services

	/** A JSON object of key/value pairs; a null value is sent as JSON null. */
	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	static JSONObject find(List<JSONObject> list, String key, String value) {
		for (JSONObject o : list) if (o.optString(key).equals(value)) return o;
		return null;
	}

	/** The seed's list under this key (its objects, which services may update). */
	List<JSONObject> seed(String key) {
		JSONArray a = seed.optJSONArray(key);
		List<JSONObject> list = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) list.add(a.optJSONObject(i));
		return list;
	}

	/** A seed picture path ("img/...") as a URL on this server. */
	String url(String path) {
		return http == null ? path : "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
	}

	String nextId() {
		return String.valueOf(++lastId);
	}

	/** The user named by the user_id param (or member_id when no user_id is sent). */
	JSONObject user(Req r) throws Fail {
		JSONObject u = r.get("user_id").isEmpty() ? find(users, "member_id", r.get("member_id"))
				: find(users, "user_id", r.get("user_id"));
		if (u == null) throw new Fail("用户不存在，请重新登录");
		return u;
	}
}
