/*
 * Shows comment rows with author, avatar, time, text and like count, and lets each row be liked
 * once. Like state comes from CollectionManager, keyed by the row's id. getView restores the icon
 * and whether the like area can be tapped, and attaches a CollectClickListener. That listener and
 * GoodAddCallback use the package-visible request fields, the manager and the loading dialog
 * methods here: the dialog is shown while the request runs and dismissed on reply.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.app.CollectionManager;
import com.evredex.doctor.component.FloorView;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.Map;

public class PaperDetailsAdapter2 extends ImageListAdapter {


	RequestTask httpRequest;
	RequestExecutor requestExecutor;

	/** 加载时的等待对话框 */
	private Dialog loadingDialog;
	
	/**
	 * Field initialisers run after the superclass constructor, so context is already set here.
	 */
	CollectionManager collectionManager = CollectionManager.getInstance(context);

	public PaperDetailsAdapter2(Context context) {
		super(context);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Map map = getMap(position);
		PaperDetailsViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.layout_hpds_paper_details_adapter, null, false);
			holder = new PaperDetailsViewHolder();
			holder.userName = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			holder.userAvatar = (ImageView) convertView
					.findViewById(R.id.img_user);
			holder.content = (TextView) convertView.findViewById(R.id.tv_msg);
			holder.dateTime = (TextView) convertView
					.findViewById(R.id.tv_datatime);
			holder.goodCount = (TextView) convertView
					.findViewById(R.id.tv_collection);
			holder.goodLayout = (LinearLayout) convertView
					.findViewById(R.id.lay_good);
			holder.goodIcon = (ImageView) convertView
					.findViewById(R.id.img_good);

			convertView.setTag(holder);

		} else {

			holder = (PaperDetailsViewHolder) convertView.getTag();
		}

		holder.userName.setText("" + map.get("username"));
		loadImage("" + map.get("thumb"), holder.userAvatar);
		holder.dateTime.setText("" + map.get("dtime"));
		holder.content.setText("" + map.get("msg"));
		holder.goodCount.setText("" + map.get("good"));
		// The id is parsed from its text form; a missing or non-numeric id throws
		// NumberFormatException.
		Map<String,Integer> mapGoodState = collectionManager.getGoodState(Integer.parseInt(map.get("id")+""));
		// No stored state means the row is not liked: plain icon and a tappable area. Both are
		// reset on every bind because recycled views keep the last row's settings.
		if(mapGoodState==null){
			holder.goodIcon.setBackgroundResource(R.drawable.img_collection);
			holder.goodLayout.setEnabled(true);
		}else{
		  if(mapGoodState.get("good")==0){
			holder.goodIcon.setBackgroundResource(R.drawable.img_collection);
		  }
		  if(mapGoodState.get("good")==1){
			holder.goodIcon.setBackgroundResource(R.drawable.img_collection_zan);
		  }			
		  // Any stored state disables the area, whether good is 0 or 1, so a row cannot be liked
		  // twice.
		  holder.goodLayout.setEnabled(false);
		}
		
		holder.goodLayout.setOnClickListener(new CollectClickListener(this,
				map, holder));

		return convertView;
	}

	@Override
	protected int getDefaultImageRes() {

		return R.drawable.calssfiy_icon;
	}

	class PaperDetailsViewHolder {
		TextView userName;
		ImageView userAvatar;
		TextView content;
		TextView dateTime;
		TextView goodCount;
		LinearLayout goodLayout;
		ImageView goodIcon;
		FloorView floorView;

		private PaperDetailsViewHolder() {}
	}

	/**
	 * Creates a new dialog on every call and replaces the reference, so dismissLoadingDialog
	 * reaches only the latest one. The spinner turns from 0 to 359 degrees about its centre every
	 * 700 ms, without end.
	 */
	public void showLoadingDialog() {
		loadingDialog = new Dialog(context, R.style.my_dialog);

		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout loadView = (LinearLayout) inflater.inflate(
				R.layout.layout_loading_dialog, null);
		ImageView img = (ImageView) loadView
				.findViewById(R.id.progressbar_wait_server_answer);
		TextView textLoading = (TextView) loadView
				.findViewById(R.id.btn_unbind_tips);
		textLoading.setText("正在请求数据，请稍候...");
		RotateAnimation animation = new RotateAnimation(0, +359,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

		animation.setDuration(700);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());

		img.setAnimation(animation);
		animation.start();

		loadingDialog.setContentView(loadView);
		Window dialogWindow = loadingDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);

		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		// Size follows the screen width: a 1080 px screen gives a width of 864 px and a height of
		// 864 / 2.618 = 330 px.
		lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f); // 宽度
		lp.height = (int) (lp.width / 2.618f); // 高度
		lp.alpha = 1.0f; // 透明度
		dialogWindow.setAttributes(lp);
		loadingDialog.show();
	}

	/**
	 * Does nothing before the first showLoadingDialog; otherwise it dismisses the most recently
	 * created dialog.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

}
