package com.evredex.doctor.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The user's default delivery address kept on the device (the server's address map, one
 * string per key). Callers save only default addresses. Missing keys read as "".
 */
public class AddressStore {

	private static final String FILE = "evredex_address";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	/** Replaces the stored address with this one; null stores nothing. */
	public static void saveDefaultAddress(Context context, Map<?, ?> address) {
		if (address == null) {
			return;
		}
		SharedPreferences.Editor editor = prefs(context).edit().clear();
		for (Map.Entry<?, ?> e : address.entrySet()) {
			if (e.getValue() != null) {
				editor.putString("" + e.getKey(), "" + e.getValue());
			}
		}
		editor.commit();
	}

	public static void saveAddress(Context context, Map<?, ?> address) {
		saveDefaultAddress(context, address);
	}

	public static void save(Context context, Map<?, ?> address) {
		saveDefaultAddress(context, address);
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}
}
