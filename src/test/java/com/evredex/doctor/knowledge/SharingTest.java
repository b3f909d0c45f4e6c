/*
 * Walks the community from its home list of forums to a forum's posts and then to one post. Each
 * tap goes to the first row after the list's header views. Its started intent is then checked, or
 * used to open the next screen.
 */
package com.evredex.doctor.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.evredex.doctor.HPDSExperienceSharingActivity;
import com.evredex.doctor.HPDSExperienceSharingListActivity;
import com.evredex.doctor.HPDSThisPaperDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The community home, a forum's posts, a post. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest extends Knowledge {

	@Test
	public void homeForumPost() throws Exception {
		HPDSExperienceSharingActivity home = open(HPDSExperienceSharingActivity.class, null);
		awaitShown(home, "减肥心得");
		ListView groups = listOf(home);
		// The first real row sits after the header views. Its view is built from the adapter and
		// passed along with its position and id, so the item-click listener gets what a real tap
		// would give.
		int row = groups.getHeaderViewsCount();
		groups.performItemClick(groups.getAdapter().getView(row, null, groups), row, row);
		Intent forum = shadowOf(home).getNextStartedActivity();
		// The first forum row is "感冒经验", even though the test waited for "减肥心得".
		assertEquals("感冒经验", forum.getStringExtra("title"));

		HPDSExperienceSharingListActivity posts = open(HPDSExperienceSharingListActivity.class, forum);
		awaitShown(posts, "我的感冒小妙招");
		// The forum's list must not contain a post from another forum.
		assertTrue(!shown(posts).contains("三个月减了十斤"));
		ListView list = listOf(posts);
		row = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Intent post = shadowOf(posts).getNextStartedActivity();
		assertEquals(HPDSThisPaperDetailsActivity.class.getName(), post.getComponent().getClassName());
		// The post row opens the article details screen with the post's id, 802.
		assertEquals("802", post.getStringExtra("id"));
	}
}
