/*
 * Builds the consultation home screen from one "evredex.ask.index" response: a swipeable banner,
 * two featured articles, hot search keywords and four feature tiles. onCreate prepares the image
 * options and calls reload once. createStatusView then inflates the screen for STATUS_CONTENTOK,
 * and onDataLoaded puts "images" into the banner adapter and "news" into the article views. Clicks
 * on the search bar, the article rows and the tiles go to HomeClickListener, which reads the news,
 * keywords and intent fields kept here. Single taps on the banner reach BannerTapListener through
 * a GestureDetector handed to the pager.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evredex.doctor.HPDSDetailsWebActivity;
import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.HPDSThisPaperDetailsActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.adapter.BannerPagerAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.viewpagerindicator.PagerIndicator2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 问诊首页
 */
public class InterrogationHomeFragment extends AbstractStatusFragment {
	private MyViewPager viewPager;
	private BannerPagerAdapter adapter;
	private PagerIndicator2 indicator;
	private GestureDetector gestureDetector;

	private LinearLayout physicianVisitsLayout;// 互动问诊
	private LinearLayout exclusivePhysicianLayout;// 专属医生
	private LinearLayout drugReviewLayout;// 用药审查
	private LinearLayout healthSelfTestLayout;// 健康自测
	private RelativeLayout searchLayout; // 搜索布局
	private RelativeLayout articleOneLayout, articleTwoLayout;// 文章布局
	private TextView titleOneText, titleTwoText, previewOneText, previewTwoText;
	private ImageView iconOneView, iconTwoView;
	private int selectedIndex = 0;
	
	/**
	 * Shared by HomeClickListener and BannerTapListener; each click replaces it with a new Intent
	 * before starting the activity.
	 */
	Intent intent = null;
	// 热门关键字
	List<Map<String, Object>> keywords = null;

	// 相关新闻内容
	List<Map<String, Object>> news = null;
	// 图片显示选项
	private DisplayImageOptions imageOptions = null;

	private EditText searchEdit; // 搜索组建
	/**
	 * One listener serves every image this fragment loads, so the fade-in bookkeeping in
	 * FadeInImageListener covers all of them.
	 */
	private ImageLoadingListener fadeInListener = new InterrogationHomeFragment.FadeInImageListener();

	/**
	 * 搜索框、文章和功能按钮的点击监听
	 */
	public View.OnClickListener clickListener7 = new HomeClickListener(this);

	private ImageLoadingListener noOpListener = new NoOpImageListener(this);

	/**
	 * The same drawable is used while loading, on failure and for an empty URI.
	 */
	protected int getDefaultImageRes() {
		return R.drawable.calssfiy_icon;
	}

	public static Fragment newInstance() {
		return new InterrogationHomeFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// reload runs here rather than in onResume, so the screen is fetched once per fragment
		// instance, not on every return.
		super.onCreate(savedInstanceState);
		// 仅初始化一次
		initImageOptions();
		// 重新加载数据
		reload();
	}

	@Override
	public void onResume() {
        super.onResume();
	}

	@Override
	protected View createStatusView(Status status) {
		View statusView = null;

		switch (status) {
		case STATUS_CONTENTOK:
			// 加载布局
			statusView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_interrogation_home, null);
			// 初始化
			gestureDetector = new GestureDetector(getActivity(), new BannerTapListener());
			adapter = new BannerPagerAdapter(getChildFragmentManager());

			// 首页Banner
			viewPager = (MyViewPager) statusView.findViewById(R.id.pager);
			// The banner takes the full screen width and a height of 0.575 times that width, cut
			// down to an int: 1080 px gives 621 px and 720 px gives 414 px.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
			layoutParams.width = getResources().getDisplayMetrics().widthPixels;
			layoutParams.height = (int)(layoutParams.width * 0.575F);
			
			viewPager.setLayoutParams(layoutParams);
			viewPager.setAdapter(adapter);
			// Handing the detector to the pager is how single taps reach BannerTapListener.
			viewPager.setGestureDetector(gestureDetector);
			viewPager.setIsOpen(true);
			

			// 指示标
			indicator = (PagerIndicator2) statusView.findViewById(R.id.indicator);
			indicator.setViewPager(viewPager);
			
			
			// 搜索
			searchLayout = (RelativeLayout) statusView.findViewById(R.id.rel_search);

			// 信息
			articleOneLayout = (RelativeLayout) statusView.findViewById(R.id.rel_one);
			articleTwoLayout = (RelativeLayout) statusView.findViewById(R.id.rel_two);
			//添加点击事件
			searchLayout.setOnClickListener(clickListener7);
			// All seven clickable areas share one listener, which tells them apart by view id, so
			// these ids must match the cases in HomeClickListener.
			articleOneLayout.setOnClickListener(clickListener7);
			articleTwoLayout.setOnClickListener(clickListener7);
			// 互动问诊
			physicianVisitsLayout = (LinearLayout) statusView.findViewById(R.id.lay_physician_visits);
			// 专属医生
			exclusivePhysicianLayout = (LinearLayout) statusView.findViewById(R.id.lay_exclusive_physician);
			// 用药审查
			drugReviewLayout = (LinearLayout) statusView.findViewById(R.id.lay_drug_review);
			// 的康自测
			healthSelfTestLayout = (LinearLayout) statusView.findViewById(R.id.lay_health_self_test);
			physicianVisitsLayout.setOnClickListener(clickListener7);
			exclusivePhysicianLayout.setOnClickListener(clickListener7);
			drugReviewLayout.setOnClickListener(clickListener7);
			healthSelfTestLayout.setOnClickListener(clickListener7);

			// 找到布局中的文本框或者图片
			titleOneText = (TextView) statusView.findViewById(R.id.article_title_one);
			titleTwoText = (TextView) statusView.findViewById(R.id.article_title_two);
			previewTwoText = (TextView) statusView.findViewById(R.id.article_preview_two);
			previewOneText = (TextView) statusView.findViewById(R.id.article_preview_one);
			iconTwoView = (ImageView) statusView.findViewById(R.id.article_icon_two);//显示的图片
			iconOneView = (ImageView) statusView.findViewById(R.id.article_icon_one);
			break;
		case STATUS_NODATA:
			statusView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
			break;

		case STATUS_NONETWORK:
			statusView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
			break;

		case STATUS_WAITANSWER:
			statusView = new LoadingView(getActivity());
			break;

		default:
			break;
		}

