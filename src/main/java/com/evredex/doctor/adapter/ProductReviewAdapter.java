/*
 * Lets the user rate and comment on each goods line of one order. getView fills a row with the
 * goods name, size, maker and picture, and wires its submit button to a listener that reads the
 * row's comment text and rating when pressed. The listener builds a goodsComment request with the
 * stored user id and name, the row's goods id and the adapter's order id, and runs it through
 * RequestTask and RequestExecutor. Pictures load through the shared ImageLoader with options built
 * on first use, and each URL fades in only once.
 */
package com.evredex.doctor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProductReviewAdapter extends BaseAdapter {
	private DisplayImageOptions displayOptions = null;
	private ImageLoadingListener imageListener;

	/**
	 * These three are overwritten on each submit, so they only hold the latest request.
	 */
	RequestTask submitRequest;
	RequestExecutor submitTask;
	ApiRequest requestParams;

	private LayoutInflater inflater;
	/**
	 * Held by reference from the constructor; getCount and getView read it directly.
	 */
	List<Map<String, Object>> items;
	Context context;
	/**
	 * Sent unchanged as order_id with every review.
	 */
	String orderId = null;

	public ProductReviewAdapter(Context context, List<Map<String, Object>> items, String orderId) {
		// Each adapter gets its own listener, but the URLs it remembers sit in a static list
		// shared by all of them.
		imageListener = new FadeInImageListener();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.items = items;
		this.orderId = orderId;
	}

	@Override
	public int getCount() {
		return items.size();

	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ReviewViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.hpds_product_reviews_adapter, null);
			holder = new ReviewViewHolder();
			holder.submitButton = (Button) view.findViewById(R.id.btn_subit);
			holder.picture = (ImageView) view.findViewById(R.id.img_list_pic);
			holder.nameView = (TextView) view.findViewById(R.id.tv_goods_name);
			holder.sizeView = (TextView) view.findViewById(R.id.tv_goods_size);
			holder.vendorView = (TextView) view
					.findViewById(R.id.tv_goods_manufacturer);
			holder.ratingBar = (RatingBar)view.findViewById(R.id.img_star);
			holder.contentEdit = (EditText)view.findViewById(R.id.edt_content);
			view.setTag(holder);
		} else {
			holder = (ReviewViewHolder) view.getTag();
		}
		// Concatenation with "" makes an absent entry show as "null".
		holder.nameView.setText(items.get(position).get("goods_name") + "");
		holder.sizeView.setText("规格："+items.get(position).get("product_size") + "");
		holder.vendorView.setText("厂商："+items.get(position).get("vendor") + "");
		loadImage("" + items.get(position).get("goods_thumb"), holder.picture);
		// The listener is rebuilt per bind so a recycled row submits for the position it now shows.
		holder.submitButton.setOnClickListener(new SubmitReviewClickListener(holder, position));
		return view;
	}

	public static class ReviewViewHolder {
		Button submitButton;
		ImageView picture;
		TextView nameView;
		TextView sizeView;
		TextView vendorView;
		RatingBar ratingBar;
		EditText contentEdit;
	}

	/**
	 * Built once, on first use. Disk caching is on and memory caching off, and images are scaled
	 * exactly to the view and decoded as RGB_565. The view is cleared before each load, so a
	 * recycled row does not show its previous picture.
	 */
	private void initDisplayOptions() {
		if (this.displayOptions == null) {
			this.displayOptions = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true)
					.cacheOnDisk(true)
					.cacheInMemory(false)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true)
					.displayer(new FadeInBitmapDisplayer(100))
					.build();
		}
	}

	public void loadImage(String imageUri, ImageView targetView) {
		initDisplayOptions();
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Loading is skipped if getInstance returns null.
		if (imageLoader != null) {
			imageLoader.displayImage(imageUri, targetView, displayOptions,
					imageListener);
		}
	}

	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * Static, so one list is shared by every adapter instance and keeps each URL for as long
		 * as the class is loaded; the synchronized wrapper guards concurrent contains and add
		 * calls.
		 */
		static final List<String> loadedUrls = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// The 500 ms fade runs only the first time a URL finishes loading; later loads of
				// the same URL appear without it.
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	}
	
	class SubmitReviewClickListener implements OnClickListener {

		/**
		 * The listener keeps the holder itself, not a copy of its values, so the text and rating
		 * are read at the moment of the click.
		 */
		private final ReviewViewHolder holder;
		private final int position;
		
		SubmitReviewClickListener(ReviewViewHolder holder, int position) {	
			this.holder = holder;
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			String content = this.holder.contentEdit.getText().toString();
			// Only an exactly empty string is refused; text made of spaces is sent.
			if (content.equals("")) {
				Toast.makeText(context, "评论内容不能为空！",
						Toast.LENGTH_LONG).show();
			}else {
				String tag = String.format(ProductReviewAdapter.class
						.getSimpleName());
				String u_id = AppPrefs.getString(context, "user_id");
				String u_name = AppPrefs.getString(context, "user_name");
				requestParams = new ApiRequest("evredex.comment.goodsComment",
						tag);
				requestParams.addParam("content", content);
				requestParams.addParam("user_id", u_id);
				requestParams.addParam("user_name", u_name);
				// Position indexes items at click time, so it must still be within the list.
				requestParams.addParam("goods_id", ""+items.get(position).get("goods_id"));
				requestParams.addParam("order_id", orderId);
				// The integer part of this row's rating is sent, e.g. 3.5 stars sends "3".
				requestParams.addParam("comment_rank", String.valueOf((int) this.holder.ratingBar.getRating()));
				submitRequest = new RequestTask(context,
						requestParams);

				// Each result callback is bound to the same holder, so a successful reply clears
				// the box of whichever row that holder shows by then.
				submitTask = new RequestExecutor(context,
						submitRequest, new SubmitReviewResultCallback(this.holder));

				submitTask.execute();
			}
		}
		
	}
	
	class SubmitReviewResultCallback implements ResponseListener {

    	
		private final ReviewViewHolder holder;
		
    	SubmitReviewResultCallback(ReviewViewHolder holder) {	
			this.holder = holder;
		}
    	
		@Override
		public void onResponse(ResultCode resultCode, ApiResponse response) {
			
			// Only status "1" gives feedback: the box is cleared and the host (the context) closed.
			// Any other result is silent.
			if (resultCode == ResultCode.RESP_RESULT_OK) {
				Map<String, Object> map = response.getData();
				
			    	// A reply without a "status" entry throws on toString, and the finish call
			    	// below needs the context to be an Activity or the cast fails.
			    	if (map.get("status").toString().equals("1")) {
					Toast.makeText(context, "提交评论成功！",Toast.LENGTH_LONG).show();
					holder.contentEdit.setText("");
					((Activity)context).finish();
				}
			}
		}
    	
    }
}
