/*
 * Shows the logged-in member's home page, with name, sex label, points total, rank badge and
 * avatar, plus menu rows whose taps all go to one MenuClickListener. Once the activity exists, it
 * requests user info for the stored user id through RequestExecutor, and UserInfoCallback writes
 * the result into AppPrefs. Every displayed value is read back from AppPrefs in showUserInfo, not
 * taken from the response. The avatar goes through the shared ImageLoader with options built in
 * onCreate and a listener that fades each URI in only the first time it is shown.
 */
package com.evredex.doctor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.RoundedImageView;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends Fragment {
	
	Context context = null;
	LogoutListener logoutListener;
	private ImageView rankImage;
	private Dialog unbindDialog;

	private View rootView = null;

	private ImageLoadingListener imageLoadingListener;
	private DisplayImageOptions displayOptions = null;

	/**
	 * The fade-in listener is made per instance, but the list of URIs it has shown is static, so a
	 * given avatar URI fades in only once per process.
	 */
	public HomeFragment() {
		imageLoadingListener = new AvatarFadeInListener();
	}

	protected int getLayoutResId() {
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initImageOptions();
		context = getActivity();
	}

	/**
	 * A host activity that does not implement LogoutListener is still accepted; the cast failure
	 * is caught and logoutListener stays unset.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			logoutListener = (LogoutListener) activity;
		} catch (ClassCastException e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_hpds_myhome, container,
				false);
		rootView.findViewById(R.id.lay_account_information).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rel_integral).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rel_coupon).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rel_shopping_cart).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rel_all_orders).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rel_my_collection).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rel_ask_the_encyclopedia).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rel_health_file).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rel_health_tools).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rel_health_share).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rel_more).setOnClickListener(clickListener);
		rootView.findViewById(R.id.rl_check_update).setOnClickListener(clickListener);
		return rootView;
	}

	/**
	 * Requests fresh user info only when a non-empty user id is stored; with none, no request is
	 * made.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		String jwsign = AppPrefs.getString(getActivity(),
				"user_id");
		if (jwsign != null && !jwsign.equals("")) {
			loadUserInfo(jwsign);
		}
	}

	/**
	 * Redraws from stored prefs on every resume for a logged-in user. The response from
	 * onActivityCreated only updates prefs, so the values it brings appear the next time
	 * showUserInfo runs.
	 */
	@Override
	public void onResume() {
		super.onResume();

		String jwsign = AppPrefs.getString(getActivity(),
				"user_id");
		if (jwsign != null && !jwsign.equals("")) {
			showUserInfo();
		}
	}

	private void loadUserInfo(String docter_id) {
		String tag = String.format(getClass().getSimpleName());
		ApiRequest r = new ApiRequest("evredex.Member.get_user_info", tag);
		r.addParam("user_id", docter_id);
		RequestTask t = new RequestTask(context, r);
		RequestExecutor exec = new RequestExecutor(context, t,
				new UserInfoCallback(this));
		exec.execute();
	}

	/**
	 * Makes four static calls on the update class; the last registers UpdateCallback, which
	 * receives the check's status.
	 */
	final void checkUpdate() {
		com.umeng.b.b.a(context);
		com.umeng.b.b.a(false);
		com.umeng.b.b.b(true);
		com.umeng.b.b.a(new UpdateCallback(this));
	}

	/**
	 * Manages the displaying of the avatar image to add the fade-in effect.
	 * 
	 */
	private static class AvatarFadeInListener extends SimpleImageLoadingListener {
		/**
		 * Shared by all instances and wrapped in a synchronized list so loader callbacks on any
		 * thread can check and record URIs; entries are only ever added.
		 */
		static final List<String> displayedUris = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedUris.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedUris.add(imageUri);
				}
			}
		}
	}

	private void showUserInfo() {

		TextView docter_name = (TextView) rootView
				.findViewById(R.id.tv_username);
		TextView docter_sex = (TextView) rootView.findViewById(R.id.tv_sex_name);
		TextView TotalIntegral = (TextView) rootView.findViewById(R.id.tv_useable_integral);
		
		RoundedImageView docter_img = (RoundedImageView) rootView.findViewById(R.id.img_user);

		String imgUrl = AppPrefs.getString(context, "avatar");
		displayAvatar(imgUrl,docter_img);
		
		String alias = AppPrefs.getString(context, "alias");
		String username = AppPrefs.getString(context, "user_name");

		String email = AppPrefs.getString(context, "email");

		String mobile = AppPrefs.getString(context, "mobile");
		// Picks the first non-empty of alias, user name and email; if all are empty, the stored
		// mobile value is shown as it is.
		if (alias != null && !alias.equals("")) {
			docter_name.setText(alias);
		} else if (username != null && !username.equals("")) {
			docter_name.setText(username);
		} else if (email != null && !email.equals("")) {
			docter_name.setText(email);
		} else {
			docter_name.setText(mobile);
		}

		// Codes "0", "1" and "2" map to the three labels, and any other value leaves the view's
		// previous text.
		String sex = AppPrefs.getString(context, "sex");
		if (sex.equals("0")) {
			docter_sex.setText("保密");
		} else if (sex.equals("1")) {
			docter_sex.setText("女");
		} else if (sex.equals("2")) {
			docter_sex.setText("男");
		}
		String integ = AppPrefs.getString(context, "total_integral");
		TotalIntegral.setText(integ);
		
		// member rank badge by total points, highest threshold first
		rankImage = (ImageView) rootView.findViewById(R.id.img_rank);
		// Thresholds are checked from highest down and the first match wins; for example, 12000
		// points fails 20000 and 15000 and gets rank 5, while 0 or less sets no badge.
		if(Integer.parseInt(integ) >= 20000){
			rankImage.setBackgroundResource(R.drawable.img_member_rank_7);
		}else if(Integer.parseInt(integ) >= 15000){
			rankImage.setBackgroundResource(R.drawable.img_member_rank_6);
		}else if(Integer.parseInt(integ) >= 10000){
			rankImage.setBackgroundResource(R.drawable.img_member_rank_5);
		}else if(Integer.parseInt(integ) >= 8000){
			rankImage.setBackgroundResource(R.drawable.img_member_rank_4);
		}else if(Integer.parseInt(integ) >= 5000){
			rankImage.setBackgroundResource(R.drawable.img_member_rank_3);
		}else if(Integer.parseInt(integ) >= 1000){
			rankImage.setBackgroundResource(R.drawable.img_member_rank_2);
		}else if(Integer.parseInt(integ) > 0){
			rankImage.setBackgroundResource(R.drawable.img_member_rank);
		}
	}

	private void initImageOptions() {
		if (displayOptions != null) {
			return;
		}
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(getLayoutResId())
				.showImageForEmptyUri(getLayoutResId())
				.showImageOnFail(getLayoutResId())
				.cacheInMemory().cacheOnDisc()
				.displayer(new FadeInBitmapDisplayer(20)).build();
	}

	/**
	 * Uses the shared loader with this fragment's options and fade-in listener; if getInstance
	 * returns null, the view is left unchanged.
	 */
	public void displayAvatar(String imgUri, ImageView to) {
		ImageLoader loader = ImageLoader.getInstance();
		if (loader != null) {
			loader.displayImage(imgUri, to, displayOptions,
					imageLoadingListener);
		}
	}

	public interface LogoutListener {
		void onLogout();
	}

	private View.OnClickListener clickListener = new MenuClickListener(this);

}
