/*
 * Runs the cart, checkout and order flow against the test server, seeding cart lines and an
 * address with direct service calls. The cart test recomputes totals as rows are unchecked, then
 * moves and deletes the checked rows. The checkout test adds one to a line, picks the address
 * through the address list and submits the order, then checks the order and the emptied cart on
 * the server. pick drives the delivery time and invoice dialogs on the confirm screen.
 */
package com.evredex.doctor.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.HPDSAddShoppingCartActivity;
import com.evredex.doctor.HPDSOrderConfirmActivity;
import com.evredex.doctor.HPDSOrderSubmitResultActivity;
import com.evredex.doctor.HPDSTheDeliveryAddressActivity;
import com.evredex.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Manage the cart, check out and submit an order, pay with Alipay (the stand-in answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest extends ShopBase {

	HPDSAddShoppingCartActivity cart(int rows) throws Exception {
		HPDSAddShoppingCartActivity cart = open(HPDSAddShoppingCartActivity.class, null);
		// listIn is given the row count the caller expects, so callers get the cart only after
		// that check on its list.
		listIn(cart.findViewById(R.id.framelayout_content), rows);
		return cart;
	}

	@Test
	public void cartTotalsCheckedRowsMovesAndDeletesThem() throws Exception {
		call("evredex.cart.add", "user_id", user(), "goods_id", "101", "goods_number", "1");
		call("evredex.cart.add", "user_id", user(), "goods_id", "104", "goods_number", "1");
		HPDSAddShoppingCartActivity cart = cart(2);
		ListView list = (ListView) cart.findViewById(R.id.listview);
		// With both lines checked the total is 38.50. Unchecking row 0 leaves 26.00, so row 0 is
		// the 12.50 line, and it is also the line left in the cart at the end, goods 101.
		assertEquals("38.50", text(cart, R.id.tv_total_price_value));
		list.getAdapter().getView(0, null, list).findViewById(R.id.goods_check).performClick();
		assertEquals("26.00", text(cart, R.id.tv_total_price_value));
		// Move and then remove act on the still-checked row, goods 104: move adds it to favourites
		// as one product, and remove takes it out of the cart.
		cart.findViewById(R.id.tv_move).performClick();
		await(() -> ((List) call0("evredex.member.myCollect", "type", "1").get("product")).size() == 1);
		cart.findViewById(R.id.tv_remove).performClick();
		// Both the server cart and the screen list must drop to one line before the remaining line
		// is read.
		await(() -> ((List) call0("evredex.Cart.get").get("cart_list")).size() == 1 && rows(list) == 1);
		assertEquals("101", ((Map) ((List) call0("evredex.Cart.get").get("cart_list")).get(0)).get("goods_id"));
	}

	@Test
	public void checkoutOfTheCartsNewQuantityPicksAnAddressAndSubmitsAnUnpaidAlipayOrder() throws Exception {
		call("evredex.cart.add", "user_id", user(), "goods_id", "106", "goods_number", "3");
		call("evredex.Member.add_address", "user_id", user(), "consignee", "张三", "mobile", "13700137000", "province", "330000",
				"city", "330100", "district", "330106", "address", "文三路1号", "zipcode", "310000", "is_default", "1");
		HPDSAddShoppingCartActivity cart = cart(1);
		ListView rows = (ListView) cart.findViewById(R.id.listview);
		// The plus button on the single row raises the quantity from 3 to 4 before checkout.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.goods_add_number).performClick();
		cart.findViewById(R.id.tv_submit).performClick();
		HPDSOrderConfirmActivity confirm = open(HPDSOrderConfirmActivity.class, started(cart, HPDSOrderConfirmActivity.class));
		// A total of 156.00 for 4 units means 39.00 each, and the payable amount is 10.00 lower.
		assertEquals("￥ 156.00", text(confirm, R.id.tv_total_price_value));
		assertEquals("￥ 146.00", text(confirm, R.id.tv_pay_price_value));
		assertEquals("支付宝", text(confirm, R.id.tv_pay_way));

		confirm.findViewById(R.id.rl_select_address).performClick();
		Intent pick = started(confirm, HPDSTheDeliveryAddressActivity.class);
		HPDSTheDeliveryAddressActivity addresses = open(HPDSTheDeliveryAddressActivity.class, pick);
		ListView list = listIn(addresses.findViewById(R.id.framelayout_content), 1);
		int at = list.getHeaderViewsCount();
		list.performItemClick(null, at, list.getAdapter().getItemId(at));
		// Robolectric passes no result between separately built activities, so the address list's
		// result code and Intent are handed to the confirm screen by hand, as onActivityResult
		// would receive them.
		shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
		assertEquals("张三", text(confirm, R.id.tv_name));

		confirm.findViewById(R.id.btn_submit_order).performClick();
		Intent result = started(confirm, HPDSOrderSubmitResultActivity.class);
		assertEquals("2", result.getStringExtra("pay_status"));
		List<Map> orders = (List<Map>) call0("evredex.Order.get_order_List", "cate", "wait").get("list");
		// The order records the payable 146.00 rather than the 156.00 total, along with the 4
		// units from the edited quantity, and the submission empties the cart.
		assertEquals("146.00", orders.get(0).get("order_amount"));
		assertEquals(4, orders.get(0).get("goods_number"));
		assertEquals(0, ((List) call0("evredex.Cart.get").get("cart_list")).size());
		HPDSOrderSubmitResultActivity shown = open(HPDSOrderSubmitResultActivity.class, result);
		// The result screen shows the order number the server stored for this order.
		assertEquals("订单号：" + orders.get(0).get("order_sn"), text(shown, R.id.tv_submit_ok_order_sn));
	}

	/** Opens a checkout picker row and picks the item at index. */
	static void pick(HPDSOrderConfirmActivity confirm, int row, int index) {
		confirm.findViewById(row).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.department_listview)).performItemClick(null, index, index);
	}

	@Test
	public void deliveryTimeAndInvoicePickersSetTheirOwnChoice() throws Exception {
		call("evredex.cart.add", "user_id", user(), "goods_id", "101", "goods_number", "1");
		HPDSAddShoppingCartActivity cart = cart(1);
		cart.findViewById(R.id.tv_submit).performClick();
		HPDSOrderConfirmActivity confirm = open(HPDSOrderConfirmActivity.class, started(cart, HPDSOrderConfirmActivity.class));
		// Picks index 2 of the delivery time list and index 1 of the invoice list; each choice
		// must land in its own text view and not in the other.
		pick(confirm, R.id.rl_date, 2);
		pick(confirm, R.id.rl_fp, 1);
		assertEquals("只双休日、节假日送货", text(confirm, R.id.tv_express_date));
		assertEquals("单位", text(confirm, R.id.tv_fp_type));
	}
}
