/*
 * Tests of a product's details screen against the test server. A helper opens the screen for a
 * goods id and waits for the name to load. Each test then clicks one control, follows the started
 * intent to the next screen, and checks a web page, a review list, a server-side favourite or the
 * cart. Web pages are checked through Robolectric's WebView shadow, which records the last loaded
 * URL and the registered JavaScript interfaces.
 */
package com.evredex.doctor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evredex.doctor.HPDSAddShoppingCartActivity;
import com.evredex.doctor.HPDSAllCommentsActivity;
import com.evredex.doctor.HPDSDetailsWebActivity;
import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.HPDSProductDetailsActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** From a product's details: instructions, reviews, favourite, purchase page and add to cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest extends ShopBase {

	/**
	 * Opens the details with the goods_id extra and returns only once tv_goods_name exists, so
	 * callers can read it at once.
	 */
	HPDSDrugDetailsActivity details(String goodsId) throws InterruptedException {
		HPDSDrugDetailsActivity details = open(HPDSDrugDetailsActivity.class,
				new Intent(app(), HPDSDrugDetailsActivity.class).putExtra("goods_id", goodsId));
		await(() -> details.findViewById(R.id.tv_goods_name) != null);
		return details;
	}

	@Test
	public void instructionsPageLoadsTheProductsPage() throws Exception {
		HPDSDrugDetailsActivity details = details("101");
		details.findViewById(R.id.rel_product_details).performClick();
		HPDSProductDetailsActivity pages = open(HPDSProductDetailsActivity.class, started(details, HPDSProductDetailsActivity.class));
		// The instructions WebView is created inside the pager after the screen opens, so it is
		// awaited before its URL is read.
		await(() -> find(pages.findViewById(R.id.tab_pager), WebView.class) != null);
		WebView web = find(pages.findViewById(R.id.tab_pager), WebView.class);
		// The loaded URL doubles as the failure message.
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/goods/101/instructions.html"));
	}

	/** Within the reply cache's minute, a second product still shows its own details and reviews. */
	@Test
	public void eachProductShowsItsOwnDetailsAndReviews() throws Exception {
		// Each row holds a goods id, the expected name and the expected review count, e.g. 101
		// must show 示例感冒颗粒 and 2 reviews.
		String[][] products = {{"101", "示例感冒颗粒", "2"}, {"104", "示例胃康胶囊", "1"}};
		for (String[] p : products) {
			HPDSDrugDetailsActivity details = details(p[0]);
			assertEquals(p[1], text(details, R.id.tv_goods_name));
			details.findViewById(R.id.rel_all_comment).performClick();
			HPDSAllCommentsActivity all = open(HPDSAllCommentsActivity.class, started(details, HPDSAllCommentsActivity.class));
			// Waits for exactly p[2] data rows. A second product still showing the first one's two
			// reviews would never reach 1.
			listIn(all.findViewById(R.id.tab_pager), Integer.parseInt(p[2]));
		}
	}

	@Test
	public void favouriteIsStoredOnTheServer() throws Exception {
		HPDSDrugDetailsActivity details = details("104");
		details.findViewById(R.id.img_collections).performClick();
		await(() -> "收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
		// The favourites of type 1 must list goods 104 first.
		List<Map> mine = (List<Map>) call("evredex.member.myCollect", "user_id", user(), "type", "1").get("product");
		assertEquals("104", mine.get(0).get("goods_id"));
	}

	@Test
	public void purchasePageAddsToCartAndOpensIt() throws Exception {
		HPDSDrugDetailsActivity details = details("105");
		details.findViewById(R.id.btn_purchase_of_goods).performClick();
		HPDSDetailsWebActivity page = open(HPDSDetailsWebActivity.class, started(details, HPDSDetailsWebActivity.class));
		WebView web = find(page.getWindow().getDecorView(), WebView.class);
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/goods/105.html?source=app"));
		((HPDSDetailsWebActivity.JsBridge) shadowOf(web).getJavascriptInterface("android")).addCart(105, 2);
		// Calls the page's JavaScript bridge addCart(105, 2) directly. The dialog with its
		// go-to-cart button marks the add as done, after which the server cart must hold goods 105
		// with quantity 2.
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.go_to_shopping_cart) != null);
		List<Map> cart = (List<Map>) call("evredex.Cart.get", "user_id", user()).get("cart_list");
		assertEquals("105", cart.get(0).get("goods_id"));
		assertEquals(2, cart.get(0).get("goods_number"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Going to the cart must start the cart screen from the web page.
		dialog.findViewById(R.id.go_to_shopping_cart).performClick();
		started(page, HPDSAddShoppingCartActivity.class);
	}
}
