package com.evredex.doctor.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shopping cart as the server lists it ("cart_list" rows: cart_id, goods_id, goods_name,
 * goods_thumb, size, shop_price, market_price, goods_number). Every row starts checked; the total
 * covers the checked rows.
 */
public class CartModel {

	private final List<CartGoods> goods = new ArrayList<CartGoods>();

	public CartModel(List<Map<String, Object>> cartList) {
		for (Map<String, Object> row : cartList) {
			goods.add(new CartGoods(row));
		}
	}

	public List<CartGoods> getGoods() {
		return goods;
	}

	/** Sum of shop price times quantity over the checked rows. */
	public double getTotalPrice() {
		double total = 0;
		for (CartGoods g : goods) {
			if (g.isChecked()) {
				total += Double.parseDouble(g.getShopPrice()) * g.getQuantity();
			}
		}
		return total;
	}

	public void setAllChecked(boolean checked) {
		for (CartGoods g : goods) {
			g.setSelected(checked);
		}
	}

	/** One row of the cart. */
	public static class CartGoods {
		private final Map<String, Object> row;
		private int number;
		private boolean checked = true;

		CartGoods(Map<String, Object> row) {
			this.row = row;
			this.number = Integer.parseInt("" + row.get("goods_number"));
		}

		public boolean isChecked() {
			return checked;
		}

		public boolean isSelected() {
			return checked;
		}

		public void setSelected(boolean selected) {
			checked = selected;
		}

		public String getCartId() {
			return "" + row.get("cart_id");
		}

		public String getGoodsId() {
			return "" + row.get("goods_id");
		}

		public String getName() {
			return "" + row.get("goods_name");
		}

		public String getImageUrl() {
			return "" + row.get("goods_thumb");
		}

		public String getNorms() {
			return "" + row.get("size");
		}

		public String getShopPrice() {
			return "" + row.get("shop_price");
		}

		public String getMarketPrice() {
			return "" + row.get("market_price");
		}

		public int getQuantity() {
			return number;
		}

		public int getNumber() {
			return number;
		}

		public int increaseNumber() {
			return ++number;
		}

		/** Lowers the quantity, never below 1. */
		public int decreaseNumber() {
			if (number > 1) {
				number--;
			}
			return number;
		}
	}

	/** Told when the cart's rows or their checks and quantities change (both names). */
	public interface CartCallback {
		void notifyContentChanged();

		default void onCartChanged() {
			notifyContentChanged();
		}
	}
}
