/*
 * Shows one product's detail page inside the status framework of AbstractStatusFragment.
 * createRequest asks the API for the product's details, createStatusView builds the view for each
 * status, and onDataLoaded fills the views from the reply. The STATUS_CONTENTOK view must be
 * created before onDataLoaded runs, because onDataLoaded writes into views and a pager adapter
 * that only that branch assigns. Clicks go to one shared ProductDetailsClickListener and gallery
 * events go to their own handlers. productDetails is kept so those listeners can read it later.
 */
package com.evredex.doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.adapter.CommentListAdapter;
import com.evredex.doctor.adapter.GalleryAdapter;
import com.evredex.doctor.adapter.OrderSubmitResultAdapter;
import com.evredex.doctor.adapter.ProductImagePagerAdapter;
import com.evredex.doctor.adapter.RelevantQuestionAdapter;
import com.evredex.doctor.adapter.SpecificationAdapter;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.ExpandableTextView;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.MyGallery;
import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.component.PagerIndicator;
import com.evredex.doctor.component.PieChartView;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

import java.util.List;
import java.util.Map;

public class ProductDetailsFragment extends AbstractStatusFragment {

	private PieChartView pieChart;
	private MyGallery gallery;
	/**
	 * Updated by GalleryItemSelectedListener; its dot count is set from productAdapter after the
	 * data loads.
	 */
	PagerIndicator dotIndicator; // 画廊小圆点
	
	/**
	 * Holds the related products; GalleryItemClickHandler reads it to find the tapped item.
	 */
	GalleryAdapter productAdapter;
	private RelativeLayout userReviewsLayout; // 用户点评布局
	private RelativeLayout allCommentLayout; // 进入全部点评页面布局
	private RelativeLayout productDetailsLayout; // 进入商品详情布局
	private RelativeLayout relatedProblemsLayout; // 相关问题listview中脚布局，更多相关问题布局
	private RelativeLayout relatedArticlesLayout; // 相关文章listview中脚布局，更多文章布局
	private RelativeLayout relatedLayout;
	private LinearLayout containerLayout;
	private ListView askListView; // 相关问题listview
	private ListView articleListView; // 相关文章listview
	private ListView commentListView; // lisview，显示用户点评
	private OrderSubmitResultAdapter articleAdapter; // 相关文章listview的adapter
	private RelevantQuestionAdapter askAdapter; // 相关问题listview的adapter
	private CommentListAdapter commentAdapter; // listview，显示用户点评adapter
	private Button purchaseButton; // 立即购买button
	/**
	 * Set by newInstance and read again from the arguments in onCreate; sent as goods_id in the
	 * details and collect requests.
	 */
	String goodsId; // 商品ID
	private SpecificationAdapter specAdapter;

	private MyViewPager productPager;
	private com.evredex.doctor.viewpagerindicator.CirclePageIndicator pagerIndicator;
	private ProductImagePagerAdapter imagePagerAdapter;
	
	private GestureDetector gestureDetector;

	/**
	 * Read by CollectResultCallback, which switches it to the filled drawable after a successful
	 * collect.
	 */
	ImageView collectionImage; // 收藏图标
	/**
	 * collectTask and collectRequest are assigned by ProductDetailsClickListener each time a
	 * collect request is sent.
	 */
	RequestExecutor collectTask;
	RequestTask collectRequest;
	
