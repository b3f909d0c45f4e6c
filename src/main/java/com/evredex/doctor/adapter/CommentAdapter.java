/*
 * Binds answer rows on a consultation detail screen. Each row map supplies HTML content, the
 * author, counts, the time, an avatar URL loaded through the inherited image loader, and a list of
 * user comments that FloorView draws as nested floors. The like button's look and enabled state
 * come from the support state stored in CollectionManager, and a SupportClickListener on each row
 * sends the like request. The request objects and the loading dialog are kept as fields so that
 * the click and response listeners can reach them through the adapter.
 */
package com.evredex.doctor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.app.CollectionManager;
import com.evredex.doctor.component.FloorView;
import com.evredex.doctor.component.FloorViewFactory;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.List;
import java.util.Map;

/**  
 * Description: 问诊详情页面适配器
 */
public class CommentAdapter extends ImageListAdapter {
	
	/**
	 * Set by SupportClickListener on each like; only the latest request is held.
	 */
	RequestTask request;
	RequestExecutor requestTask;
	List<Map<String, String>> comments = null;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Local record of likes keyed by answer id. getView reads it, and the like listeners write to
	 * it.
	 */
	CollectionManager favoriteManager = CollectionManager.getInstance(context);
	
	public CommentAdapter(Context context) {
		super(context);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map item = getMap(position);
		AnswerHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_hpdsask_for_details_adapter, null, false);
			holder = new AnswerHolder();
			
			holder.subFloors = ((FloorView) convertView.findViewById(R.id.sub_floors));
			holder.content = ((TextView) convertView.findViewById(R.id.tv_content));
			holder.doctorName = ((TextView) convertView.findViewById(R.id.tv_doctor_name));
			holder.commentNums = ((TextView) convertView.findViewById(R.id.tv_comment_nums));
			holder.collectionText = ((TextView) convertView.findViewById(R.id.tv_collection));
			holder.commentNumber = ((TextView) convertView.findViewById(R.id.tv_comment_number));
			holder.supportImage = ((ImageView) convertView.findViewById(R.id.img_collection_supports));
			holder.avatarImage = ((ImageView) convertView.findViewById(R.id.img_user));
			holder.timeText = ((TextView) convertView.findViewById(R.id.tv_time));
			
			convertView.setTag(holder);
		} else {
			holder = (AnswerHolder) convertView.getTag();
		}
		// The content entry must be present because it is read with toString. The other fields go
		// through string concatenation and show "null" when missing.
		holder.content.setText(Html.fromHtml(item.get("content").toString()));
		holder.doctorName.setText(item.get("author") + "");
		holder.commentNums.setText(item.get("comment_nums") + "");
		holder.collectionText.setText(item.get("supports") + "");
		holder.commentNumber.setText(item.get("supports") + "");
		holder.timeText.setText(item.get("time") + "");
		loadImage(item.get("user_face") + "", holder.avatarImage);
		comments = ((List<Map<String, String>>) item.get("user_comment"));
		// Old floor views are removed first because a reused row still carries the previous
		// answer's comments.
		holder.subFloors.removeAllViews();
		holder.subFloors.setComments(comments);
		holder.subFloors.setFactory(new FloorViewFactory());
		holder.subFloors.setBoundDrawer(context.getResources().getDrawable(R.drawable.bound));
		holder.subFloors.init();

		// The id must parse as an int. A null state means not yet liked, so the button stays
		// clickable. Any stored state disables it, with good 1 showing the liked image and good 0
		// the plain one.
		Map<String, Integer> map = favoriteManager.getSupportState(Integer.parseInt(item.get("id") + ""));
		if (map == null) {
			holder.supportImage.setBackgroundResource(R.drawable.img_collection);
			holder.supportImage.setEnabled(true);
		} else {
			if (map.get("good").intValue() == 0) {
				holder.supportImage.setBackgroundResource(R.drawable.img_collection);
			}
			if (map.get("good").intValue() == 1) {
				holder.supportImage.setBackgroundResource(R.drawable.img_collection_zan);
			}
			holder.supportImage.setEnabled(false);
		}
		// A new listener is attached on every bind, so the click always refers to this row's
		// current map and holder.
		holder.supportImage.setOnClickListener(new SupportClickListener(this, item, holder));
		
		return convertView;
	}

	private Dialog loadingDialog;

	class AnswerHolder {
		TextView content;
		FloorView subFloors;
		TextView doctorName;
		TextView commentNums;
		TextView collectionText;
		TextView commentNumber;
		TextView timeText;
		ImageView supportImage;
		ImageView avatarImage;

		private AnswerHolder() {}
	}

	@Override
	protected int getDefaultImageRes() {
		return R.drawable.calssfiy_icon;
	}

	public void showLoadingDialog() {
	     
		// Each call builds a new Dialog and overwrites the field, so dismissLoadingDialog closes
		// only the latest one.
		loadingDialog = new Dialog(context, R.style.my_dialog);
		LayoutInflater inflater = LayoutInflater.from(context);
        
	     LinearLayout ly = (LinearLayout) inflater.inflate(R.layout.layout_loading_dialog, null);
	     
	     ImageView progressView = (ImageView) ly.findViewById(R.id.progressbar_wait_server_answer);
	     TextView hintView = (TextView) ly.findViewById(R.id.btn_unbind_tips);
	     hintView.setText("正在请求数据，请稍候...");
	     
		 // Spins the progress image endlessly around its centre, one turn every 700 ms at constant
		 // speed.
		 RotateAnimation rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		 rotateAnimation.setDuration(700);
		 rotateAnimation.setRepeatCount(-1);
		 rotateAnimation.setInterpolator(new LinearInterpolator());
		 progressView.setAnimation(rotateAnimation);   //设置动画
		 rotateAnimation.start();
	     
	     loadingDialog.setContentView(ly);
	     Window window = loadingDialog.getWindow();
	     window.setGravity(Gravity.CENTER);
	     WindowManager.LayoutParams lp = window.getAttributes();
	     lp.x = 0;
	     lp.y = 0;
	     // Width is 80% of the screen and height is the width divided by 2.618. On a
	     // 1080-pixel-wide screen that gives 864 by 330 pixels.
	     lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.8f);
	     lp.height = (int) (lp.width / 2.618f);
	     lp.alpha = 1.0f;
	     window.setAttributes(lp);
	     loadingDialog.show();
	    
	   }

	/**
	 * Does nothing when no dialog has been created yet.
	 */
	final void dismissLoadingDialog(){
	     	if (loadingDialog != null)
	     		loadingDialog.dismiss();
	}
}
