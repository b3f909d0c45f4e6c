/*
 * Lists collected goods as rows with picture, maker, name, struck-through market price, shop price
 * and size, plus an add-to-cart button. Tapping the button sends an add request for that row's
 * goods with a quantity of one and the stored session and user ids. The request runs through
 * RequestTask and RequestExecutor. AddToCartResultCallback then turns the reply into a short
 * toast.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.ApiResponse;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.Map;

/**
 * 用作：我的收藏
 */
public class MyCollectionAdapter extends ImageListAdapter {

	public MyCollectionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		Map<String, Object> map = getMap(position);
		if (view == null) {
			view = inflater.inflate(R.layout.layout_my_collection_adapter, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.tv_goods_name);
			holder.picture = (ImageView) view.findViewById(R.id.img_list_pic);
			holder.manufacturerView = (TextView) view
					.findViewById(R.id.tv_goods_manufacturer);
			holder.marketPriceView = (TextView) view
					.findViewById(R.id.tv_market_price);
			holder.shopPriceView = (TextView) view
					.findViewById(R.id.tv_shop_price);
			holder.sizeView = (TextView) view.findViewById(R.id.tv_goods_size);
			holder.addCartButton = (ImageView) view.findViewById(R.id.iv_add_cart);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		loadImage("" + map.get("goods_thumb"), holder.picture);
		holder.manufacturerView.setText("厂商：" + map.get("company"));
		holder.nameView.setText("" + map.get("goods_name"));
		holder.marketPriceView.setText("￥" + map.get("market_price"));
		// The strike-through flag is OR-ed into the paint's existing flags, so any other flags
		// stay set.
		holder.marketPriceView.getPaint().setFlags(
				holder.marketPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		holder.shopPriceView.setText("￥" + map.get("shop_price"));
		holder.sizeView.setText("规格：" + map.get("size"));
		// A fresh listener on each bind makes a recycled row add the record it now shows.
		holder.addCartButton.setOnClickListener(new AddToCartClickListener(map));
		return view;
	}

	public class ViewHolder {
		TextView nameView;
		TextView manufacturerView;
		TextView marketPriceView;
		TextView shopPriceView;
		TextView sizeView;
		ImageView picture;
		ImageView addCartButton;
	}

	@Override
	protected int getDefaultImageRes() {
		return R.drawable.ic_seckill_default;
	}
	
	private void addToCart(Map<String, Object> map) {
		// The request tag is the class's simple name.
		String tag = String.format(getClass().getSimpleName());
		ApiRequest requestParams = new ApiRequest("evredex.cart.add", tag);
		requestParams.addParam("goods_id", ""+map.get("goods_id"));
		// Quantity is always one, and source is sent as the fixed value "2".
		requestParams.addParam("goods_number", "1");
		// Session and user ids are read from AppPrefs at tap time, so they reflect whatever is
		// stored then.
		requestParams.addParam("session_id", AppPrefs.getString(context, "session_id"));
		requestParams.addParam("source", "2");
		requestParams.addParam("user_id", AppPrefs.getString(context, "user_id"));
		RequestTask submitRequest = new RequestTask(context,
				requestParams);
		RequestExecutor submitTask = new RequestExecutor(context,
				submitRequest,
				new AddToCartResultCallback());
        submitTask.execute();
	}

	class AddToCartClickListener implements OnClickListener {
		private final Map<String, Object> item;

		AddToCartClickListener(Map<String, Object> item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			addToCart(this.item);
		}

	}

	class AddToCartResultCallback implements ResponseListener {

		@Override
		public void onResponse(ResultCode resultCode, ApiResponse response) {
			// The response message is the fallback text, used when the call did not succeed or
			// when the status matches no case, e.g. 5.
			String result = response.getMessage();
			if (resultCode == ResultCode.RESP_RESULT_OK) {
				// Status must be integer text; a value like "ok" makes parseInt throw
				// NumberFormatException.
				int status = Integer.parseInt(""+response.getData().get("status"));
				// Status 1 reports success, 6 reports the goods are already in the cart, and 0, 2,
				// 3 and 4 report failure.
				switch (status) {
				case 0:
					result = "添加购物车失败!";
					break;	
				case 1:
					result = "添加到购物车成功!";
					break;		
				case 2:
					result = "添加购物车失败!";
					break;	
				case 3:
					result = "添加购物车失败!";
					break;	
				case 4:
					result = "添加购物车失败!";
					break;	
				case 6:
					result = "该商品在购物车已存在!";
					break;
				}
			}
			// The toast always shows, with either the mapped text or the response message.
			Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
		}

	}

}
