/*
 * Moves down the encyclopedia from the tree to a group screen, to an entry's details and then to
 * that entry's article list. Each step builds the view a user would tap straight from the
 * ExpandableListView's adapter and clicks it. The test then takes the intent that was started and
 * opens the next screen with it, checking at each step that only the matching content is shown.
 */
package com.evredex.doctor.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.evredex.doctor.HPDSEncyclopediaClassificationActivity;
import com.evredex.doctor.HPDSEncyclopediaOfDetailsActivity;
import com.evredex.doctor.HPDSEncyclopediasActivity;
import com.evredex.doctor.HPDSInformationListActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The encyclopedia tree, a group, an entry, its article list, an article. */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest extends Knowledge {

	@Test
	public void treeGroupEntryArticles() throws Exception {
		HPDSEncyclopediasActivity tree = open(HPDSEncyclopediasActivity.class, null);
		awaitShown(tree, "养生保健");
		ExpandableListView list = (ExpandableListView) tree.findViewById(R.id.listview);
		// The group view is built with a null convertView and clicked outside the list. This
		// relies on the click listener being set in the adapter's getGroupView.
		list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.linear_parent).performClick();
		Intent group = shadowOf(tree).getNextStartedActivity();
		HPDSEncyclopediaClassificationActivity cls = open(HPDSEncyclopediaClassificationActivity.class, group);
		awaitShown(cls, "胃病");
		// The group screen must not show topics from other groups.
		assertTrue(!shown(cls).contains("营养"));

		// Child 0 of group 0 opens an entry's details. The intent is again taken from the tree
		// screen.
		list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.tv_category_name_first).performClick();
		Intent entry = shadowOf(tree).getNextStartedActivity();
		HPDSEncyclopediaOfDetailsActivity page = open(HPDSEncyclopediaOfDetailsActivity.class, entry);
		awaitShown(page, "感冒的症状、护理与用药。");
		assertTrue(shown(page).contains("王医生"));
		page.findViewById(R.id.rel_more_related_list).performClick();
		Intent more = shadowOf(page).getNextStartedActivity();
		// The "more related" button passes the entry's type id on, here "11".
		assertEquals("11", more.getStringExtra("typeid"));

		// The article list is filtered by that typeid. It must show both articles of the entry and
		// leave out the one from another type.
		HPDSInformationListActivity articles = open(HPDSInformationListActivity.class, more);
		awaitShown(articles, "发烧时的家庭护理");
		awaitShown(articles, "感冒了该怎么办");
		assertTrue(!shown(articles).contains("胃痛的饮食调理"));
	}
}
