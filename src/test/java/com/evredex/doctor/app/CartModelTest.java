package com.evredex.doctor.app;

import static org.junit.Assert.assertEquals;

import com.evredex.doctor.model.CartModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartModelTest {

	private static Map<String, Object> row(String cartId, String price, String number) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("cart_id", cartId);
		m.put("shop_price", price);
		m.put("goods_number", number);
		return m;
	}

	@Test
	public void totalCoversCheckedGoodsTimesQuantity() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		list.add(row("1", "12.50", "2"));
		list.add(row("2", "3.00", "1"));
		CartModel cart = new CartModel(list);
		assertEquals(28.0, cart.getTotalPrice(), 0.001);

		cart.getGoods().get(1).setSelected(false);
		cart.getGoods().get(0).increaseNumber();
		assertEquals(37.5, cart.getTotalPrice(), 0.001);

		cart.setAllChecked(false);
		assertEquals(0.0, cart.getTotalPrice(), 0.001);
	}
}
