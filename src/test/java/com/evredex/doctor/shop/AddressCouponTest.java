/*
 * Walks a delivery address through add, list, edit and delete on the shop screens, reading the
 * saved addresses back from the server after each step. It then checks the coupon tabs and the
 * favourites list. Form steps first tap with tapOffline, then tap for real and wait for the screen
 * to finish. pick drives the region dialogs, and list rows are read past any header views.
 */
package com.evredex.doctor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.evredex.doctor.HPDSCouponActivity;
import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.HPDSEditTheDeliveryAddressActivity;
import com.evredex.doctor.HPDSMyCollectionActivity;
import com.evredex.doctor.HPDSMyHomeActivity;
import com.evredex.doctor.HPDSNewEditAddressActivity;
import com.evredex.doctor.HPDSTheDeliveryAddressActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.app.AddressStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

/** Delivery addresses (add, list, edit, delete, default), coupons and the favourites list. */
@RunWith(RobolectricTestRunner.class)
public class AddressCouponTest extends ShopBase {

	static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Opens a region picker row and picks the item at index. */
	static void pick(android.app.Activity a, int row, int index) {
		a.findViewById(row).performClick();
		// The latest AlertDialog is the one the row just opened, so the item click lands on that
		// list.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(index);
	}

	List<Map> addresses() {
		// Reads the server's stored addresses through call0, so that checks after each step see
		// the server state rather than the screens.
		return (List<Map>) call0("evredex.Member.get_address_list").get("list");
	}

	@Test
	public void addListEditAndDeleteAnAddress() throws Exception {
		HPDSNewEditAddressActivity form = open(HPDSNewEditAddressActivity.class, null);
		type(form, R.id.edt_user_name, "王五");
		type(form, R.id.edt_user_phone, "13700137000");
		type(form, R.id.edt_address, "天河路3号");
		type(form, R.id.edt_code, "510000");
		// Province, then city, then region. Indexes 3, 0 and 1 must combine into the province,
		// city and district values checked after saving.
		pick(form, R.id.rel_province, 3);
		pick(form, R.id.rel_ctiy, 0);
		pick(form, R.id.rel_region, 1);
		((CheckBox) form.findViewById(R.id.btn_toggle)).setChecked(true);
		// Each step first fails with the server out of reach: the wait dialog closes, the screen stays.
		tapOffline(form.findViewById(R.id.btn_submit));
		assertFalse(form.isFinishing());
		form.findViewById(R.id.btn_submit).performClick();
		await(form::isFinishing);
		Map a = addresses().get(0);
		assertEquals("广东省广州市天河区", "" + a.get("province_value") + a.get("city_value") + a.get("district_value"));
		// The checked toggle makes this the default address, which the server stores as "1" and
		// AddressStore keeps locally under address_id.
		assertEquals("1", a.get("is_default"));
		assertEquals(a.get("address_id"), AddressStore.getString(app(), "address_id"));

		HPDSTheDeliveryAddressActivity list = open(HPDSTheDeliveryAddressActivity.class,
				new Intent(app(), HPDSTheDeliveryAddressActivity.class).putExtra("type", "2"));
		ListView rows = listIn(list.findViewById(R.id.framelayout_content), 1);
		// The header view count is the first address row's adapter position, and its item id goes
		// with the click the way a real tap would pass it.
		int at = rows.getHeaderViewsCount();
		rows.performItemClick(null, at, rows.getAdapter().getItemId(at));
		HPDSEditTheDeliveryAddressActivity edit = open(HPDSEditTheDeliveryAddressActivity.class,
				started(list, HPDSEditTheDeliveryAddressActivity.class));
		assertEquals("天河路3号", ((EditText) edit.findViewById(R.id.edt_address)).getText().toString());
		type(edit, R.id.edt_consignee, "王六");
		tapOffline(edit.findViewById(R.id.btn_submit));
		assertFalse(edit.isFinishing());
		edit.findViewById(R.id.btn_submit).performClick();
		await(edit::isFinishing);
		assertEquals("王六", addresses().get(0).get("consignee"));

		HPDSEditTheDeliveryAddressActivity again = open(HPDSEditTheDeliveryAddressActivity.class,
				new Intent(app(), HPDSEditTheDeliveryAddressActivity.class).putExtra("map", (java.io.Serializable) addresses().get(0)));
		tapOffline(again.findViewById(R.id.img_delete_address));
		assertFalse(again.isFinishing());
		again.findViewById(R.id.img_delete_address).performClick();
		// Deletion is confirmed only by the server list becoming empty.
		await(() -> addresses().isEmpty());
	}

	/** The coupon name on the first data row of the list. */
	static String firstCoupon(ListView list) {
		return text(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), R.id.tv_coupon_name);
	}

	@Test
	public void meTabCouponRowListsTheCouponsOfEachTab() throws Exception {
		HPDSMyHomeActivity me = open(HPDSMyHomeActivity.class, null);
		me.findViewById(R.id.rel_coupon).performClick();
		HPDSCouponActivity coupons = open(HPDSCouponActivity.class, started(me, HPDSCouponActivity.class));
		// The indicator's first child holds one view per tab, so child 2 selects the third page.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) coupons.findViewById(R.id.tab_indicator)).getChildAt(0);
		assertEquals("新人礼券", firstCoupon(listIn(coupons.findViewById(R.id.tab_pager), 2)));
		tabs.getChildAt(2).performClick();
		// The third page's fragment is found by its FragmentPagerAdapter tag for position 2, once
		// the tab click has made the pager create it.
		Fragment expired = coupons.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tab_pager + ":2");
		assertEquals("秋季券", firstCoupon(listIn(expired.getView(), 1)));
	}

	@Test
	public void favouritesListOpensTheProduct() throws Exception {
		// Goods 102 is put in favourites on the server first, so the list opened next has one row.
		call("evredex.member.collect", "user_id", user(), "goods_id", "102");
		HPDSMyCollectionActivity mine = open(HPDSMyCollectionActivity.class, null);
		ListView products = listIn(mine.findViewById(R.id.tab_pager), 1);
		// Clicking the first data row must open the details screen for that same goods.
		products.performItemClick(null, products.getHeaderViewsCount(), 0);
		assertEquals("102", started(mine, HPDSDrugDetailsActivity.class).getStringExtra("goods_id"));
	}
}