	/**
	 * Assigned in onDataLoaded from the reply's product_details entry. The click listener reads
	 * wap_url and goods_desc from it and passes the whole map to the comments page, so those
	 * clicks need the data to have loaded.
	 */
	Map<String, Object> productDetails;
	// 商品详情顶部区域，用来填充各个域数据
	private TextView goodsNameView; // 商品名称
	private TextView specificationsView; // 商品规格
	private TextView drugSpecNameView; // 生产厂家
	private ExpandableTextView expandableDescription; // 商品的简单描述，用来接收use_to字段的值，可以展开和收起的TextView
	private RatingBar ratingBar; // 观星级显示
	private ProgressBar goodProgress; //显示好评横条
	private ProgressBar commentProgress; //显示中评横条
	private ProgressBar badReviewProgress = null; //显示差评横条
	private TextView goodRateView; // 好评率，显示在好评横条旁边
	private TextView commentRateView; // 中评率，显示在中评横条旁边
	private TextView badReviewRateView; // 差评率，显示在差评横条旁边
	private TextView extraViewP;
	private TextView extraViewQ;
	private TextView extraViewR;
	private TextView extraViewS;
	private List<Map<String, Object>> pendingList = null;
	private List<Map<String, Object>> relatedArticles = null; // 相关文章数据源
	private List<Map<String, Object>> relatedQuestions = null; // 相关问题数据源
	// 饼图所用图片颜色组
	private String[] chartColors = new String[] { "#FE9B00", "#FD3E81","#A9A9A9"};
	// 饼图所用图片比例组
	int[] chartWeights = new int[] { 20, 20, 20 };
	/**
	 * Pie chart settings applied in onDataLoaded together with chartColors, whose three colours
	 * line up with the good, neutral and bad slices in that order.
	 */
	private int chartRadius = 70;
	private int strokeWidth = 0;
	private String strokeColor = "#000000";
	private float rotateSpeed = 2;
	private String pendingKey = null;

	/**
	 * The goods id goes both into the field and into the arguments Bundle, because the system
	 * recreates fragments with the no-argument constructor and only the arguments survive.
	 */
	public static Fragment newInstance(String goodsId) {
		ProductDetailsFragment newFragment = new ProductDetailsFragment();
		newFragment.goodsId = goodsId;
		Bundle args = new Bundle();
		args.putString("goods_id", goodsId);
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Restores goodsId after such a recreation; when the arguments Bundle is null, the value
		// set directly is kept.
		if (getArguments() != null) {
			goodsId = getArguments().getString("goods_id");
		}
		super.onCreate(savedInstanceState);
		// The adapters are made before reload so that createStatusView and onDataLoaded find them
		// whenever those run.
		productAdapter = new GalleryAdapter(getActivity());
		askAdapter = new RelevantQuestionAdapter(getActivity());
		articleAdapter = new OrderSubmitResultAdapter(getActivity());
		commentAdapter = new CommentListAdapter(getActivity());

		reload();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	protected View createStatusView(Status status) {
		View contentView = null;

		switch (status) {
		case STATUS_NODATA: {
			contentView = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nodata_white, null);
			break;
		}
		case STATUS_NONETWORK: {
			contentView = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nonetwork, null);
			break;
		}
		case STATUS_WAITANSWER: {
			contentView = new LoadingView(getActivity());
			break;
		}
		// Builds the full page and binds every widget field that onDataLoaded later fills; each
		// clickable area gets the shared clickListener3.
		case STATUS_CONTENTOK: {
			contentView = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_hpdsdrugdetails_header, null);

			purchaseButton = (Button) contentView
					.findViewById(R.id.btn_purchase_of_goods);
			purchaseButton.setOnClickListener(clickListener3);

			// 顶部三大块

			imagePagerAdapter = new ProductImagePagerAdapter(
					getChildFragmentManager());

			productPager = (MyViewPager) contentView.findViewById(R.id.pager);
			// 宽高比是写死的
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)productPager.getLayoutParams();
			layoutParams.width = getResources().getDisplayMetrics().widthPixels;
			layoutParams.height = (int) (layoutParams.width * 0.694);
			productPager.setLayoutParams(layoutParams);
		

			productPager.setAdapter(imagePagerAdapter);
			productPager.setIsOpen(false);

			pagerIndicator = (com.evredex.doctor.viewpagerindicator.CirclePageIndicator) contentView.findViewById(R.id.indicator);
			pagerIndicator.setViewPager(productPager);

			goodsNameView = (TextView) contentView
					.findViewById(R.id.tv_goods_name);
			expandableDescription = (ExpandableTextView) contentView
					.findViewById(R.id.expand_text_view);
			specificationsView = (TextView) contentView
					.findViewById(R.id.tv_product_specifications);
			drugSpecNameView = (TextView) contentView
					.findViewById(R.id.tv_drug_specifications_name);

