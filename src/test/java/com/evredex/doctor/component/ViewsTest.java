/*
 * Checks three custom views on their own, without an activity: XListView's load-more footer,
 * SideBar's mapping from touch height to letter, and MyGallery's position-only click callback.
 * Each test attaches a listener that records into a local array or list, drives the view directly,
 * and checks what was recorded.
 */
package com.evredex.doctor.component;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds an adapter with n plain text rows, "row 0" to "row n-1".
	 */
	private ArrayAdapter<String> rows(int n) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < n; i++)
			rows.add("row " + i);
		return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows);
	}

	/**
	 * BaseListFragment reads the data count through the HeaderViewListAdapter and turns load-more
	 * on only for a full page: the footer then loads once until stopLoading, and not at all while
	 * off.
	 */
	@Test
	public void xListViewLoadsMoreOnlyWhileEnabled() {
		XListView list = new XListView(context);
		// A one-element array lets the anonymous listener change the count.
		final int[] loads = { 0 };
		list.setXListViewListener(new XListView.OnLoadListener() {
			public void onRefresh() {
			}

			public void onLoadMore() {
				loads[0]++;
			}
		});
		list.setAdapter(rows(20));
		// XListView wraps the given adapter, so the wrapped count stays 20 while getCount also
		// includes the header and footer, which makes the last position the footer.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		assertEquals(20, adapter.getWrappedAdapter().getCount());
		View footer = adapter.getView(adapter.getCount() - 1, null, list);

		// While load-more is off, a footer click must not reach onLoadMore.
		list.setPullLoadEnable(false);
		footer.performClick();
		assertEquals(0, loads[0]);
		list.setPullLoadEnable(true);
		footer.performClick();
		// The second click falls while the first load is still running, so the count stays at 1.
		footer.performClick();
		assertEquals(1, loads[0]);
		// stopLoading re-arms the footer, so the next click loads again.
		list.stopLoading();
		footer.performClick();
		assertEquals(2, loads[0]);
	}

	/** 27 letters over 270 px: y 25 is "C", y 265 is "#"; staying on a letter tells it once. */
	@Test
	public void sideBarTellsTheTouchedLetter() {
		SideBar bar = new SideBar(context, null);
		TextView overlay = new TextView(context);
		final List<String> letters = new ArrayList<String>();
		bar.setTextView(overlay);
		bar.setOnTouchingLetterChangedListener(letters::add);
		// At 270 px for 27 letters, each letter gets 10 px: y 25 falls on index 2, and y 29 stays
		// on the same letter, so it adds nothing.
		bar.layout(0, 0, 20, 270);
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 25 }, { MotionEvent.ACTION_MOVE, 29 },
				{ MotionEvent.ACTION_MOVE, 265 } })
			bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
		assertEquals(Arrays.asList("C", "#"), letters);
		assertEquals("#", overlay.getText().toString());
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 265, 0));
		// Lifting the finger hides the overlay but leaves its last text.
		assertEquals(View.INVISIBLE, overlay.getVisibility());
	}

	/** An item click reaches the position-only callback. */
	@Test
	public void galleryClickReachesCallback() {
		MyGallery gallery = new MyGallery(context, null);
		final int[] clicked = { -1 };
		gallery.setAdapter(rows(3));
		gallery.setOnItemClickListener(new MyGallery.OnGalleryItemClickListener() {
			public void onItemClick(int position) {
				clicked[0] = position;
			}
		});
		// The view is null and both position and id are 2; only the position is passed on to the
		// callback.
		gallery.performItemClick(null, 2, 2);
		assertEquals(2, clicked[0]);
	}
}
