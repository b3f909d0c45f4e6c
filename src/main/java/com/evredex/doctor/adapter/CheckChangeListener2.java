/*
 * Copies a cart row's checkbox state into the goods at the stored position, then notifies the cart
 * callback.
 */
package com.evredex.doctor.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.evredex.doctor.model.CartModel.CartGoods;

/**  
 * Description: 购物车中勾选商品监听类
 */
class CheckChangeListener2 implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	private final int position;

	CheckChangeListener2(ShoppingCartAdapter adapter, int pos) {
		this.adapter = adapter;
		this.position = pos;
	}

	@Override
	public void onClick(View view) {

		// By the time the click arrives, the CheckBox has already toggled, so isChecked gives the
		// new state.
		CheckBox cb = (CheckBox) view;
		CartGoods goods = this.adapter.getGoodsItem(position);
		goods.setSelected(cb.isChecked());
		this.adapter.changeListener.onCartChanged();
	}
}