		return statusView;
	}

	// 处理数据
	@Override
	protected void onDataLoaded(Map<String, Object> map) {
		// 数据源
		List<Map<String, Object>> items = (List<Map<String, Object>>) map.get("images");
		//适配器设置数据源
		adapter.setItems(items);
		// Notifying the adapter redraws the banner pages with the new items; the news and keyword
		// lists read next are kept in fields for HomeClickListener.
		adapter.notifyDataSetChanged();
		//最新的资讯
		news = (List<Map<String, Object>>) map.get("news");
		//设置文章1、2的标题
		titleOneText.setText(news.get(0).get("title")+"");
		// Both article slots read news[0] and news[1] directly, so the response needs at least two
		// news items; concatenating with "" shows a missing field as "null".
		titleTwoText.setText(news.get(1).get("title")+"");
		//摘要
		previewOneText.setText(news.get(0).get("description")+"");
		previewTwoText.setText(news.get(1).get("description")+"");
		//热搜关键字
		keywords=(List<Map<String,Object>>)map.get("keyword");
		//设置文章1、2的图片
		loadImage(news.get(0).get("litpic")+"",iconOneView);
		// litpic holds each article's thumbnail address, which loadImage fetches with the shared
		// options and fade-in listener.
		loadImage(news.get(1).get("litpic")+"",iconTwoView);
	}

	@Override
	protected ApiRequest createRequest() {
		String simpleName = String.format(getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.ask.index", simpleName);
		return request;
	}

	/**
	 * 仅初始化一次
	 */
	private void initImageOptions() {
		// The null check means repeated calls keep the first options object. It uses the
		// placeholder icon for loading, failure and empty URIs, caches in memory and on disk, and
		// fades in over 20 ms.
		if (imageOptions == null) {
			imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(getDefaultImageRes())
					.showImageOnFail(getDefaultImageRes()).showImageForEmptyUri(getDefaultImageRes()).cacheInMemory(true)
					.cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(20)).build();
		}
	}


	public void loadImage(String url, ImageView imageView) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The shared ImageLoader singleton displays the image asynchronously and tells
		// fadeInListener when the load completes.
		if (imageLoader != null)
			imageLoader.displayImage(url, imageView, imageOptions, fadeInListener);
	}

	private static class FadeInImageListener extends SimpleImageLoadingListener {

		/**
		 * The list is static, so URIs that have already faded in are remembered across all
		 * instances for the life of the process; entries are only ever added.
		 */
		static final List<String> shownUrls = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only the first completed load of a URI gets the 500 ms fade; later displays of
				// the same URI, for example from cache, appear without animation.
				boolean firstDisplay = !shownUrls.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					shownUrls.add(imageUri);
				}
			}
		}
	}


	/**
	 * Banner 单击事件监听类
	 */
	class BannerTapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// 获取当前显示条目的id
			int itemId = viewPager.getCurrentItem();
			// The pager's current index picks the banner item; if there is no map at that index,
			// nothing opens, but the tap is still consumed.
			Map mapItem = (Map) adapter.getMap(itemId);
			if(null != mapItem)
			{
				// Concatenation turns a missing type into "null", which falls to the last branch.
				// In every branch the item's "url" value is what gets passed: as m_url for type 1,
				// as the article id for type 2 and as goods_id otherwise.
				String type = ""+mapItem.get("type");
				if(type.equals("1")){
					intent = new Intent();
					intent.setClass(getActivity(), HPDSDetailsWebActivity.class);
					intent.putExtra("m_url", mapItem.get("url").toString());
					startActivity(intent);
				}
				else if(type.equals("2")){
					intent = new Intent();
					intent.setClass(getActivity(), HPDSThisPaperDetailsActivity.class);
					intent.putExtra("id", mapItem.get("url").toString());
					startActivity(intent);
				}else{
					intent = new Intent();
					intent.setClass(getActivity(), HPDSDrugDetailsActivity.class);
					intent.putExtra("goods_id", mapItem.get("url").toString());
					startActivity(intent);
				}
			}
			// Returning true marks the tap as handled in every case.
			return true;
		}
	}
}
