/*
 * Base class for the knowledge tests, on top of ServerTestBase. `intent` builds an intent from key
 * and value pairs. `shown` flattens every visible text of a screen into one '|'-separated string,
 * including rows that adapters would only create on scroll. `listOf` finds a screen's first list
 * that has rows. `awaitShown` polls `shown` through `await` until the text appears, because
 * screens fill in after server replies.
 */
package com.evredex.doctor.knowledge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evredex.doctor.ServerTestBase;

/** Shared set-up of the knowledge tests: intents and what a screen shows. */
public abstract class Knowledge extends ServerTestBase {

	/**
	 * Extras come as key and value pairs. For example, ("id", "201") puts id=201. An odd count
	 * throws ArrayIndexOutOfBoundsException on the last key.
	 */
	static Intent intent(Class<?> type, String... extras) {
		Intent i = new Intent(app(), type);
		for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
		return i;
	}

	/** The texts a screen shows, including the rows its lists' adapters make. */
	static String shown(Activity a) {
		StringBuilder sb = new StringBuilder();
		texts(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	/**
	 * Skips any subtree that is GONE or INVISIBLE. Each TextView adds its text plus '|', so "|13|"
	 * matches a view whose whole text is 13. ExpandableListView is checked before AdapterView
	 * because it is one. Every group and child is built with a null convertView whether or not it
	 * is expanded. Plain AdapterViews build every adapter row the same way, even rows off screen.
	 * Other ViewGroups recurse into their children.
	 */
	private static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ExpandableListView) {
			ExpandableListView e = (ExpandableListView) v;
			for (int g = 0; e.getExpandableListAdapter() != null && g < e.getExpandableListAdapter().getGroupCount(); g++) {
				texts(e.getExpandableListAdapter().getGroupView(g, true, null, e), sb);
				for (int c = 0; c < e.getExpandableListAdapter().getChildrenCount(g); c++) {
					texts(e.getExpandableListAdapter().getChildView(g, c, false, null, e), sb);
				}
			}
		} else if (v instanceof AdapterView) {
			Adapter ad = ((AdapterView<?>) v).getAdapter();
			for (int i = 0; ad != null && i < ad.getCount(); i++) texts(ad.getView(i, null, (ViewGroup) v), sb);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
		}
	}

	/** The first list of a screen that has rows. */
	static android.widget.ListView listOf(Activity a) {
		return find(a.getWindow().getDecorView());
	}

	private static android.widget.ListView find(View v) {
		// Depth-first search that returns the first ListView with getCount() > 0. That count
		// includes header and footer views, so a list with only a header also matches. Returns
		// null if no such list exists.
		if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getCount() > 0) return (android.widget.ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			android.widget.ListView l = find(((ViewGroup) v).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}

	/** Waits until the screen shows this text. */
	static void awaitShown(Activity a, String text) throws InterruptedException {
		await(() -> shown(a).contains(text));
	}
}
