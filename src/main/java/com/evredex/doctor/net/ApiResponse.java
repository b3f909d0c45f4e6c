package com.evredex.doctor.net;

import com.evredex.doctor.net.ApiCallbacks.ResultCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 服务器的回复，信封为 {"ret":200,"data":...,"msg":""}。data 解析为 HashMap/ArrayList，
 * 保留 JSON 的值类型（JSON null 即 Java null）。
 */
public class ApiResponse {

	static final String NET_ERROR_MESSAGE = "网络错误，请检查网络后重试";
	static final String BAD_BODY_MESSAGE = "网络错误，服务器返回的数据无法识别";

	private final String raw;
	private final ResultCode code;
	private final String message;
	private final HashMap<String, Object> data;
	private final String sign;

	/** Parses a reply text (from the server or the cache); never throws. */
	public ApiResponse(String rawJson) {
		raw = rawJson == null ? "" : rawJson;
		ResultCode c;
		String msg;
		HashMap<String, Object> map = new LinkedHashMap<String, Object>();
		String dataText = "";
		String s = null;
		try {
			JSONObject envelope = new JSONObject(raw);
			int ret = envelope.getInt("ret");
			msg = envelope.optString("msg", "");
			Object d = envelope.opt("data");
			if (d instanceof JSONObject) {
				map = toMap((JSONObject) d);
			}
			dataText = d == null ? "" : d.toString();
			if (envelope.has("sign") && !envelope.isNull("sign")) {
				s = envelope.optString("sign");
			}
			if (ret != 200) {
				c = ResultCode.RESP_STATE_OTHERERR;
			} else if (map.isEmpty()) {
				c = ResultCode.RESP_RESULT_ISNULL;
			} else {
				c = ResultCode.RESP_RESULT_OK;
			}
		} catch (JSONException e) {
			c = ResultCode.RESP_STATE_NETERR;
			msg = BAD_BODY_MESSAGE;
		}
		code = c;
		message = msg;
		data = map;
		sign = s != null ? s : md5(dataText);
	}

	private ApiResponse(ResultCode code, String message) {
		this.raw = "";
		this.code = code;
		this.message = message;
		this.data = new LinkedHashMap<String, Object>();
		this.sign = md5("");
	}

	/** No connection, a timeout or no body. */
	static ApiResponse netError() {
		return new ApiResponse(ResultCode.RESP_STATE_NETERR, NET_ERROR_MESSAGE);
	}

	ResultCode getResultCode() {
		return code;
	}

	/** The data object, empty (never null) when there is none. Raw so callers may view it as any Map. */
	@SuppressWarnings("rawtypes")
	public HashMap getData() {
		return data;
	}

	@SuppressWarnings("rawtypes")
	public HashMap getDataMap() {
		return data;
	}

	@SuppressWarnings("rawtypes")
	public HashMap getResult() {
		return data;
	}

	/** The server's msg, or a readable network error; never null. */
	public String getMessage() {
		return message;
	}

	/** Fingerprint of the data: the server's sign if it sent one, else the MD5 of the data JSON. */
	public String getSign() {
		return sign;
	}

	public String getContent() {
		return sign;
	}

	/** The whole reply text; new ApiResponse(getJson()) gives this response again. */
	public String getJson() {
		return raw;
	}

	public String getRawText() {
		return raw;
	}

	private static HashMap<String, Object> toMap(JSONObject o) {
		HashMap<String, Object> map = new LinkedHashMap<String, Object>();
		Iterator<String> keys = o.keys();
		while (keys.hasNext()) {
			String k = keys.next();
			map.put(k, toJava(o.opt(k)));
		}
		return map;
	}

	private static Object toJava(Object v) {
		if (v instanceof JSONObject) {
			return toMap((JSONObject) v);
		}
		if (v instanceof JSONArray) {
			JSONArray a = (JSONArray) v;
			ArrayList<Object> list = new ArrayList<Object>(a.length());
			for (int i = 0; i < a.length(); i++) {
				list.add(toJava(a.opt(i)));
			}
			return list;
		}
		return v == JSONObject.NULL ? null : v;
	}

	static String md5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] d = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}
}
