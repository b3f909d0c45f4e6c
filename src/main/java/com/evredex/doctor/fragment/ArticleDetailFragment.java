/*
 * Shows one article as a single list. A header holds the title, writer, date, counts, the like and
 * share buttons and the HTML body, fee rows follow, and a footer holds a product gallery, related
 * articles and related questions. onCreate builds the adapters and then calls the inherited
 * reload. createRequest, createStatusView and onDataLoaded override base-class hooks: they build
 * the detail request for archiveId, inflate a view per status, and fill the views. onDataLoaded
 * writes to views looked up in the STATUS_CONTENTOK branch, so that view must exist before data is
 * applied. ArticleClickListener and LikeResultListener handle clicks and like results through the
 * package-visible fields.
 */
package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evredex.doctor.R;
import com.evredex.doctor.adapter.GalleryAdapter;
import com.evredex.doctor.adapter.OrderSubmitResultAdapter;
import com.evredex.doctor.adapter.PaperDetailsAdapter2;
import com.evredex.doctor.adapter.RelevantQuestionAdapter;
import com.evredex.doctor.app.CollectionManager;
import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.MyGallery;
import com.evredex.doctor.component.MyWebView;
import com.evredex.doctor.component.PagerIndicator;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;
import com.evredex.doctor.util.DensityUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ArticleDetailFragment extends AbstractStatusFragment {
	private PaperDetailsAdapter2 feeListAdapter;
	/**
	 * Set only by newInstance and not stored in the arguments Bundle. It names the article in the
	 * request tag, the aid and vid parameters and the comments intent.
	 */
	String archiveId;
	/**
	 * articleUrl and articleTitle are set from arcInfo in onDataLoaded and read by the share
	 * branch of ArticleClickListener.
	 */
	String articleUrl;
	String articleTitle=null;
	
	private TextView titleView;
	private TextView writerView;
	private TextView pubdateView;
	private TextView commentCountView;
	private TextView extraTextView1;
	private TextView extraTextView2;
	private TextView extraTextView3;
	private TextView extraTextView4;
	private TextView extraTextView5;
	private TextView extraTextView6;
	/**
	 * Shows the goodpost count; LikeResultListener writes the incremented value here.
	 */
	TextView collectionCountView;
	private TextView allCommentsView;

	
	private ImageView extraImageView1;
	private ImageView extraImageView2;
	private ImageView extraImageView3;
	ImageView likeIconView;
	private MyGallery galleryView;
	/**
	 * dotIndicator and galleryAdapter are package-visible so the gallery listeners can read the
	 * tapped item and move the current dot.
	 */
	PagerIndicator dotIndicator;
	GalleryAdapter galleryAdapter;
	
	private ListView relatedArticlesListView;
	private ListView relatedProblemsListView;
	
	private OrderSubmitResultAdapter relatedArticlesAdapter;
	private RelevantQuestionAdapter relatedProblemsAdapter;
	
	private View relatedProblemsHeader;
	private View relatedProblemsFooter;
	
	private RelativeLayout relMoreProblems;
	private RelativeLayout relMoreArticles;
	
	/**
	 * Keeps local like records keyed by the article's int id. onDataLoaded reads them to set the
	 * button state, ArticleClickListener adds one, and LikeResultListener removes one on failure.
	 */
	CollectionManager collectionManager;
	
	/**
	 * Built lazily by the first loadImage call and reused after that.
	 */
	private DisplayImageOptions displayOptions = null;
	private ImageLoadingListener imageLoadListener = new FadeInImageListener();

	private ListView mainListView;
	private MyWebView contentWebView;
	
	LinearLayout addGoodLayout;
	private LinearLayout shareLayout;
	/**
	 * Both are replaced on each like tap and hold the request in progress.
	 */
	RequestTask likeRequest;
	RequestExecutor likeRunner;
	
	/**
	 * Replaced by each notifyContentChanged call, so dismissProgressDialog closes only the latest
	 * dialog.
	 */
	private LoadingDialog progressDialog;
	
	private List<Map<String, Object>> relatedArticles = null;
	private List<Map<String, Object>> relatedProblems = null;
	
	private ViewSwitcher viewSwitcher;

	/**
	 * The arcInfo map from the last load, null until onDataLoaded runs. LikeResultListener writes
	 * the new goodpost into it, so a later like counts up from the updated value.
	 */
	Map<String, Object> articleInfo = null;
	
	String keywords=null;
	
	private RadioButton firstRadioButton;
	private RadioButton secondRadioButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The adapters and collectionManager are set before reload so createStatusView and
		// onDataLoaded find them ready.
		feeListAdapter = new PaperDetailsAdapter2(getActivity());
		relatedArticlesAdapter = new OrderSubmitResultAdapter(getActivity());
		relatedProblemsAdapter = new RelevantQuestionAdapter(getActivity());
		
		collectionManager = CollectionManager.getInstance(getActivity());
		
		reload();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Used as the loading, empty-URI and failure image in initDisplayOptions.
	 */
	protected int getDefaultImageRes(){
		return R.drawable.calssfiy_icon;
	}
	
	@Override
	protected View createStatusView(Status status) {
		View view = null;
		
		// A status not listed here returns null.
		switch (status) {
		case STATUS_NONETWORK:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
			break;
		case STATUS_NODATA:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
			break;
		case STATUS_WAITANSWER:
			view = new LoadingView(getActivity());
			break;
		case STATUS_CONTENTOK:
			
			// Every view field used by onDataLoaded and by the click listeners is looked up in
			// this branch.
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_paper_details, null);
			
			mainListView = (ListView)view.findViewById(R.id.listview);
			
			View article_header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_paper_details_header, null);
		
			titleView = (TextView)article_header.findViewById(R.id.tv_arcinfo_title);
			writerView = (TextView)article_header.findViewById(R.id.tv_writer_name);
			pubdateView = (TextView)article_header.findViewById(R.id.tv_pubdate_time);
			commentCountView = (TextView)article_header.findViewById(R.id.tv_cnums);
			addGoodLayout = (LinearLayout)article_header.findViewById(R.id.lay_add_good);
			// One ArticleClickListener handles all five clickable views and tells them apart by
			// id.
			addGoodLayout.setOnClickListener(this.clickListener9);
			shareLayout = (LinearLayout)article_header.findViewById(R.id.lay_share);
			shareLayout.setOnClickListener(this.clickListener9);
			likeIconView = (ImageView)article_header.findViewById(R.id.img_good);
			contentWebView = (MyWebView)article_header.findViewById(R.id.web_content);
			collectionCountView = (TextView)article_header.findViewById(R.id.tv_collection);
						
			// Headers and footers are added before the setAdapter call at the end of this branch,
			// which ListView on older Android versions requires.
			mainListView.addHeaderView(article_header);

			View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_paper_details_footer, null);

			relatedArticlesListView = (ListView)footerView.findViewById(R.id.listview);
			relatedProblemsListView = (ListView)footerView.findViewById(R.id.listview_related_problems);

			dotIndicator = (PagerIndicator)footerView.findViewById(R.id.xlistview_DotIndicator);
			dotIndicator.setBackground(R.drawable.detail_indicator_selector);
			// Spaces the indicator's dots by 3 dp converted to pixels for this screen.
			dotIndicator.setMargin(DensityUtil.dipToPx(getActivity(), 3));
			galleryView = (MyGallery)footerView.findViewById(R.id.gallery);
			
			galleryAdapter = new GalleryAdapter(getActivity());
			galleryView.setAdapter(galleryAdapter);
			galleryView.setCallbackDuringFling(false);
			galleryView.setOnItemSelectedListener(new GalleryItemSelectedListener2(this));
			galleryView.setOnItemClickListener(new GalleryItemClickListener3(this));
			
			View relatedArticlesHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_articles_header, null);
			View relatedArticlesFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_articles_foot, null);
			relMoreArticles = (RelativeLayout)relatedArticlesFooterView.findViewById(R.id.rel_more_related_articles);
			relMoreArticles.setOnClickListener(this.clickListener9);
			
			relatedArticlesListView.addHeaderView(relatedArticlesHeaderView);
			relatedArticlesListView.addFooterView(relatedArticlesFooterView);
			
			// With the divider set to null, getDividerHeight returns 0, so setListViewHeight adds
			// nothing for dividers.
			relatedArticlesListView.setDivider(null);
			
			relatedProblemsHeader = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_problems_header, null);
			relatedProblemsFooter = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_problems_foot, null);
			relMoreProblems = (RelativeLayout)relatedProblemsFooter.findViewById(R.id.rel_more_related_problems);
			relMoreProblems.setOnClickListener(this.clickListener9);
			relatedProblemsListView.addHeaderView(relatedProblemsHeader);
			relatedProblemsListView.addFooterView(relatedProblemsFooter);
			
			relatedProblemsListView.setDivider(null);
			
			allCommentsView=(TextView)footerView.findViewById(R.id.tv_all_comments);
			allCommentsView.setOnClickListener(this.clickListener9);
			mainListView.addFooterView(footerView);
			mainListView.setAdapter(feeListAdapter);
			break;
		}
		
		return view;
	}

	@Override
	protected ApiRequest createRequest() {
		// The tag is the class name plus the id, e.g. "ArticleDetailFragment" + "42" gives
		// "ArticleDetailFragment42", so each article has its own tag.
		String tag = String.format(getClass().getSimpleName());
		tag = tag + this.archiveId;
		
		ApiRequest aRequest = new ApiRequest("evredex.archives.getArcDetail", tag);
		aRequest.addParam("aid", this.archiveId);
		
		return aRequest;
	}
	
	private void initDisplayOptions() {
		// Built only once; later calls keep the first options.
		if (displayOptions==null){
			displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(this.getDefaultImageRes())
			.showImageForEmptyUri(this.getDefaultImageRes())
			.showImageOnFail(this.getDefaultImageRes())
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new FadeInBitmapDisplayer(20))
			.build();
		}
	}
	
	/**
	 * Does nothing when ImageLoader.getInstance() returns null.
	 */
	public void loadImage(String url, ImageView img){
		initDisplayOptions();
		ImageLoader imageMorp = ImageLoader.getInstance();
		if (imageMorp!=null){
			imageMorp.displayImage(url, img, displayOptions, imageLoadListener);
		}		
	}
	
	/**
	 * Creates and shows a new LoadingDialog on each call, storing it so dismissProgressDialog can
	 * close it.
	 */
	public void notifyContentChanged(){
		final LayoutInflater inflater = getActivity().getLayoutInflater();
		final View dialogLayout = inflater.inflate(R.layout.layout_progress_dialog, null);
		this.progressDialog = new LoadingDialog(getActivity(), 0, 0,
				dialogLayout, R.style.waitdialog);
		progressDialog.show();
	}
	
	// Sizes the list to the summed height of its rows so it can sit inside another list
	private void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		int totalHeight = 0;
		// The adapter here is the one ListView wraps around the header and footer, so those views
		// are measured along with the rows.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so each view reports its
			// natural size.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: a 50 px header, two 80 px rows and a 40 px footer with no divider give 250 + 0
		// * (4 - 1) = 250.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listView.getCount() - 1));
		listView.setLayoutParams(params);
	}

	final void dismissProgressDialog(){
		// Does nothing before the first dialog has been shown.
		if (this.progressDialog!=null)
			this.progressDialog.dismiss();	
	}
	
	
	/**
	 * feeList is applied only when present. arcInfo must be present, and its id must parse as an
	 * int. Fields read with "" + value show the text "null" when missing, while a missing keywords
	 * entry leaves keywords null.
	 */
	@Override
	protected void onDataLoaded(Map<String, Object> ms) {
		
		// feeList is applied only when present.
		List<Map<String, Object>> ms2 = (List<Map<String, Object>>)ms.get("feeList");
		
		if (ms2!=null && !ms2.equals("")) {
			feeListAdapter.updateItems(ms2, "", false);
			
		}		
		
		// arcInfo is required; every following line reads from it.
		articleInfo=(Map<String, Object>)ms.get("arcInfo");
		
		titleView.setText(""+articleInfo.get("title"));
		articleUrl=""+articleInfo.get("arc_url");
		articleTitle=""+articleInfo.get("title");
		writerView.setText(""+articleInfo.get("writer"));
		pubdateView.setText(""+articleInfo.get("pubdate"));
		collectionCountView.setText(""+articleInfo.get("goodpost"));
		commentCountView.setText(""+articleInfo.get("cnums"));
		String tempStr=""+articleInfo.get("body");		
		
		// The body string is loaded as UTF-8 HTML with a null base URL and an empty history URL.
		contentWebView.loadDataWithBaseURL(null, tempStr, "text/html", "UTF-8", "");
		
		keywords=articleInfo.get("keywords")==null?null:articleInfo.get("keywords").toString();

		Map<String, Integer> collection;
		// Uses the same int key that ArticleClickListener adds and LikeResultListener removes.
		collection=collectionManager.getGoodRecord(Integer.parseInt(""+articleInfo.get("id")));
		// With no record the button stays enabled with the plain icon. With any record the button
		// is disabled, and a good value of 1 shows the liked icon. The good entry is unboxed for
		// the comparison, so a record must contain it.
		if(collection==null){
			likeIconView.setBackgroundResource(R.drawable.img_collection);
			addGoodLayout.setEnabled(true);
		}else{
			if (collection.get("good")==0) {
				likeIconView.setBackgroundResource(R.drawable.img_collection);
			}
			if (collection.get("good")==1) {
				likeIconView.setBackgroundResource(R.drawable.img_collection_zan);
			}
			
			addGoodLayout.setEnabled(false);
		}

		List<Map<String, Object>> galleryImageList = (List<Map<String, Object>>) ms.get("prolist");
		galleryAdapter.updateItems(galleryImageList, "", false);
		galleryAdapter.notifyDataSetChanged();
		
		// The dot count follows the adapter's count after the update.
		dotIndicator.setDotCount(galleryAdapter.getCount());
	
		relatedProblems=(List<Map<String, Object>>)ms.get("queList");
		// Each related list gets its data and adapter and is then resized to fit all its rows,
		// because both lists sit inside mainListView's footer.
		relatedProblemsAdapter.updateItems(relatedProblems, "", false);
		relatedProblemsListView.setAdapter(relatedProblemsAdapter);
		setListViewHeight(relatedProblemsListView);

		relatedArticles = (List<Map<String, Object>>) ms.get("arcList");
		relatedArticlesAdapter.updateItems(relatedArticles, "", false);
		relatedArticlesListView.setAdapter(relatedArticlesAdapter);
		setListViewHeight(relatedArticlesListView);

	}

	/**
	 * The URI list is static, so every instance shares it for the life of the process, and entries
	 * are only added. A URI gets the 500 ms fade only on its first completed load with a bitmap;
	 * later loads of that URI skip it.
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {
		
		final static List<String> displayedImageUrls = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {			
			if (loadedBitmap!=null) {
				ImageView imageView = (ImageView) view;				
				// showNoImage is 1 for a URI not yet in the list, which triggers the fade, and 0
				// for one already seen.
				int showNoImage=(displayedImageUrls.contains(imageUri)?0:1);
				if (showNoImage!=0) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImageUrls.add(imageUri);
				}	
			}
		}
	}
	
	/**
	 * archiveId is written straight into the field rather than into an arguments Bundle.
	 */
	public static Fragment newInstance(String id) {
		ArticleDetailFragment f = new ArticleDetailFragment();
		f.archiveId = id;
		return f;
	}
	
	/**
	 * Field initializers run during construction, so this listener exists before createStatusView
	 * attaches it to views.
	 */
	private View.OnClickListener clickListener9=new ArticleClickListener(this);	
	
	/**
	 * Holds a listener whose four callbacks are all empty.
	 */
	private ImageLoadingListener imageLoadingListener = new NoOpImageLoadingListener(this);
}
