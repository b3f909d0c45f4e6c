/*
 * Browses the drug catalogue screens against the test server: the A–Z brand list, a category's
 * product list, keyword search from that list, and one product's details. Each step waits for the
 * server reply, then follows the Intent a tap starts into the next screen and checks the goods_id
 * it carries.
 */
package com.evredex.doctor.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.HPDSDrugReviewActivity;
import com.evredex.doctor.HPDSDrugSearchActivity;
import com.evredex.doctor.HPDSExpandableSpecialTopicsActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The A–Z list, drugs by category, product search and a product's details. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends ShopBase {

	/** The first goods row of a product list (GoodsListAdapter) is tapped. */
	static void tapFirstGoods(ListView list) {
		// The tap goes to the lay_item view inside the row rather than through the ListView's item
		// click, so it reaches the listener the row holds.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.lay_item).performClick();
	}

	@Test
	public void azListOpensTheTappedDrug() throws Exception {
		HPDSDrugReviewActivity review = open(HPDSDrugReviewActivity.class, null);
		// Waits for all 6 brand rows, and the list view may not be found before the reply arrives.
		await(() -> review.findViewById(R.id.brand_list) != null && rows((ListView) review.findViewById(R.id.brand_list)) == 6);
		ListView brands = (ListView) review.findViewById(R.id.brand_list);
		brands.performItemClick(null, 0, 0);
		Intent details = started(review, HPDSDrugDetailsActivity.class);
		// The regex accepts any goods from 101 to 106, so the check does not depend on which of
		// the six sorts first.
		assertEquals(true, details.getStringExtra("goods_id").matches("10[1-6]"));
	}

	@Test
	public void categoryListsItsDrugsAndSearchFindsOne() throws Exception {
		HPDSDrugReviewActivity review = open(HPDSDrugReviewActivity.class, null);
		await(() -> review.findViewById(R.id.listview) != null
				&& ((ExpandableListView) review.findViewById(R.id.listview)).getExpandableListAdapter() != null);
		ExpandableListView cats = (ExpandableListView) review.findViewById(R.id.listview);
		// The group 0, child 0 row is built straight from the adapter, and tapping its first
		// category name opens that category.
		View row = cats.getExpandableListAdapter().getChildView(0, 0, false, null, cats);
		assertEquals("感冒用药", ((TextView) row.findViewById(R.id.tv_category_name_first)).getText().toString());
		row.findViewById(R.id.tv_category_name_first).performClick();
		HPDSExpandableSpecialTopicsActivity topic = open(HPDSExpandableSpecialTopicsActivity.class,
				started(review, HPDSExpandableSpecialTopicsActivity.class));
		// The category's list shows 2 goods, and the first of them is 101.
		ListView goods = listIn(topic.findViewById(R.id.framelayout), 2);
		tapFirstGoods(goods);
		assertEquals("101", started(topic, HPDSDrugDetailsActivity.class).getStringExtra("goods_id"));

		EditText search = (EditText) topic.findViewById(R.id.et_search_input);
		search.setText("咳嗽");
		// onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key, which starts
		// the search screen with the typed text.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		HPDSDrugSearchActivity result = open(HPDSDrugSearchActivity.class, started(topic, HPDSDrugSearchActivity.class));
		ListView found = listIn(result.findViewById(R.id.framelayout_content), 1);
		tapFirstGoods(found);
		assertEquals("102", started(result, HPDSDrugDetailsActivity.class).getStringExtra("goods_id"));
	}

	@Test
	public void detailsShowTheProductAndItsRatings() throws Exception {
		HPDSDrugDetailsActivity details = open(HPDSDrugDetailsActivity.class,
				new Intent(app(), HPDSDrugDetailsActivity.class).putExtra("goods_id", "101"));
		// Waits for the name view, then checks the name, the specification and the rating line
		// with 75%.
		await(() -> details.findViewById(R.id.tv_goods_name) != null);
		assertEquals("示例感冒颗粒", ((TextView) details.findViewById(R.id.tv_goods_name)).getText().toString());
		assertEquals("10g*9袋", ((TextView) details.findViewById(R.id.tv_product_specifications)).getText().toString());
		assertEquals("好评（75%)", ((TextView) details.findViewById(R.id.tv_haopin)).getText().toString());
	}
}
