/*
 * Lists comments on a paper, each with user name, avatar, time, message and like count, and lets
 * the user like a comment once. getView reads the like state from the shared CollectionManager by
 * comment id to pick the icon and to enable the like button. It also wires a GoodClickListener,
 * which updates both the store and the row. showLoadingDialog and dismissLoadingDialog are called
 * around the like request, and loadingDialog holds only the latest dialog shown.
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

public class PaperDetailsAdapter extends ImageListAdapter {

	public PaperDetailsAdapter(Context context) {
		super(context);
	}

	private Dialog loadingDialog;
	@Override
	protected int getDefaultImageRes() {
		return R.drawable.calssfiy_icon;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Map<String,Object> itemMap = getMap(position);
		PaperCommentViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_hpds_paper_details_adapter,
					null, false);
			holder = new PaperCommentViewHolder();
			holder.userName = (TextView) convertView
					.findViewById(R.id.tv_user_name);
			holder.avatar = (ImageView) convertView.findViewById(R.id.img_user);
			holder.message = (TextView) convertView.findViewById(R.id.tv_msg);
			holder.dateTime = (TextView) convertView.findViewById(R.id.tv_datatime);
			holder.goodCount = (TextView) convertView.findViewById(R.id.tv_collection);
			holder.goodLayout = (LinearLayout)convertView.findViewById(R.id.lay_good);
			holder.goodIcon = (ImageView)convertView.findViewById(R.id.img_good);
			convertView.setTag(holder);
		} else {
			holder = (PaperCommentViewHolder) convertView.getTag();
		}
		holder.userName.setText(itemMap.get("username")+"");
		loadImage(itemMap.get("uavatar") + "", holder.avatar);
		holder.dateTime.setText(itemMap.get("dtime")+"");
		holder.message.setText(itemMap.get("msg")+"");
		holder.goodCount.setText(itemMap.get("good")+"");
		// A non-numeric comment id throws NumberFormatException here.
		Map<String,Integer> goodMap = goodStore.getGoodState(Integer.parseInt(itemMap.get("id")+""));
		// A null state means the comment is treated as not liked: plain icon, button enabled.
		if(goodMap == null){
			holder.goodIcon.setBackgroundResource(R.drawable.img_collection);
			holder.goodLayout.setEnabled(true);
		}else{
			if(goodMap.get("good") == 0){
				holder.goodIcon.setBackgroundResource(R.drawable.img_collection);
			}
			if(goodMap.get("good") == 1){
				holder.goodIcon.setBackgroundResource(R.drawable.img_collection_zan);
			}
			holder.goodLayout.setEnabled(false);
		}
		holder.goodLayout.setOnClickListener(new GoodClickListener(PaperDetailsAdapter.this, itemMap, holder));
		return convertView;
	}

	class PaperCommentViewHolder {
		FloorView floorView;
		TextView userName;
		TextView  message;
		ImageView avatar;
		TextView dateTime;
		TextView goodCount;
		LinearLayout goodLayout;
		ImageView goodIcon;

		private PaperCommentViewHolder() {}
	}
	/**
	 * Like states are read here by getView and written by GoodClickListener and
	 * GoodResponseListener, keyed by comment id.
	 */
	CollectionManager goodStore = CollectionManager.getInstance(context);
	/**
	 * These hold the last like request and its executor; each tap overwrites them.
	 */
	RequestTask goodRequest;
	RequestExecutor goodTask;
	public void showLoadingDialog() {
		// Each call builds a new dialog and replaces the reference, so dismissLoadingDialog only
		// closes the most recent one.
		loadingDialog = new Dialog(context, R.style.my_dialog);
		LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);

		ImageView loadingIcon = (ImageView)layout.findViewById(R.id.progressbar_wait_server_answer);
		TextView tv = (TextView)layout.findViewById(R.id.btn_unbind_tips);
		tv.setText("正在请求数据，请稍候...");

		// The icon spins from 0 to 359 degrees about its own centre every 700 ms at a constant
		// speed, repeating with no end.
		RotateAnimation rotateAnimation = new RotateAnimation(0f, 359f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(700);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		rotateAnimation.setInterpolator(linearInterpolator);
		loadingIcon.setAnimation(rotateAnimation);
		rotateAnimation.start();

		loadingDialog.setContentView(layout);
		Window dialogWindow = loadingDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.x = 0;
		lp.y = 0;
		// The dialog is 80% of the screen width, and its height is that width divided by 2.618; a
		// 1080 px wide screen gives 864 by 330 px.
		lp.width = (int)(context.getResources().getDisplayMetrics().widthPixels * 0.8f);
		lp.height = (int)(lp.width / 2.618f);
		lp.alpha = 1f;

		dialogWindow.setAttributes(lp);
		loadingDialog.show();
	}


	final void dismissLoadingDialog() {
		// Does nothing if no dialog was ever shown.
		if(loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

}
