package com.evredex.doctor;

import android.view.View;

/**
 * Cart screen buttons: rel_back closes it, tv_remove deletes the checked goods and tv_move moves
 * them to the favourites.
 */
class CartClickListener implements View.OnClickListener {
	final HPDSAddShoppingCartActivity activity;

	CartClickListener(HPDSAddShoppingCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_back:
			activity.finish();
			break;
		case R.id.tv_remove:
			activity.cartFragment.deleteSelectedGoods();
			break;
		case R.id.tv_move:
			activity.cartFragment.collectSelectedGoods();
			break;
		}
	}
}
