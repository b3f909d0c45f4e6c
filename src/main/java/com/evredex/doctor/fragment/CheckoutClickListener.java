/*
 * Starts checkout from the cart. It gathers each checked item's cart id and quantity into a JSON
 * object and sends it in a checkout request with the user id. It then shows the fragment's
 * progress dialog, which CheckoutResponseListener later dismisses before opening order
 * confirmation.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.model.CartModel.CartGoods;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CheckoutClickListener implements View.OnClickListener {
    final CartFragment cartFragment;

    CheckoutClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

	@Override
	public void onClick(View v) {
		// Keys are cart ids and values are quantities as strings, e.g. two checked items give
		// {"11":"2","12":"1"}. A repeated cart id keeps only the last quantity put.
		JSONObject cartLists = new JSONObject();
		boolean needCheckout = false;
		try {
			List<CartGoods> goods = cartFragment.cart.getGoods();
			for (CartGoods good : goods) {
				
				if (good.isChecked()) {
					cartLists.put(good.getCartId(), ""+good.getQuantity());
					needCheckout = true;
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// With nothing checked, the user gets a short toast and no request is sent.
		if (!needCheckout) {
			Toast.makeText(cartFragment.getActivity(), "你还没有选择任何产品!", Toast.LENGTH_SHORT).show();
			return;
		}

		
		String tag = String.format(getClass().getSimpleName());
		ApiRequest checkoutRequest = new ApiRequest("evredex.order.checkout",
				tag);
		checkoutRequest.addParam("cart_lists", cartLists.toString());
		checkoutRequest.addParam("user_id",
				AppPrefs.getString(cartFragment.getActivity(), "user_id"));
		checkoutRequest.addParam("session_id", "1991");
		RequestTask requestTask = new RequestTask(
				cartFragment.getActivity(),checkoutRequest);
		RequestExecutor requestExecutor = new RequestExecutor(cartFragment.getActivity(),
				requestTask,new CheckoutResponseListener(this));
		requestExecutor.execute();
		// The dialog is shown after execute is called, and CheckoutResponseListener dismisses it
		// whatever the result code.
		cartFragment.showProgressDialog();
	}

      
}
