package com.evredex.doctor.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.evredex.doctor.HPDSMyCollectionActivity;
import com.evredex.doctor.HPDSTheArticleAllCommentsActivity;
import com.evredex.doctor.HPDSThisPaperDetailsActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Read an article, like it, favourite it (then in the favourites' encyclopedia tab), comment on it, then read all its comments. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest extends Knowledge {

	@Test
	public void readLikeFavouriteCommentAndAllComments() throws Exception {
		logIn("13700137000");
		HPDSThisPaperDetailsActivity page = open(HPDSThisPaperDetailsActivity.class,
				intent(HPDSThisPaperDetailsActivity.class, "id", "201"));
		awaitShown(page, "感冒了该怎么办");
		assertTrue(shown(page).contains("很实用，谢谢医生。"));

		page.findViewById(R.id.lay_add_good).performClick();
		awaitShown(page, "|13|");
		// With the server out of reach, a like, a favourite and a comment each close their wait dialog;
		// the like is undone, so it can be given again.
		HPDSThisPaperDetailsActivity other = open(HPDSThisPaperDetailsActivity.class,
				intent(HPDSThisPaperDetailsActivity.class, "id", "202"));
		awaitShown(other, "发烧时的家庭护理");
		tapOffline(other.findViewById(R.id.lay_add_good));
		assertTrue(other.findViewById(R.id.lay_add_good).isEnabled());
		tapOffline(page.findViewById(R.id.lay_add_stow));
		page.findViewById(R.id.lay_add_stow).performClick();
		await(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		HPDSMyCollectionActivity mine = open(HPDSMyCollectionActivity.class, null);
		((ViewPager) mine.findViewById(R.id.tab_pager)).setCurrentItem(1);
		awaitShown(mine, "感冒了该怎么办");
		((EditText) page.findViewById(R.id.et_reply)).setText("喝姜汤也有用");
		tapOffline(page.findViewById(R.id.iv_btn_submit));
		page.findViewById(R.id.iv_btn_submit).performClick();
		await(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", ((EditText) page.findViewById(R.id.et_reply)).getText().toString());
		Map<?, ?> info = (Map<?, ?>) call("evredex.archives.getArcDetail", "aid", "201").get("arcInfo");
		assertEquals("13", "" + info.get("goodpost"));
		assertEquals("3", "" + info.get("cnums"));

		page.findViewById(R.id.tv_all_comments).performClick();
		Intent all = shadowOf(page).getNextStartedActivity();
		assertEquals("201", all.getStringExtra("id"));
		HPDSTheArticleAllCommentsActivity comments = open(HPDSTheArticleAllCommentsActivity.class, all);
		awaitShown(comments, "喝姜汤也有用");
		assertTrue(shown(comments).contains("多喝水确实有用。"));
		// A comment's like with the server out of reach closes its wait dialog too, and is undone.
		android.widget.ListView rows = listOf(comments);
		android.view.View good = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.lay_good);
		tapOffline(good);
		assertTrue(good.isEnabled());
	}
}
