package com.evredex.doctor.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The user's stored preferences: the login data and the search history, in one file.
 * Missing keys read as "".
 */
public class AppPrefs {

	private static final String FILE = "evredex_prefs";
	private static final String HISTORY = "search_history";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static String get(Context context, String key) {
		return getString(context, key);
	}

	public static String getValue(Context context, String key) {
		return getString(context, key);
	}

	public static String getPref(Context context, String key) {
		return getString(context, key);
	}

	public static void saveValue(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/**
	 * Saves a login, register or user-info reply: its plain values and those of its "user" map
	 * (user_id, member_id, session_id, alias, avatar …) are stored under their own names.
	 */
	public static void saveLoginInfo(Context context, Map<String, Object> data) {
		SharedPreferences.Editor editor = prefs(context).edit();
		putValues(editor, data);
		if (data.get("user") instanceof Map) {
			putValues(editor, (Map<?, ?>) data.get("user"));
		}
		editor.commit();
	}

	public static void saveUserInfo(Context context, Map<String, Object> data) {
		saveLoginInfo(context, data);
	}

	private static void putValues(SharedPreferences.Editor editor, Map<?, ?> map) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			Object v = e.getValue();
			if (v != null && !(v instanceof Map) && !(v instanceof List)) {
				editor.putString("" + e.getKey(), "" + v);
			}
		}
	}

	/** Logs out: wipes everything stored here. */
	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}

	/** Puts the keyword first in the search history, once. */
	public static void addSearchHistory(String keyword) {
		List<String> list = getSearchHistory();
		list.remove(keyword);
		list.add(0, keyword);
		prefs(AppContext.getInstance()).edit()
				.putString(HISTORY, TextUtils.join("\n", list)).commit();
	}

	public static List<String> getSearchHistory() {
		String s = getString(AppContext.getInstance(), HISTORY);
		List<String> list = new ArrayList<String>();
		if (s.length() > 0) {
			list.addAll(Arrays.asList(s.split("\n")));
		}
		return list;
	}

	public static void clearSearchHistory() {
		prefs(AppContext.getInstance()).edit().remove(HISTORY).commit();
	}
}
