/*
 * Handles the add, minus and delete buttons of every cart row, finding the row through the
 * CartViewHolder that CartGoodsAdapter sets as the button's tag. Quantity changes are read from
 * and written to the row's number view, its count view and its map; delete opens a confirmation
 * dialog.
 */
package com.evredex.doctor.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.evredex.doctor.R;

class CartItemClickListener implements View.OnClickListener {

    final CartGoodsAdapter adapter;
    
    CartItemClickListener(CartGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        
        CartGoodsAdapter.CartViewHolder holder = (CartGoodsAdapter.CartViewHolder) v.getTag();

        switch (v.getId()) {
            case R.id.goods_minus:
                
                // The current quantity comes from the shown text, not from the map.
                int number = Integer.valueOf(""+holder.numberView.getText());
                // The quantity never drops below 1: 3 becomes 2, while 1 stays 1.
                number = (number > 1) ? (number - 1) : 1;
                // The row's map takes the new goodsnumber too, so the next bind shows it.
                holder.countView.setText(number+"");
                holder.numberView.setText(number+"");
                holder.map.put("goodsnumber", number+"");
                break;
            case R.id.goods_add_number:

                // There is no upper bound: 9 becomes 10.
                int  number2 = Integer.valueOf(""+holder.numberView.getText()) + 1;
                holder.countView.setText(number2+"");
                holder.numberView.setText(number2+"");
                holder.map.put("goodsnumber", number2+"");
                break;
            case R.id.goods_garbage:
                
                // Built on the adapter's context; the positive and negative buttons get the two
                // delete listeners, and both are handed this listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                builder.setMessage("确认删除吗？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new CartDeleteConfirmListener(this));
                builder.setNegativeButton("取消", new CartDeleteCancelListener(this));
                builder.create().show();
                
                break;
            default:
                break;
        }
        
    }
    
}
