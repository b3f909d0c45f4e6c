/*
 * Shows the shopping cart as a status-driven fragment that reloads the cart from the server on
 * each resume. When data arrives it builds a CartModel, which feeds the list adapter and the price
 * labels. The select-all and checkout listeners, and the delete and collect actions, all work from
 * the same package-visible cart field. Delete and collect join the checked items' ids into
 * comma-separated strings and send them in a request, and a successful delete reloads the cart.
 * The cart field stays null until a response carrying a cart list arrives.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.ShoppingCartAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.model.CartModel;
import com.evredex.doctor.model.CartModel.CartCallback;
import com.evredex.doctor.model.CartModel.CartGoods;
import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.List;
import java.util.Map;

public class CartFragment extends AbstractStatusFragment implements CartCallback {
	private TextView totalPriceView;
	private TextView payPriceView;
	private ShoppingCartAdapter cartAdapter;

	/**
	 * Inflated once in onCreate and returned by createStatusView for the content status, so the
	 * same view and its listeners are reused across reloads.
	 */
	private View cartView;

	private TextView salePriceView;
	private CheckBox selectAllBox;
	private LoadingDialog progressDialog;
	private CompoundButton.OnCheckedChangeListener checkChangeListener = new CartCheckChangeListener(this);
	private View.OnClickListener submitClickListener = new CheckoutClickListener(this);
	ListView cartListView = null;
	/**
	 * Replaced with a new model on each load whose response holds a cart list.
	 */
	CartModel cart;

	public static Fragment newInstance() {
		return new CartFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		cartView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_hpds_mycart, null);
		totalPriceView = (TextView) cartView
				.findViewById(R.id.tv_total_price_value);
		payPriceView = (TextView) cartView
				.findViewById(R.id.tv_pay_price_value);
		cartView.findViewById(R.id.tv_submit).setOnClickListener(
				submitClickListener);
		salePriceView = (TextView) cartView
				.findViewById(R.id.tv_sale_pice_value);

		// The select-all listener is attached once here and acts on whatever cart is current when
		// the box toggles.
		selectAllBox = (CheckBox) cartView.findViewById(R.id.image_check);
		selectAllBox.setOnCheckedChangeListener(checkChangeListener);
		cartAdapter = new ShoppingCartAdapter(getActivity(), this);
		cartListView = (ListView) cartView.findViewById(R.id.listview);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on each resume picks up cart changes made while another screen was in front.
		reload();
	}

	@Override
	protected View createStatusView(Status status) {
		View result = null;
		// Maps each load status to a view: a spinner while waiting, the shared cart view on
		// success, and inflated error layouts for an empty cart or no network. Any other status
		// gives null.
		switch (status) {
		case STATUS_WAITANSWER:
			result = new LoadingView(getActivity());
			break;
		case STATUS_CONTENTOK:
			result = cartView;
			break;
		case STATUS_NODATA:
			result = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_cart_nogoods, null);
			break;
		case STATUS_NONETWORK:
			result = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
		default:
			break;
		}
		return result;
	}

	@Override
	protected ApiRequest createRequest() {
		// String.format with no arguments returns the simple class name unchanged, which serves as
		// the request tag.
		String tag = String.format(this.getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.Cart.get",
				tag);
		// The cart changes with every add, delete and move, so it is never served from the cache.
		request.setCacheable(false);
		// The request is tied to the user and session ids kept in AppPrefs.
		request.addParam("user_id",
				AppPrefs.getString(getActivity(), "user_id"));
		request.addParam("session_id",
				AppPrefs.getString(getActivity(), "session_id"));
		return request;
	}

	/**
	 * Each call makes a new dialog and keeps it in progressDialog for dismissProgressDialog. The
	 * checkout listener calls this right after sending its request.
	 */
	public void showProgressDialog() {
		View progressView = getActivity().getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
		progressDialog = new LoadingDialog(getActivity(), 0, 0, progressView,
				R.style.waitdialog);
		progressDialog.show();
	}

	/**
	 * Does nothing when no dialog has been shown yet.
	 */
	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDataLoaded(Map<String, Object> result) {
		// The response's cart_list entry holds one map per cart item. If it is absent, the
		// previous cart and adapter contents stay as they were.
		List<Map<String, Object>> goodsList = (List<Map<String, Object>>) result
				.get("cart_list");

		if (goodsList != null) {
			cart = new CartModel(goodsList);

			cartAdapter.setGoods(cart.getGoods());
			// The adapter is set again on every load, so the list rebinds its rows from the new
			// goods.
			cartListView.setAdapter(cartAdapter);
		}
	}

	@Override
	public void notifyContentChanged() {
		// Called through CartCallback and by the select-all listener. Both labels show the model's
		// total to two decimals, e.g. 12.5 becomes 12.50.
		totalPriceView.setText(String.format("%.2f", cart.getTotalPrice()));
		payPriceView.setText(String.format("%.2f", cart.getTotalPrice()));
	}

	public void deleteSelectedGoods() {
		// Both id lists follow cart order and end with a trailing comma. For example, checked
		// items with goods ids 5 and 9 and cart ids 11 and 12 give goods_id 5,9, and cart_id
		// 11,12,.
		StringBuffer goodsIdBuf = new StringBuffer("");
		StringBuffer cartIdBuf = new StringBuffer("");
		List<CartGoods> goods = cart.getGoods();
		int len = goods.size();
		for (int i = 0; i < len; i++) {
			CartGoods good = goods.get(i);
			if (good.isChecked()) {
				goodsIdBuf.append(good.getGoodsId()).append(",");
				cartIdBuf.append(good.getCartId()).append(",");
			}
		}
		// The two buffers grow together, so any text in them means at least one item is checked.
		// Otherwise only a short toast is shown and nothing is sent.
		if (goodsIdBuf.length() > 0 && cartIdBuf.length() > 0) {
			String tag = String.format(getClass().getSimpleName());
			ApiRequest request = new ApiRequest("evredex.cart.delete",
					tag);

			request.addParam("goods_id", goodsIdBuf.toString());
			request.addParam("cart_id", cartIdBuf.toString());
			request.addParam("user_id",
					AppPrefs.getString(getActivity(), "user_id"));

			RequestTask task = new RequestTask(getActivity(), request);
			// DeleteResponseListener reloads the cart on success, and that reload is what removes
			// the deleted rows.
			new RequestExecutor(getActivity(), task, new DeleteResponseListener(this)).execute();
		} else {
			Toast.makeText(getActivity(), "你还没有选择要删除的产品!", Toast.LENGTH_SHORT).show();
		}
	}

	public void collectSelectedGoods() {
		// Only goods ids are gathered here, each followed by a comma as in deleteSelectedGoods.
		StringBuffer recIds = new StringBuffer("");
		List<CartGoods> goods = cart.getGoods();
		int len = goods.size();
		for (int i = 0; i < len; i++) {
			CartGoods good = goods.get(i);
			if (good.isChecked()) {
				recIds.append(good.getGoodsId()).append(",");
			}
		}
		if (recIds.length() <= 0) {
			Toast.makeText(getActivity(), "你还没有选择要收藏的产品!", Toast.LENGTH_SHORT)
					.show();
		} else {
			String tag = String.format(getClass().getSimpleName());
			ApiRequest request = new ApiRequest(
					"evredex.member.collect", tag);
			request.addParam("goods_id", recIds.toString());
			request.addParam("user_id",
					AppPrefs.getString(getActivity(), "user_id"));
			RequestTask task = new RequestTask(getActivity(), request);
			new RequestExecutor(getActivity(), task, new CollectResponseListener(this)).execute();
		}
	}

}
