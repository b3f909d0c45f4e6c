/*
 * Routes clicks on a cart row's controls by view id. The check box reports its checked state. The
 * minus and add controls change the count stored on the shared CartItem, report it, and echo it to
 * two text views. The garbage control opens a confirmation dialog whose buttons are handled by the
 * confirm and cancel listeners, which reach the item through this object.
 */
package com.evredex.doctor.component;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.evredex.doctor.R;

class CartItemClickListener implements View.OnClickListener {

	final CartItem item;
	
	CartItemClickListener(CartItem item) {
		this.item = item;
	}

	public void onClick(View v) {
		boolean checked;
		switch (v.getId()) {
		case R.id.image_check:
			checked = ((CheckBox) v).isChecked();
			this.item.listener.onCheckedChanged(this.item.goods, checked);
			break;
		case R.id.goods_minus:
			// The count never drops below 1 here: for example 3 becomes 2, while 1 stays 1 and
			// onCountChanged still fires with 1. Only the delete confirmation sets it to 0.
			this.item.count = this.item.count > 1 ? this.item.count - 1 : 1;
			this.item.listener.onCountChanged(this.item.goods, item.count);
			this.item.numberView.setText(String.valueOf(this.item.count));
			this.item.countView.setText(String.valueOf(this.item.count));
			break;

		case R.id.goods_add_number:
			// Add has no upper bound; each click raises the count by one before the listener and
			// both text views are updated.
			this.item.count += 1;
			this.item.listener.onCountChanged(this.item.goods, item.count);
			this.item.numberView.setText(String.valueOf(this.item.count));
			this.item.countView.setText(String.valueOf(this.item.count));
			break;

		case R.id.goods_garbage:
			AlertDialog.Builder builder = new AlertDialog.Builder(this.item.context);
			builder.setMessage("确认删除吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new CartDeleteConfirmListener(this));
			builder.setNegativeButton("取消", new CartDeleteCancelListener(this));
			builder.create().show();
			break;
		}
	}
}
