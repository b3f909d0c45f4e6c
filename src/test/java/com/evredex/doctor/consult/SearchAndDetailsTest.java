/*
 * Drives the search flow and the question details screen under Robolectric. A hot word is handed
 * to the search screen, and tapping it starts the results screen with that word. Starting the
 * results screen adds the word to the search history kept in AppPrefs. A pause and resume of the
 * search screen makes the history list show the word, followed by a row that clears it. On the
 * details screen, liking an answer disables its button and records a support state in
 * CollectionManager, and the server's count goes up. A like sent while offline is rolled back.
 */
package com.evredex.doctor.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evredex.doctor.HPDSAskForDetailsActivity;
import com.evredex.doctor.HPDSSearchActivity;
import com.evredex.doctor.HPDSSearchResultActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.app.CollectionManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Search questions by a hot word (history kept and cleared); read a question and like an answer. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndDetailsTest extends ConsultTestBase {

	@Test
	public void hotWordSearchShowsQuestionsAndKeepsHistory() throws Exception {
		// Hot words reach the search screen as a Serializable list of maps, and the word is read
		// from each map's "keyname". The singleton map is copied into a HashMap so the extra
		// carries a plain HashMap.
		List<Map<String, Object>> words = new ArrayList<>();
		words.add(new HashMap<String, Object>(Collections.singletonMap("keyname", "胃炎")));
		// The controller is kept, not only the activity, so the screen can be paused and resumed
		// further down.
		ActivityController<HPDSSearchActivity> search = Robolectric.buildActivity(HPDSSearchActivity.class,
				new Intent(context, HPDSSearchActivity.class).putExtra("keyword", (Serializable) words)).setup();
		ViewGroup chips = (ViewGroup) search.get().findViewById(R.id.viewgroup_kw);
		// Tapping the text of the first keyword chip must start the results screen with that word
		// as its "keyword" extra.
		chips.getChildAt(0).findViewById(R.id.tv_keyword).performClick();
		Intent results = shadowOf(search.get()).getNextStartedActivity();
		assertEquals("胃炎", results.getStringExtra("keyword"));

		// The results screen is started with the exact intent the search screen sent.
		HPDSSearchResultActivity result = Robolectric.buildActivity(HPDSSearchResultActivity.class, results).setup().get();
		waitFor(() -> rows(list(result, R.id.framelayout_content, -1)).contains("胃炎平时饮食要注意什么"));
		// The history now holds exactly one entry, "胃炎", added by the search.
		assertEquals(Collections.singletonList("胃炎"), AppPrefs.getSearchHistory());

		// Pausing and resuming the search screen is the step after which its history list is
		// expected to show the new word.
		search.pause().resume();
		ListView history = (ListView) search.get().findViewById(R.id.listview);
		// `rows` joins row texts with '|', so this string means the word's row is directly
		// followed by the row reading "清除搜索历史".
		assertTrue(rows(history).contains("胃炎|清除搜索历史"));
		// The last adapter row is the clear-history item. It is built fresh with a null
		// convertView and clicked.
		history.getAdapter().getView(history.getAdapter().getCount() - 1, null, history).performClick();
		// Both a null and an empty history count as cleared.
		assertTrue(AppPrefs.getSearchHistory() == null || AppPrefs.getSearchHistory().isEmpty());
	}

	@Test
	public void questionShowsAnswersAndLikeIsCounted() throws Exception {
		HPDSAskForDetailsActivity details = Robolectric.buildActivity(HPDSAskForDetailsActivity.class,
				new Intent(context, HPDSAskForDetailsActivity.class).putExtra("id", "503")).setup().get();
		// Row texts come from the server, so the test waits for the first answer before it reads
		// the list.
		waitFor(() -> rows((ListView) details.findViewById(R.id.ask_listview)).contains("规律饮食，少吃辛辣刺激食物。"));
		ListView answers = (ListView) details.findViewById(R.id.ask_listview);
		assertTrue(rows(answers).contains("最近胃胀反酸，查出慢性胃炎。"));
		// Row 0 of the answers list is the question itself, so row 1 is the first answer, id 603,
		// and row 2 is the next one, id 604.
		View like = answers.getAdapter().getView(1, null, answers).findViewById(R.id.img_collection_supports);
		like.performClick();
		assertFalse(like.isEnabled());
		assertNotNull(CollectionManager.getInstance(context).getSupportState(603));
		// The like reaches the server asynchronously, so the test polls askDetails until the first
		// reply shows 1 support.
		waitFor(() -> call("evredex.ask.askDetails", "id=503").getJSONArray("reply").getJSONObject(0).getInt("supports") == 1);
		// With the server out of reach, a like on the other answer closes its wait dialog and is undone.
		View other = answers.getAdapter().getView(2, null, answers).findViewById(R.id.img_collection_supports);
		tapOffline(other);
		assertTrue(other.isEnabled());
		assertNull(CollectionManager.getInstance(context).getSupportState(604));
	}
}
