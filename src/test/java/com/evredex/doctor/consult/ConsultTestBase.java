package com.evredex.doctor.consult;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.ServerTestBase;
import com.evredex.doctor.fragment.BaseListFragment;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;

/** Shared set-up of the consultation tests: waiting and reading lists. */
public abstract class ConsultTestBase extends ServerTestBase {
	protected Context context;

	@Before
	public void setContext() {
		context = app();
	}

	/** Runs the main looper until the condition holds (at most 10 s). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				if (Boolean.TRUE.equals(condition.call())) return;
			} catch (RuntimeException e) {
				// not there yet
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	protected JSONObject call(String service, String form) throws Exception {
		return new JSONObject(raw(service, form)).optJSONObject("data");
	}

	/** The list of the BaseListFragment in this container, or on this page of a ViewPager (pos >= 0). */
	protected static ListView list(FragmentActivity a, int id, int pos) {
		FragmentManager fm = a.getSupportFragmentManager();
		return ((BaseListFragment) (pos < 0 ? fm.findFragmentById(id) : fm.findFragmentByTag("android:switcher:" + id + ":" + pos))).listView;
	}

	/** A row of the list counted from its end (1 = the last), built through its adapter. */
	protected static View fromEnd(ListView list, int n) {
		return list.getAdapter().getView(list.getAdapter().getCount() - n, null, list);
	}

	/** All texts of a list's rows (headers and footers included), built through its adapter. */
	protected static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) texts(a.getView(i, null, list), sb);
		return sb.toString();
	}

	protected static String texts(View v, StringBuilder sb) {
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup && !(v instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
		}
		return sb.toString();
	}
}
