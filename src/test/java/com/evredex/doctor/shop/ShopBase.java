package com.evredex.doctor.shop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.ServerTestBase;
import com.evredex.doctor.app.AppPrefs;

import org.junit.Before;

import java.util.HashMap;

/** Shop tests' common part: a logged-in user, finding views, reading lists. */
abstract class ShopBase extends ServerTestBase {

	@Before
	public void start() throws Exception {
		logIn("13700137000");
	}

	static String user() {
		return AppPrefs.getString(app(), "user_id");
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

	/** The text of the first view with this id under root, or null while there is none. */
	static String textOrNull(View root, int id) {
		return root.findViewById(id) == null ? null : text(root, id);
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}
}