			ratingBar = (RatingBar) contentView.findViewById(R.id.img_star);

			// 全部点评显示
			goodProgress = (ProgressBar) contentView
					.findViewById(R.id.prg_good);
			// All three bars run from 0 to 100, so the integer percentages from onDataLoaded can
			// be set on them directly.
			goodProgress.setMax(100);
			commentProgress = (ProgressBar) contentView
					.findViewById(R.id.prg_comments);
			commentProgress.setMax(100);
			badReviewProgress = (ProgressBar) contentView
					.findViewById(R.id.prg_badreview);
			badReviewProgress.setMax(100);
			
			pieChart = (PieChartView) contentView.findViewById(R.id.parbar_view);
			
			goodRateView = (TextView) contentView.findViewById(R.id.tv_haopin);
			commentRateView = (TextView) contentView
					.findViewById(R.id.tv_comments);
			badReviewRateView = (TextView) contentView
					.findViewById(R.id.tv_badreview);

			productDetailsLayout = (RelativeLayout) contentView
					.findViewById(R.id.rel_product_details);
			productDetailsLayout.setOnClickListener(clickListener3);

			allCommentLayout = (RelativeLayout) contentView
					.findViewById(R.id.rel_all_comment);
			allCommentLayout.setOnClickListener(clickListener3);

			// 用户点评listview
			commentListView = (ListView) contentView
					.findViewById(R.id.listview_comment);

