/*
 * Binds the shopping cart list from a list of CartGoods. Each row shows the item's checkbox state,
 * image, name, spec, discounted price, struck-through market price and quantity. getView attaches
 * listeners for plus, minus, the checkbox and the row itself. Those listeners change the goods
 * objects directly and report through the CartCallback held here, which setGoods also fires.
 * Images load through the shared Universal Image Loader with disk caching only, and a static
 * listener fades in each URL only the first time it loads.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.model.CartModel.CartCallback;
import com.evredex.doctor.model.CartModel.CartGoods;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**  
 * Description: 购物车适配器  
 */
public class ShoppingCartAdapter extends BaseAdapter {
	
	/**
	 * Null until setGoods is called, and getCount reports zero until then. The list is held by
	 * reference, not copied.
	 */
	private List<CartGoods> goods = null;
	private DisplayImageOptions displayOptions = null;	
	/**
	 * Package-private so that the click listeners can start activities from it.
	 */
	Context context = null;
	private LayoutInflater inflater = null;
	private ImageLoadingListener imageListener = new FadeInImageListener();
	/**
	 * Package-private; the plus, minus and checkbox listeners call onCartChanged on it after each
	 * change.
	 */
	CartCallback changeListener;
	
	public ShoppingCartAdapter(Context context, CartCallback callback) {
		this.context = context;
		this.changeListener = callback;
		
		inflater = LayoutInflater.from(context);
		initDisplayOptions();
	}
	
	private void initDisplayOptions() {
		// Options are built once. Memory caching is off, and images are decoded as RGB_565 and
		// scaled exactly to the view, which uses two bytes per pixel instead of four.
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Config.RGB_565)
				.considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(100))
				.build();
		}
	}
	
	public void loadImage(String url, ImageView imageView) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader != null) {
			imageLoader.displayImage(url, imageView, displayOptions, imageListener);
		}
	}

	@Override
	public int getCount() {
		return this.goods != null ? this.goods.size() : 0;
	}
	
	public CartGoods getGoodsItem(int i) {
		return this.goods.get(i);
	}

	@Override
	public Object getItem(int i) {
		return getGoodsItem(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
	
	/**
	 * Fires the change callback at once, so a null callback passed to the constructor makes this
	 * throw. It does not call notifyDataSetChanged.
	 */
	public void setGoods(List<CartGoods> goods){
		this.goods = goods;
		changeListener.onCartChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartGoods goods = getGoodsItem(position);
		
		CartItemHolder holder ;
		int count = getCount();
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_hpds_addshopping_cart_adapter, null);
			holder = new CartItemHolder();
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_Image);//商品图片
			holder.addButton = (ImageView) convertView.findViewById(R.id.goods_add_number);//加
			holder.minusButton = (ImageView) convertView.findViewById(R.id.goods_minus);//减
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.goods_check);
			holder.goodsName = (TextView) convertView.findViewById(R.id.goods_Image_name_all);//商品名字
			holder.norms = (TextView) convertView.findViewById(R.id.goods_norms);//商品规格
			holder.count = (TextView) convertView.findViewById(R.id.goods_count);//商品数量
			holder.preferentialPrice = (TextView) convertView.findViewById(R.id.tv_preferential_price);
			holder.marketPrice = (TextView) convertView.findViewById(R.id.tv_market_value);
			holder.groupLayout = (LinearLayout) convertView.findViewById(R.id.group);
			// The group section is hidden once, when the row is created, and reused rows keep it
			// hidden.
			holder.groupLayout.setVisibility(View.GONE);
			holder.dividerLayout = (RelativeLayout) convertView.findViewById(R.id.rl_divider);
			
			convertView.setTag(holder);
		} else {
			holder = (CartItemHolder) convertView.getTag();
		}
		
		// The last row hides its divider. Every bind sets the divider, because a reused view may
		// come from another position.
		if (position == count - 1) {
			holder.dividerLayout.setVisibility(View.GONE);
		} else {
			holder.dividerLayout.setVisibility(View.VISIBLE);
		}
		
		// The strike-through flag is OR-ed in on each bind, and setting it again on a reused row
		// changes nothing.
		holder.marketPrice.getPaint().setFlags(holder.marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		boolean isCheck = goods.isSelected();
		holder.checkBox.setChecked(isCheck);
		loadImage(goods.getImageUrl(), holder.goodsImage);	
		holder.goodsName.setText(goods.getName());
		holder.norms.setText("规格：" + goods.getNorms());
		holder.preferentialPrice.setText("惠康价：￥" + goods.getShopPrice());
		holder.marketPrice.setText("￥" + goods.getMarketPrice());
		holder.count.setText(goods.getNumber() + "");
		
		// The count TextView is stored as the button's tag so the plus and minus listeners can
		// update it without looking up the row.
		holder.minusButton.setTag(holder.count);
		holder.minusButton.setOnClickListener(new MinusClickListener(this, goods));
	
		holder.addButton.setTag(holder.count);
		holder.addButton.setOnClickListener(new AddClickListener(this, goods));
	
		// This listener keeps the position, not the goods object, and looks the item up again on
		// click, so the list must not shift before the tap.
		holder.checkBox.setOnClickListener(new CheckChangeListener2(this, position));
		
		convertView.setOnClickListener(new GoodsClickListener(this, goods));
		
		return convertView;
	}
	
	public class CartItemHolder {
		CheckBox checkBox;
		LinearLayout groupLayout;
		ImageView minusButton;
		ImageView addButton;
		ImageView goodsImage;
		TextView goodsName;
		TextView preferentialPrice;
		TextView marketPrice;
		TextView norms;
		TextView count;
		RelativeLayout dividerLayout;
	}
	
	public class SelectionHolder {
		View root;
		ImageView image;
		RadioButton radio;
		TextView title;
		TextView subtitle;
	}

	private static class FadeInImageListener extends SimpleImageLoadingListener {
		
		/**
		 * Static and shared by every adapter instance, so an image fades in only the first time
		 * its URL loads in the process. Nothing here ever removes entries.
		 */
		static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
			if (loadedBitmap != null) {
				ImageView imageView = (ImageView) view;
				// A URL already in the list skips the 500 ms fade, so rebinding a row while
				// scrolling does not flash the image again.
				boolean firstDisplay = !loadedUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					loadedUrls.add(imageUri);
				}
			}
		}
	}
}
