/*
 * Handles a tap on a cart row's plus button. It raises the item's quantity, writes the returned
 * count into the row's count text, then tells the cart callback so that totals can refresh.
 */
package com.evredex.doctor.adapter;

import android.view.View;
import android.widget.TextView;

import com.evredex.doctor.model.CartModel.CartGoods;

/**  
 * Description: 购物车商品加按钮点击事件监听类
 */
class AddClickListener implements View.OnClickListener {

    final ShoppingCartAdapter adapter;
    private final CartGoods item;

    AddClickListener(ShoppingCartAdapter adapter, CartGoods item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The button's tag holds the row's count TextView, which ShoppingCartAdapter.getView sets
        // before it attaches this listener.
        TextView countView = (TextView) view.getTag();
        countView.setText(item.increaseNumber() + "");
        adapter.changeListener.onCartChanged();
    }
}
