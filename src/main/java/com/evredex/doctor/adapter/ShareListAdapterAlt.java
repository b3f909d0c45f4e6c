/*
 * A like-enabled list of shared articles, bound the same way as ShareListAdapter but wired to the
 * Alt listeners. Each getView fills a row from its map and sets the praise icon from the
 * favoriteManager record for the item's integer id. PraiseClickListenerAlt stores its request in
 * this adapter and calls initDisplayOptions, PraiseResponseListenerAlt later calls dismissLoading,
 * and a tap on the row goes to ThisPaperClickListenerAlt.
 */
package com.evredex.doctor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.app.CollectionManager;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.Map;

/**
 * 列表适配器
 *
 */
public class ShareListAdapterAlt extends ImageListAdapter {
	
	/**
	 * 构造方法
	 * @param context
	 */
	public ShareListAdapterAlt(Context context) {
		super(context);
	}
	
	private Dialog loadingDialog;
	
	/**
	 * Initialized after the super constructor returns, so it takes the inherited context as that
	 * constructor left it.
	 */
	CollectionManager favoriteManager = CollectionManager.getInstance(context);
	
	/**
	 * Overwritten by every praise tap, so only the latest request and executor stay referenced
	 * here.
	 */
	RequestExecutor requestExecutor;
	RequestTask request;
	
	/**
     * 获取Item视图
     */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		final Map map = getMap(position);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_hpdssharelist_adapter, null);
			
			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_litpic);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.descriptionView = (TextView) convertView.findViewById(R.id.tv_description);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_pubdate);
			holder.praiseIcon = (ImageView) convertView.findViewById(R.id.img_praise);
			holder.collectionView = (TextView) convertView.findViewById(R.id.tv_collection);
			holder.commentCountView = (TextView) convertView.findViewById(R.id.tv_comment_number);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.lay_item);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}

		loadImage("" + map.get("litpic"), holder.thumbnail);
		holder.titleView.setText("" + map.get("title"));
		holder.descriptionView.setText("" + map.get("description"));
		holder.dateView.setText("" + map.get("pubdate"));
		
		holder.collectionView.setText("" + map.get("goodpost"));
		holder.commentCountView.setText("" + map.get("feedbackNum"));
		
		// Parsing the id as an int means a row with a non-numeric id throws before its icon is
		// set.
		Map<String, Integer> info = favoriteManager.getGoodRecord(Integer.parseInt(""+map.get("id")));
		// With no record the icon is plain and enabled. With a record it is always disabled, and
		// shows the liked image only when good equals 1.
		if (info == null) {
			holder.praiseIcon.setBackgroundResource(R.drawable.img_collection);
			holder.praiseIcon.setEnabled(true);
		} else {
			// Comparing the Integer from info.get unboxes it, so a record that lacks a good entry
			// throws.
			if (info.get("good") == 0) {
				holder.praiseIcon.setBackgroundResource(R.drawable.img_collection);
			}
			if (info.get("good") == 1) {
				holder.praiseIcon.setBackgroundResource(R.drawable.img_collection_zan);
			}
			holder.praiseIcon.setEnabled(false);
		} 
		 // New listeners on every bind keep a recycled row tied to the item it currently displays.
		 holder.praiseIcon.setOnClickListener(new PraiseClickListenerAlt(this,map,holder));
		 holder.itemLayout.setOnClickListener(new ThisPaperClickListenerAlt(this, map));
		
		return convertView;
	}
	
	/**
	 * 获取默认图片资源ID
	 */
	@Override
	protected int getDefaultImageRes() {
		return R.drawable.ic_seckill_default;
	}

	/**
	 * ViewHolder
	 *
	 */
	public class ViewHolder {
		ImageView thumbnail;     //缩略图
		TextView titleView;      //标题
		TextView descriptionView;//内容
		TextView dateView;
		TextView collectionView;
		TextView commentCountView;
		RelativeLayout itemLayout;
		ImageView praiseIcon;
	}
	
/**
 * Each call creates and shows a new loading dialog with a rotating image, replacing the stored
 * reference to any previous one.
 */
public void initDisplayOptions() {
		loadingDialog = new Dialog(context, R.style.my_dialog);
		LinearLayout layout = (LinearLayout)
				LayoutInflater.from(context)
				.inflate(R.layout.layout_loading_dialog, null);
		
		ImageView imageView  = (ImageView) layout.findViewById(R.id.progressbar_wait_server_answer);
		TextView textView = (TextView) layout.findViewById(R.id.btn_unbind_tips);
		textView.setText("正在请求数据，请稍候...");
		
		// Spins from 0 to 359 degrees around the image centre, one turn per 700 ms, repeating
		// indefinitely at an even rate.
		RotateAnimation al = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		al.setDuration(700);
		al.setRepeatCount(-1);
		al.setInterpolator(new LinearInterpolator());

		imageView.setAnimation(al);
		al.start();
		
		loadingDialog.setContentView(layout);
		Window window = loadingDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;

		// The dialog is 80% of the screen width, and its height is that width over 2.618; for a
		// 720 px screen that is 576 by 220.
		lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
		lp.height = (int) (lp.width / 2.618f);
		lp.alpha = 1.0f;
		window.setAttributes(lp);
		
		loadingDialog.show();
	}
	
	/**
	 * Dismisses only the dialog last built; before any initDisplayOptions call it has no effect.
	 */
	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
}
