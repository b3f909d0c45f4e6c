/*
 * Robolectric tests of the shop's order screens against the test server. Each test builds or picks
 * an order, then drives the order list, order details, logistics, buy-again and review screens,
 * checking both the views and what the server stores. A row is read by asking a list's adapter for
 * the view just after its headers. A click is followed by reading the intent the screen started.
 * The first two tests run as the user ShopBase logs in before each test; the third logs in as the
 * seed account instead.
 */
package com.evredex.doctor.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.HPDSAllOrdersActivity;
import com.evredex.doctor.HPDSLogisticsDetailsActivity;
import com.evredex.doctor.HPDSOrderDetailsActivity;
import com.evredex.doctor.HPDSProductReviewsActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.account.AccountTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** Orders by status, an order's details (logistics, buy again) and reviewing its goods. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ShopBase {

	/** An order of product 103 to a new address, paid by Alipay ("5") or cash on delivery ("6"); returns its number. */
	String order(String payId) throws Exception {
		// The three calls must run in this order, because submit names the address id and cart id
		// made by the earlier calls.
		call("evredex.cart.add", "user_id", user(), "goods_id", "103", "goods_number", "2");
		// The payId is folded into the street, so orders made with different pay ids get different
		// addresses, e.g. 建国路5号 and 建国路6号.
		Map a = (Map) call("evredex.Member.add_address", "user_id", user(), "consignee", "李四", "mobile", "13700137000",
				"province", "110000", "city", "110100", "district", "110105", "address", "建国路" + payId + "号", "zipcode", "100020").get("info");
		// Only the first cart row's id is submitted.
		String cart = "" + ((Map) ((List) call("evredex.Cart.get", "user_id", user()).get("cart_list")).get(0)).get("cart_id");
		return "" + ((Map) call("evredex.order.submit", "user_id", user(), "address_id", "" + a.get("address_id"), "pay_id", payId,
				"best_time", "1", "cart_lists", cart).get("order_msg")).get("order_sn");
	}

	@Test
	public void unpaidTabListsTheOrderAndOpensItsDetails() throws Exception {
		// Alipay ("5") cannot be paid in the tests, so this order is expected to stay 待付款.
		String sn = order("5");
		ActivityController<HPDSAllOrdersActivity> screen = Robolectric.buildActivity(HPDSAllOrdersActivity.class).setup();
		HPDSAllOrdersActivity orders = screen.get();
		// listIn's second argument is a row count, not a tab: it waits for the first list under
		// the pager to show exactly one data row. getView at getHeaderViewsCount() then builds
		// that row, since adapter positions count the headers first.
		ListView list = listIn(orders.findViewById(R.id.tab_pager), 1);
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_shipping_status)).getText().toString());
		// The row's item layout must start the details screen with this order's number as the
		// order_sn extra.
		row.findViewById(R.id.lay_item).performClick();
		assertEquals(sn, started(orders, HPDSOrderDetailsActivity.class).getStringExtra("order_sn"));

		// Rebuilt, as when the phone is turned, the pager's restored pages still list their own tab.
		await(() -> "你还没有待发货订单".equals(textOrNull(orders.findViewById(R.id.tab_pager), R.id.tips)));
		// recreate() destroys and rebuilds the activity, so orders is stale afterwards and every
		// view is looked up again through screen.get().
		screen.recreate();
		View pager = screen.get().findViewById(R.id.tab_pager);
		list = listIn(pager, 1);
		assertEquals("待付款", text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.tv_shipping_status));
		await(() -> "你还没有待发货订单".equals(textOrNull(pager, R.id.tips)));
	}

	@Test
	public void shippedOrderShowsLogisticsAndBuysAgain() throws Exception {
		// For a cash-on-delivery order ("6"), the test expects the details to show 已发货 and the
		// shipped block.
		String sn = order("6");
		HPDSOrderDetailsActivity details = open(HPDSOrderDetailsActivity.class,
				new Intent(app(), HPDSOrderDetailsActivity.class).putExtra("order_sn", sn));
		// The status view exists only once the details have loaded, so its presence is awaited
		// before it is read.
		await(() -> details.findViewById(R.id.tv_order_status) != null);
		assertEquals("已发货", text(details, R.id.tv_order_status));
		assertEquals(View.VISIBLE, details.findViewById(R.id.rel_shipped).getVisibility());
		details.findViewById(R.id.btn_view_of_logistics).performClick();
		// Opens logistics with the intent the button started. The test server's data gives courier
		// 顺丰速运 and an adapter count of 2.
		HPDSLogisticsDetailsActivity logistics = open(HPDSLogisticsDetailsActivity.class, started(details, HPDSLogisticsDetailsActivity.class));
		assertEquals("快递公司：顺丰速运", text(logistics, R.id.tv_logistics_company));
		assertEquals(2, ((ListView) logistics.findViewById(R.id.listview)).getAdapter().getCount());
		// Buy again sits with the review button (shown for orders to review, such as the seed account's).
		details.findViewById(R.id.btn_buy_again).performClick();
		// Buy again goes through the server. The test polls the user's cart through call0 until it
		// holds exactly one row.
		await(() -> ((List) call0("evredex.Cart.get").get("cart_list")).size() == 1);
	}

	/** The seed account's order to review, reached from 全部订单: its goods get a review. */
	@Test
	public void orderToReviewFromAllOrdersGetsItsGoodsReviewed() throws Exception {
		// The seed account has an order waiting for review, which the logged-in test user lacks.
		AccountTest.login("13500135000", "shop123");
		HPDSAllOrdersActivity orders = open(HPDSAllOrdersActivity.class, null);
		((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tab_indicator)).getChildAt(0)).getChildAt(3).performClick();
		// The indicator click selected page 3. Its fragment is found by the tag
		// FragmentPagerAdapter gives pages, android:switcher:<pager id>:<position>, and its first
		// list must show one row.
		ListView list = listIn(orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":3").getView(), 1);
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.lay_item).performClick();
		HPDSOrderDetailsActivity details = open(HPDSOrderDetailsActivity.class, started(orders, HPDSOrderDetailsActivity.class));
		// btn_comment can exist before it is shown, so both its presence and isShown() are
		// awaited.
		await(() -> details.findViewById(R.id.btn_comment) != null && details.findViewById(R.id.btn_comment).isShown());
		details.findViewById(R.id.btn_comment).performClick();
		HPDSProductReviewsActivity reviews = open(HPDSProductReviewsActivity.class, started(details, HPDSProductReviewsActivity.class));
		ListView goods = (ListView) reviews.findViewById(R.id.listview);
		// Position 0 is taken directly here, with no header offset as in the order lists.
		View row = goods.getAdapter().getView(0, null, goods);
		((android.widget.RatingBar) row.findViewById(R.id.img_star)).setRating(4);
		((EditText) row.findViewById(R.id.edt_content)).setText("退热很快");
		// Submits the 4-star rating and text, then polls the comments of goods 103 with type 7
		// until exactly one is there. It reads that comment again to check its content and
		// user_rank 4.
		row.findViewById(R.id.btn_subit).performClick();
		await(() -> ((List) call0("evredex.Comment.getCommentLists", "goods_id", "103", "type", "7").get("comment_list")).size() == 1);
		Map c = (Map) ((List) call0("evredex.Comment.getCommentLists", "goods_id", "103", "type", "7").get("comment_list")).get(0);
		assertEquals("退热很快", c.get("content"));
		assertEquals(4, c.get("user_rank"));
	}
}
