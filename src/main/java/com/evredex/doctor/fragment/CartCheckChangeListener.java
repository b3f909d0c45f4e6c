/*
 * Drives the cart's select-all checkbox. It marks every cart item checked or unchecked in the
 * model and refreshes the shown totals. It then sets each visible row's checkbox to match.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evredex.doctor.R;

class CartCheckChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	final CartFragment cartFragment;
	CartCheckChangeListener(CartFragment cartFragment) {
		this.cartFragment = cartFragment;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (cartFragment.cart != null) {
			cartFragment.cart.setAllChecked(isChecked);
			cartFragment.notifyContentChanged();
		} else {
			return;
		}
		// getChildCount covers only the rows currently laid out, not every item in the cart.
		int count = cartFragment.cartListView.getChildCount();
		for (int i = 0; i < count; i++) {
			View goodView = cartFragment.cartListView.getChildAt(i);

			CheckBox check = (CheckBox) goodView
					.findViewById(R.id.goods_check);
			if (check != null)
				check.setChecked(isChecked);
		}
	}
}