			View commentitem = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_hpds_comment_header, null);

			LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_hpds_comment_foot, null);

			userReviewsLayout = (RelativeLayout) commentitem
					.findViewById(R.id.rel_user_reviews);
			userReviewsLayout.setOnClickListener(clickListener3);

			// Headers and footers are added here, before onDataLoaded calls setAdapter, so the
			// ListView wraps the adapter and counts them as rows; older Android versions also
			// reject addHeaderView after setAdapter.
			commentListView.addHeaderView(commentitem); // 集成到listview中

			// With a null divider the ListView's divider height becomes zero, which also makes the
			// divider term in fitListViewHeight zero.
			commentListView.setDivider(null);

			// listView相关问题
			askListView = (ListView) contentView
					.findViewById(R.id.listview_ask);

			View relevwntquestionitem = LayoutInflater.from(getActivity())
					.inflate(R.layout.layout_hpds_related_problems_header, null);
			View relevwntquestionitemfoot = LayoutInflater
					.from(getActivity()).inflate(
							R.layout.layout_hpds_related_problems_foot, null);
			
			// The more-questions row sits in the footer view, so it is found and wired to
			// clickListener3 here rather than through contentView.
			relatedProblemsLayout = (RelativeLayout) relevwntquestionitemfoot
					.findViewById(R.id.rel_more_related_problems);
			relatedProblemsLayout.setOnClickListener(clickListener3);
			
			askListView.addHeaderView(relevwntquestionitem);
			askListView.addFooterView(relevwntquestionitemfoot);

			askListView.setDivider(null);

			// /listView相关文章

			articleListView = (ListView) contentView
					.findViewById(R.id.listview_article);

			View relevwntAriticelsitem = LayoutInflater.from(getActivity())
					.inflate(R.layout.layout_hpds_related_articles_header, null);
			
			View relevwntAriticelsitemfoot = LayoutInflater
					.from(getActivity()).inflate(
							R.layout.layout_hpds_related_articles_foot, null);
			
			relatedArticlesLayout = (RelativeLayout) relevwntAriticelsitemfoot
					.findViewById(R.id.rel_more_related_articles);
			relatedArticlesLayout.setOnClickListener(clickListener3);
			
			articleListView.addHeaderView(relevwntAriticelsitem);
			articleListView.addFooterView(relevwntAriticelsitemfoot);
			articleListView.setDivider(null);

			/*********** 下面是填充同类商品内容 **************************/
			dotIndicator = (PagerIndicator) contentView
					.findViewById(R.id.xlistview_DotIndicator);
			dotIndicator.setBackground(R.drawable.detail_indicator_selector);
			// 设置小圆点间距
			dotIndicator.setMargin(DensityUtil.dpToPx(getActivity(), 1));
			
			gallery = (MyGallery) contentView.findViewById(R.id.gallery);
			gallery.setAdapter(productAdapter);
			// Selection callbacks wait until a fling ends, so the dot indicator moves once per
			// fling instead of at each item passed.
			gallery.setCallbackDuringFling(false);
			gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
			gallery.setOnItemClickListener(new GalleryItemClickHandler(this));

			// /收藏按钮
			collectionImage = (ImageView) contentView
					.findViewById(R.id.img_collections);
			collectionImage.setOnClickListener(clickListener3);

			break;
		}
		}

		return contentView;
	}

	/**
	 * Sends a cart-add request for one unit of the given goods, with source 2 and the session and
	 * user ids stored in AppPrefs; CartAddResultCallback turns the reply into a toast.
	 */
	private void addToCart(Map<String, Object> goods) {
		String tag = String.format(getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.cart.add", tag);

		request.addParam("goods_id", "" + goods.get("goods_id"));
		request.addParam("goods_number", "1");
		request.addParam("session_id", AppPrefs.getValue(getActivity(), "session_id"));
		request.addParam("source", "2");
		request.addParam("user_id", AppPrefs.getValue(getActivity(), "user_id"));

		RequestTask cartAddTask = new RequestTask(getActivity(), request);
		RequestExecutor task = new RequestExecutor(getActivity(), cartAddTask,
				new CartAddResultCallback(this));
		task.execute();
	}

	/**
	 * Builds the product details request with caching and the progress display turned off; user_id
	 * is added only when one is stored and not empty, so signed-out users still get the details.
	 */
	@Override
	protected ApiRequest createRequest() {
		String tag = String.format(getClass().getSimpleName());
		String userId = AppPrefs.getValue(getActivity(), "user_id");
		ApiRequest request = new ApiRequest("evredex.product.getproductDetails",
				tag);
		request.setUseCache(false);
		request.setShowProgress(false);
		request.addParam("goods_id", goodsId);
		if (userId != null && !userId.equals("")) {
			request.addParam("user_id", userId);
		}
		return request;
	}

	/**
	 * Fills every widget from the reply map. The casts assume that product_details is a map and
	 * that the list entries are lists of maps, and product_details with its rank fields must be
	 * present. The four list sections are skipped when their entry is missing.
	 */
	@Override
	protected void onDataLoaded(Map<String, Object> map) {
		List<Map<String, Object>> responses = null;
		List<Map<String, Object>> userComments = null;
		List<Map<String, Object>> imgLists = null;
		productDetails = (Map<String, Object>) map.get("product_details");

		imgLists = (List<Map<String, Object>>) productDetails
				.get("img_lists");
		imagePagerAdapter.setImageList(imgLists);
		imagePagerAdapter.notifyDataSetChanged();
		
		// 商品详情顶部三个域
		goodsNameView.setText("" + productDetails.get("goods_name"));

		/* 设置商品的简单描述，用来显示use_to字段的值 */
		expandableDescription.setText("" + productDetails.get("use_to"));

		specificationsView.setText("" + productDetails.get("size"));
		drugSpecNameView.setText("" + productDetails.get("production"));

		// 观星填充
		ratingBar.setRating(Float.parseFloat("" + productDetails.get("rank")));

		// 全部点评内容填充
		if (productDetails.get("is_stow").toString().equals("0")) {// 未收藏
			collectionImage.setBackgroundResource(R.drawable.img_collections);
		} else { // 收藏
			// An already collected product gets the filled icon and stops taking clicks, so the
			// collect branch of the click listener cannot run again.
			collectionImage
					.setBackgroundResource(R.drawable.img_collection_pre);
			collectionImage.setClickable(false);
		}
		
		// Rates arrive as fractions of 1, such as 0.75; String.valueOf accepts both numbers and
		// strings before parsing.
		double goodRate = Double.parseDouble(String.valueOf(productDetails
				.get("rank_pos")));
		double midRate = Double.parseDouble(String.valueOf(productDetails
				.get("rank_mod")));
		double badRate = Double.parseDouble(String.valueOf(productDetails
				.get("rank_neg")));
		// When all rates are zero, the positive rate is shown as 1, which gives a full good slice and "好评（100%)".
		if (goodRate == 0 && midRate == 0 && badRate == 0){
			goodRate = 1;
		}

		// The *100/100 steps cancel out, so each percentage is the rate times 100 truncated toward
		// zero: 0.756 gives 75.6 and then 75, not 76.
		int goodInt = (int) ((goodRate * 100) * 100 / 100);
		int midInt = (int) ((midRate * 100) * 100 / 100);
		int badInt = (int) ((badRate * 100) * 100 / 100);
		
		// The pie takes the raw fractions, with the substituted 1 when all rates were zero.
		float[] itemsSizes = new float[]{(float) goodRate, (float) midRate, (float) badRate};
		
		pieChart.setItemsSizes(itemsSizes);
		pieChart.setItemsColors(chartColors);
		pieChart.setRotateSpeed(rotateSpeed);// 设置旋转速度
		pieChart.setRaduis(chartRadius);// 设置半径
		pieChart.setStrokeWidth(strokeWidth);// 设置画笔宽度
		pieChart.setStrokeColor(strokeColor);// 设置画笔颜色
		pieChart.setRotateWhere(-1);// 设置旋转方向
		pieChart.setSeparateDistence(15f);// 设置分离距离
		
		// The bars and labels use the truncated integers, so the shown percentages can sum to less
		// than 100: rates 0.756, 0.155 and 0.089 show as 75, 15 and 8, which total 98.
		goodProgress.setProgress(goodInt);
		commentProgress.setProgress(midInt);
		badReviewProgress.setProgress(badInt);
		goodRateView.setText("好评" + "（" + goodInt + "%)");
		commentRateView.setText("中评" + "（" + midInt + "%)");
		badReviewRateView.setText("差评" + "（" + badInt + "%)");

		// 用户点评
		userComments = (List<Map<String, Object>>) map.get("user_comment");

		// Each list section is filled only when its key is present; fitListViewHeight runs after
		// setAdapter because it measures through the adapter the ListView now holds.
		if (userComments != null) {

			commentAdapter.updateItems(userComments, "", false);
			commentListView.setAdapter(commentAdapter);

			fitListViewHeight(commentListView);

		}

		// 相关问题
		relatedQuestions = (List<Map<String, Object>>) map
				.get("relate_ask");

		if (relatedQuestions != null) {
			askAdapter.updateItems(relatedQuestions, "", false);
			askListView.setAdapter(askAdapter);
			fitListViewHeight(askListView);
		}

		// 相关文章
		relatedArticles = (List<Map<String, Object>>) map
				.get("relate_arch");

		if (relatedArticles != null) {

			articleAdapter.updateItems(relatedArticles, "", false);
			articleListView.setAdapter(articleAdapter);
			fitListViewHeight(articleListView);
		}

		// 同类产品
		responses = (List<Map<String, Object>>) map.get("relate_products");

		if (responses != null) {

			// The dot count follows the related-product count, so the dots match the items the
			// gallery pages through.
			productAdapter.updateItems(responses, "", false);
			// 画廊数据刷新
			productAdapter.notifyDataSetChanged();
			dotIndicator.setDotCount(productAdapter.getCount());
		}
		
	}

	// 根据listview 子项重新计算listview 布局
	private void fitListViewHeight(ListView listView) {
		// Because headers and footers were added, getAdapter returns the wrapping adapter, so n
		// and the loop also cover the header and footer rows.
		ListAdapter adapter = listView.getAdapter();
		int n = adapter.getCount();
		int totalHeight = 0;
		for (int i = 0; i < n; i++) {
			View listItem = adapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, letting each row take its natural height
			// regardless of the list width.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider per gap between rows; three rows with 2 px dividers add 2 × 2 = 4 px,
		// and the term is zero here since the dividers are null.
		params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * Initialised with this during construction; it only stores the reference, and the fragment's
	 * views are reached later, at click time.
	 */
	private View.OnClickListener clickListener3 = new ProductDetailsClickListener(this);

	private int pageIndex = 0;

}
