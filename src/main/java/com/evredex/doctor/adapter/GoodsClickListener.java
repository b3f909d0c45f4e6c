/*
 * Opens the drug detail screen when a cart item's row is tapped. It passes the item's goods id as
 * the "goods_id" extra and starts the activity from the adapter's context.
 */
package com.evredex.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.model.CartModel.CartGoods;

/**  
 * Description: 购物车中商品详情页面跳转
 */
class GoodsClickListener implements View.OnClickListener {
	final ShoppingCartAdapter adapter;
	private final CartGoods item;

	GoodsClickListener(ShoppingCartAdapter adapter, CartGoods item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, HPDSDrugDetailsActivity.class);
		intent.putExtra("goods_id", item.getGoodsId());
		
		adapter.context.startActivity(intent);
	}
}
