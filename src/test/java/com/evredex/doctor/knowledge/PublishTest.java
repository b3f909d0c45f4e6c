/*
 * Logs in, opens a forum's post list and follows the add button to the write form. The form is
 * given the forum's id, and the test fills in a title and a body and attaches a picture file. It
 * then submits and waits for the success screen. Afterwards it checks through the server that the
 * user's newest archive mentions the picture's file name. Once an article comment is added through
 * the API, the my-shares screen must list both the new post and that commented article. A praise
 * sent while offline is undone.
 */
package com.evredex.doctor.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evredex.doctor.HPDSDeliverArticleSuccessActivity;
import com.evredex.doctor.HPDSExperienceSharingListActivity;
import com.evredex.doctor.HPDSHealthShareActivity;
import com.evredex.doctor.HPDSWriteArticleFragmentActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Publish a post with a picture from a forum; it shows among my shares, with what I commented on. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends Knowledge {

	@Test
	public void publishWithPictureThenMyShares() throws Exception {
		logIn("13600136000");
		// The forum list travels as a Serializable ArrayList of HashMaps. Its "id" 702 is what the
		// add button hands to the write form.
		ArrayList<HashMap<String, Object>> forums = new ArrayList<>();
		HashMap<String, Object> forum = new HashMap<>();
		forum.put("id", "702");
		forum.put("typename", "减肥心得");
		forums.add(forum);
		HPDSExperienceSharingListActivity list = open(HPDSExperienceSharingListActivity.class,
				intent(HPDSExperienceSharingListActivity.class, "title", "减肥心得").putExtra("forum", forums));
		list.findViewById(R.id.iv_add_published_articles).performClick();
		Intent write = shadowOf(list).getNextStartedActivity();
		assertEquals("702", write.getStringExtra("id"));

		HPDSWriteArticleFragmentActivity form = open(HPDSWriteArticleFragmentActivity.class, write);
		((EditText) form.findViewById(R.id.edit_title_comment)).setText("跳绳一个月");
		((EditText) form.findViewById(R.id.edit_edit_add_comment)).setText("每天跳绳两千下");
		// A small file in the cache directory gives the form a real path to attach. Its body text
		// later has to contain the name "rope.jpg".
		File picture = new File(app().getCacheDir(), "rope.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 });
		}
		// `onImageSelected(1, path)` hands the form the picture as if it had been picked. Slot 1
		// is the value the test uses.
		form.onImageSelected(1, picture.getPath());
		form.findViewById(R.id.tv_submit).performClick();
		// Submitting uploads in the background, so the test polls until an activity is started.
		// That activity must be the success screen, and the form must be finishing.
		await(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent done = shadowOf(form).getNextStartedActivity();
		assertEquals(HPDSDeliverArticleSuccessActivity.class.getName(), done.getComponent().getClassName());
		assertTrue(form.isFinishing());

		// The first entry of `myHealthyArchives` is taken to be the post just published. It is
		// looked up by id to read its body.
		List<?> mine = (List<?>) call("evredex.member.myHealthyArchives", "user_id", com.evredex.doctor.app.AppPrefs.getString(app(), "user_id")).get("info");
		String id = "" + ((Map<?, ?>) mine.get(0)).get("id");
		Map<?, ?> info = (Map<?, ?>) call("evredex.archives.getArcDetail", "aid", id).get("arcInfo");
		assertTrue(("" + info.get("body")).contains("rope.jpg"));

		// Commenting on article 203 as this member is what puts "胃痛的饮食调理" among the shares,
		// alongside the user's own post.
		call("evredex.feedback.addFeedback", "aid", "203", "content", "学到了", "mid", com.evredex.doctor.app.AppPrefs.getString(app(), "member_id"));
		HPDSHealthShareActivity shares = open(HPDSHealthShareActivity.class, null);
		awaitShown(shares, "跳绳一个月");
		awaitShown(shares, "胃痛的饮食调理");
		// A like with the server out of reach closes its wait dialog and is undone.
		android.widget.ListView rows = listOf(shares);
		// The first row after any headers holds the praise icon that is tapped offline.
		android.view.View praise = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.img_praise);
		tapOffline(praise);
		assertTrue(praise.isEnabled());
	}
}
