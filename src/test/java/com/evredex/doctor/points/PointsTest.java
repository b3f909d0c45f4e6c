/*
 * Drives the two pager pages of the points screen against a test server, as the logged-in user set
 * up by PointsBase. The member test seeds 30 points through a service call, then reads the first
 * page's header and history row. The Q&A test goes from the second page to the exchange screen,
 * trades 40 points and follows the change log. Server state is checked with call, which adds the
 * user's ids, and each asynchronous load is waited for with await before views are read.
 */
package com.evredex.doctor.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evredex.doctor.HPDSChangeRecordsActivity;
import com.evredex.doctor.HPDSExchangeMembersOfIntegralActivity;
import com.evredex.doctor.HPDSIntegralActivity;
import com.evredex.doctor.HPDSLoadingWapActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.fragment.BaseListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Member points and Q&A points, their exchange and its log, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest extends PointsBase {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Page i of the points screen's pager. */
	static Fragment page(HPDSIntegralActivity a, int i) {
		// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
		// so this finds page i only after the pager has created it and returns null before that,
		// hence the awaits on it.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":" + i);
	}

	@Test
	public void memberPointsShowTotalLevelBarHistoryAndRules() throws Exception {
		call("evredex.member.integralExchange", "integral", "30");
		HPDSIntegralActivity a = open(HPDSIntegralActivity.class, new Intent());
		// The page's view and its list come only after the pager attaches the fragment, so both
		// are polled before any cast.
		await(() -> page(a, 0) != null && page(a, 0).getView().findViewById(R.id.listview) != null);
		ListView list = (ListView) page(a, 0).getView().findViewById(R.id.listview);
		// Position 0 is the header built from the member data: the 30 seeded points give the text
		// "30" and a progress of 30 on a bar whose max is 1000.
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("30", text(header, R.id.tv_integral));
		ProgressBar bar = (ProgressBar) header.findViewById(R.id.progressbar_upload);
		assertEquals(1000, bar.getMax());
		assertEquals(30, bar.getProgress());
		// Position 1 is the history entry written by the seeding call above.
		assertEquals("+30", text(list.getAdapter().getView(1, null, list), R.id.tv_integral));
		header.findViewById(R.id.tv_more_integral).performClick();
		assertEquals("积分说明", started(a, HPDSLoadingWapActivity.class).getStringExtra("title"));
	}

	@Test
	public void qaPointsExchangeForMemberPointsAndShowInTheLog() throws Exception {
		HPDSIntegralActivity a = open(HPDSIntegralActivity.class, new Intent());
		await(() -> page(a, 1) != null);
		BaseListFragment qa = (BaseListFragment) page(a, 1);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) qa.listView.getAdapter();
		// The wrapped adapter reaching one row shows that the Q&A reply has been loaded.
		await(() -> rows.getWrappedAdapter().getCount() == 1);
		assertEquals("100", text(rows.getView(1, null, qa.listView), R.id.tv_integral));
		assertEquals("+100", text(rows.getView(2, null, qa.listView), R.id.tv_integral));
		rows.getView(3, null, qa.listView).performClick();

		HPDSExchangeMembersOfIntegralActivity x = open(HPDSExchangeMembersOfIntegralActivity.class,
				started(a, HPDSExchangeMembersOfIntegralActivity.class));
		await(() -> x.findViewById(R.id.tv_credit1) != null);
		assertEquals("0", text(x.findViewById(R.id.framelayout_content), R.id.tv_total_integral));
		// Exchanging 40 out of 100 should move the member total from 0 to 40 and credit1 from 100
		// to 60, which the service check below confirms.
		assertEquals("100", text(x.findViewById(R.id.framelayout_content), R.id.tv_credit1));
		((EditText) x.findViewById(R.id.edt_points)).setText("40");
		x.findViewById(R.id.btn_points).performClick();
		// The exchange screen closes only once the server has answered, so its finishing marks the
		// trade as done.
		await(x::isFinishing);
		Map<?, ?> shown = call("evredex.member.showIntegral");
		assertEquals("40", ((Map<?, ?>) shown.get("member")).get("total_integral"));
		assertEquals("60", ((Map<?, ?>) shown.get("ask")).get("credit1"));

		x.findViewById(R.id.rel_change_records).performClick();
		HPDSChangeRecordsActivity log = open(HPDSChangeRecordsActivity.class, started(x, HPDSChangeRecordsActivity.class));
		BaseListFragment f = (BaseListFragment) log.getSupportFragmentManager().findFragmentById(R.id.framelayout_content);
		// Waits for the single log entry and for the list to be visible before its row is read.
		await(() -> ((HeaderViewListAdapter) f.listView.getAdapter()).getWrappedAdapter().getCount() == 1 && f.listView.isShown());
		assertEquals("+40", text(f.listView.getAdapter().getView(1, null, f.listView), R.id.tv_integral));
	}
}
