/*
 * Covers the disease screens as a user moves through them. On the index screen, typing "胃" and
 * pressing the keyboard's search action starts the search screen with that keyword. The test then
 * checks that the results are filtered and that a tap opens the condition details, which show
 * related doctors, questions and articles. A second flow opens a category's list and switches to
 * another category through the category picker.
 */
package com.evredex.doctor.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.evredex.doctor.HPDSConditionsForDetailsActivity;
import com.evredex.doctor.HPDSDiseaseActivity;
import com.evredex.doctor.HPDSDiseaseListActivity;
import com.evredex.doctor.HPDSDiseaseSearchActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Disease index, search and list by category; disease details. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseTest extends Knowledge {

	@Test
	public void indexThenSearchThenDetails() throws Exception {
		HPDSDiseaseActivity index = open(HPDSDiseaseActivity.class, null);
		awaitShown(index, "常见病");
		assertTrue(shown(index).contains("感冒"));
		EditText box = (EditText) index.findViewById(R.id.et_search_input);
		box.setText("胃");
		// Sending IME_ACTION_SEARCH to the EditText stands for pressing the search key on the
		// keyboard. It must start the search activity with the box's text.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent search = shadowOf(index).getNextStartedActivity();
		assertEquals("胃", search.getStringExtra("keyword"));

		HPDSDiseaseSearchActivity results = open(HPDSDiseaseSearchActivity.class, search);
		awaitShown(results, "胃炎");
		// "感冒" must not appear, which shows the results are filtered by the keyword rather than
		// listing every disease.
		assertFalse(shown(results).contains("感冒"));
		ListView list = (ListView) results.findViewById(R.id.brand_list);
		// Position 0 with id 0 is the first result. This list has no header row before it.
		list.performItemClick(null, 0, 0);
		Intent details = shadowOf(results).getNextStartedActivity();
		assertEquals(HPDSConditionsForDetailsActivity.class.getName(), details.getComponent().getClassName());

		HPDSConditionsForDetailsActivity page = open(HPDSConditionsForDetailsActivity.class, details);
		awaitShown(page, "胃黏膜的炎症");
		String s = shown(page);
		// The details page must show a doctor, a question and an article, alongside the disease
		// text it waited for.
		assertTrue(s.contains("张医生") && s.contains("胃炎平时饮食要注意什么") && s.contains("胃痛的饮食调理"));
	}

	@Test
	public void listOfACategoryAndSwitchCategory() throws Exception {
		// The category is chosen by the "id" in the "info" map. The "name" extra only labels it.
		HashMap<String, Object> info = new HashMap<>();
		info.put("id", "1");
		HPDSDiseaseListActivity list = open(HPDSDiseaseListActivity.class,
				intent(HPDSDiseaseListActivity.class, "name", "呼吸内科").putExtra("info", info));
		awaitShown(list, "咳嗽");
		// The category's list must not contain a disease from another category.
		assertFalse(shown(list).contains("胃炎"));
		// The category button opens a picker whose sub-list shows "消化内科". Item 1 of that sub-list
		// switches the screen to a category that lists "胃炎".
		list.findViewById(R.id.img_cate).performClick();
		awaitShown(list, "消化内科");
		((ListView) list.findViewById(R.id.subListView)).performItemClick(null, 1, 1);
		awaitShown(list, "胃炎");
	}
}
