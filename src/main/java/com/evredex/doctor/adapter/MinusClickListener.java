/*
 * Handles a tap on a cart row's minus button. It lowers the item's quantity through
 * decreaseNumber, shows the returned value in the count text held in the button's tag, and
 * notifies the cart callback.
 */
package com.evredex.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import com.evredex.doctor.model.CartModel.CartGoods;

/** 
 * Description: 购物车商品减按钮点击事件监听类
 */
class MinusClickListener implements View.OnClickListener {

    final ShoppingCartAdapter adapter;
    private final CartGoods item;

    MinusClickListener(ShoppingCartAdapter adapter, CartGoods item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        TextView countView = (TextView) view.getTag();

        countView.setText(item.decreaseNumber() + "");
        adapter.changeListener.onCartChanged();
    }
}
