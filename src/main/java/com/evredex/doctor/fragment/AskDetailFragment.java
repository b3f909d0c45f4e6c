/*
 * Shows one question's detail page: createRequest asks for it by questionId, and onDataLoaded
 * copies the response into views that createStatusView built for the content status. The content
 * view is a list of answers. Its header shows the asker and the adopted answer, and its footer
 * holds a product gallery with a dot indicator, two related-content lists and an ask button. Small
 * listener classes get this fragment as owner and read its package-visible fields to open other
 * screens or move the indicator.
 */
package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evredex.doctor.R;
import com.evredex.doctor.adapter.CommentAdapter;
import com.evredex.doctor.adapter.GalleryAdapter;
import com.evredex.doctor.adapter.OrderSubmitResultAdapter;
import com.evredex.doctor.adapter.RelevantQuestionAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.MyGallery;
import com.evredex.doctor.component.PagerIndicator;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.util.DensityUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AskDetailFragment extends AbstractStatusFragment {
	
	private ListView askListView;
	private CommentAdapter answersAdapter;
	
	private TextView doctorNameText;
	private TextView commentNumsText;
	
	private TextView contentText;
	private TextView timeText;
	private TextView commentNumberText;
	private TextView collectionText;
	private TextView usernameText;
	private TextView ageText;
	private TextView treatmentHistoryText;//就诊经过
	private TextView treatmentHistoryDelText;//治疗经过
	private TextView conditionDescriptionText;
	private ImageView userHeaderImage;
	private ImageView genderImage;
	private Button askButton;
	
	PagerIndicator dotIndicator;//图片指示器
    /**
     * Read by GalleryItemClickListener4 to turn a tapped gallery position into its product map.
     */
    GalleryAdapter galleryAdapter;
    private MyGallery gallery; 
    
    private ListView relatedArticlesListView;
    private RelativeLayout moreRelatedArticlesLayout;
    private RelativeLayout moreRelatedProblemsLayout;
    private RelativeLayout footerLayout;
    private RelativeLayout treatmentLayout;//治疗经过布局
    private ListView relatedProblemsListView;
	
	/**
	 * Re-read from the arguments in onCreate, since a fragment the system recreates comes back
	 * through the no-argument constructor with this field unset.
	 */
	private String questionId;
	
	/**
	 * Set from the response's keyword in onDataLoaded and sent as the keyword extra by
	 * RelatedLinkClickListener; it is null before the first load.
	 */
	String keyword = null;
	
	/**
	 * The id is kept in the arguments so it survives recreation, and sent as the "id" parameter by
	 * createRequest.
	 */
	public static Fragment newInstance(String id) {
		AskDetailFragment fragment = new AskDetailFragment();
		fragment.questionId = id;
		Bundle args = new Bundle();
		args.putString("id", id);
		fragment.setArguments(args);
		return fragment;
	}
	/*
	 * 加载图片
	 */
   private DisplayImageOptions imageOptions = null;
   private ImageLoadingListener imageLoadListener = new FadeInImageListener();
   /**
    * 添加淡入效果
    */
   private static class FadeInImageListener extends SimpleImageLoadingListener {
       /**
        * Static and synchronized, so one list is shared by all instances; a URI gets the 500 ms
        * fade only the first time it completes in the process, and a null bitmap gets none.
        */
       static final List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());

       @Override
       public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
           if (loadedBitmap != null) {
               ImageView imageView = (ImageView) view;
               boolean firstDisplay = !displayedImageUris.contains(imageUri);
               if (firstDisplay) {
                   FadeInBitmapDisplayer.animate(imageView, 500);
                   displayedImageUris.add(imageUri);
               }
           }
       }
   }
   
   private List<Map<String, Object>> relatedArticles = null;
   private List<Map<String, Object>> relatedProblems = null;
   
   /**
    * 监听相关链接的点击事件
    */
   private View.OnClickListener moreClickListener = new RelatedLinkClickListener(this);
   private ImageLoadingListener imageListener = new EmptyImageListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Reading the id from the arguments lets a recreated fragment send the same request.
		if (getArguments() != null) {
			questionId = getArguments().getString("id");
		}
		super.onCreate(savedInstanceState);
		
		answersAdapter = new CommentAdapter(getActivity());
		relatedArticlesAdapter = new OrderSubmitResultAdapter(getActivity());
	    relatedProblemsAdapter = new RelevantQuestionAdapter(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// reload() from the base class runs on every resume, not only the first.
		reload();
	}
	
	/**
	 * Builds the view for the status the base class asks for, and a status with no case here gets
	 * null. Only STATUS_CONTENTOK creates the widgets that onDataLoaded writes to, so that method
	 * relies on this view existing first.
	 */
	@Override
	protected View createStatusView(Status status) {
		View view = null;
		switch(status) {
		case STATUS_CONTENTOK:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_ask_for_details, null);
			askListView = (ListView) view.findViewById(R.id.ask_listview);
			askListView.setDivider(null);
			
			// Header rows show the asker's name, age, gender icon, avatar, case history and
			// description, plus the adopted answer's author, content and time.
			View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpdsask_for_details_header, null);
			doctorNameText = (TextView) header.findViewById(R.id.tv_doctor_name);
			commentNumsText = (TextView) header.findViewById(R.id.tv_comment_nums);
			contentText = (TextView) header.findViewById(R.id.tv_content);
			timeText = (TextView) header.findViewById(R.id.tv_time);		
			commentNumberText = (TextView) header.findViewById(R.id.tv_comment_number);
			collectionText = (TextView) header.findViewById(R.id.tv_collection);//收藏
			usernameText = (TextView) header.findViewById(R.id.tv_username);//患者姓名		
			ageText = (TextView) header.findViewById(R.id.tv_age);//年龄
			treatmentHistoryDelText = (TextView) header.findViewById(R.id.tv_treatment_history_del);//治疗经过
			conditionDescriptionText = (TextView) header.findViewById(R.id.tv_condition_description_del);//病情描述
			treatmentHistoryText = (TextView) header.findViewById(R.id.tv_treatment_history);//就诊经过
			userHeaderImage = (ImageView) header.findViewById(R.id.img_user_header);
			genderImage = (ImageView) header.findViewById(R.id.img_gender);
			treatmentLayout = (RelativeLayout) header.findViewById(R.id.rel_treatment);
			// Header and footer views go on before setAdapter, since ListView before API 19
			// rejects addHeaderView once an adapter is set.
			askListView.addHeaderView(header);
			
			View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpdsask_for_details_footer, null);
			// Both nested lists sit in the outer footer; onDataLoaded fixes their heights with
			// setListViewHeightBasedOnChildren.
			relatedArticlesListView = (ListView) footer.findViewById(R.id.listview);
			relatedProblemsListView = (ListView) footer.findViewById(R.id.listview_related_problems);
			
			//相关精彩文章    header
	        View relatedArticlesHeader = LayoutInflater.from(getActivity()).inflate(
	                R.layout.layout_hpds_related_articles_header, null);  
	        //相关精彩文章    footer
	        View relatedArticlesFooter = LayoutInflater.from(getActivity()).inflate(
	                R.layout.layout_hpds_related_articles_foot, null);
	        moreRelatedArticlesLayout = (RelativeLayout)relatedArticlesFooter.findViewById(R.id.rel_more_related_articles);
	        moreRelatedArticlesLayout.setOnClickListener(moreClickListener);//相关文章更多布局   点击事件监听     
	        relatedArticlesListView.addHeaderView(relatedArticlesHeader);
	        relatedArticlesListView.addFooterView(relatedArticlesFooter);        
	        // A null divider sets the divider height to 0, which makes the divider term in
	        // setListViewHeightBasedOnChildren 0.
	        relatedArticlesListView.setDivider(null);
	        
	        //相关问题  header
	        View relatedProblemsHeader = LayoutInflater.from(getActivity()).inflate(
	                R.layout.layout_hpds_related_problems_header, null);
	        //相关问题  footer
	        View relatedProblemsFooter = LayoutInflater.from(getActivity()).inflate(
	                R.layout.layout_hpds_related_problems_foot, null);   
	        ((RelativeLayout)relatedProblemsFooter.findViewById(R.id.rel_more_related_problems)).setOnClickListener(moreClickListener);   
	        relatedProblemsListView.addHeaderView(relatedProblemsHeader);
	        relatedProblemsListView.addFooterView(relatedProblemsFooter);
	        relatedProblemsListView.setDivider(null);
	        
	        askButton = (Button)footer.findViewById(R.id.btn_have_a_question);//我要提问按钮
	        askButton.setOnClickListener(new AskButtonClickListener(this));
	        
	      //图片指示器指针
	        dotIndicator = (PagerIndicator) footer.findViewById(R.id.xlistview_DotIndicator);
	        galleryAdapter = new GalleryAdapter(getActivity());
			// Leaves a 1 dp gap between dots, converted to pixels for the screen density.
			dotIndicator.setMargin(DensityUtil.dip2px(getActivity(), 1.0F));
			dotIndicator.setBackground(R.drawable.detail_indicator_selector);
	        
	        gallery  = (MyGallery) footer.findViewById(R.id.gallery);
	        gallery.setAdapter(galleryAdapter);
	        // Selection callbacks wait until a fling stops, so the indicator jumps to the final
	        // item instead of passing through each one.
	        gallery.setCallbackDuringFling(false);  
	        // Selecting an item moves dotIndicator; tapping one opens its product through
	        // GalleryItemClickListener4.
	        gallery.setOnItemSelectedListener(new GalleryPageSelectedListener(this));
	        gallery.setOnItemClickListener(new GalleryItemClickListener4(this));
	     		        
			askListView.addFooterView(footer);
			
			askListView.setAdapter(answersAdapter);
			break;
		case STATUS_WAITANSWER:
			view = new LoadingView(getActivity());
			break;
		case STATUS_NONETWORK:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
			break;
		case STATUS_NODATA:
			view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
			break;
		}
		return view;
	}
	
	/**
	 * Fixes a list's height to the sum of its items' measured heights plus dividers, so a list
	 * nested in the outer list's footer shows all its rows. getAdapter() and getCount() include
	 * the header and footer views, so those are measured too, and the adapter must already be set.
	 * Example: a header of 40, three rows of 60 and a footer of 50 give 270 px, and with the
	 * divider set to null the divider term is 0 × 4 = 0.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {          
        ListAdapter listAdapter = listView.getAdapter();            
        int totalHeight = 0;    
        int n= listAdapter.getCount();
        for (int i = 0; i < n; i++) {           
                // listAdapter.getCount()返回数据项的数目  listAdapter.getView(i, null, listView) 讀取每一個view 讓view自己計算所佔的高度  　totalHeight 進行加總
                View listItem = listAdapter.getView(i, null, listView);         
                // measure(0, 0) passes UNSPECIFIED width and height specs, so each row reports its
                // natural size with no limit from the list.
                listItem.measure(0,0);  //計算子項View 的寬高       
                totalHeight += listItem.getMeasuredHeight();  //累加子項View 的高度           
        }     
        ViewGroup.LayoutParams params = listView.getLayoutParams();           
        // n items have n − 1 gaps between them.
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount()-1));        
        listView.setLayoutParams(params);
	}     
	
	private OrderSubmitResultAdapter relatedArticlesAdapter;
	private RelevantQuestionAdapter relatedProblemsAdapter;
	
	/**
	 * Requests the details of questionId, tagged with the simple class name; cached responses are
	 * allowed and no login is required.
	 */
	@Override
	protected ApiRequest createRequest() {
		String tag = getClass().getSimpleName();
		tag = String.format(tag);
		ApiRequest request = new ApiRequest("evredex.ask.askDetails", tag);
		request.setCacheEnabled(true);
		request.setLoginRequired(false);
		request.addParam("id", questionId);
		return request;
	}
	
	
	/**
	 * Builds the options once; the loading, empty-URI and failure states all show
	 * getDefaultImageRes(), and bitmaps are cached in memory and on disk.
	 */
	private void initImageOptions(){
		if (imageOptions==null) {
			imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(getDefaultImageRes())
            .showImageForEmptyUri(getDefaultImageRes())
            .showImageOnFail(getDefaultImageRes())
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new FadeInBitmapDisplayer(20))
            .build();
		}
	}
	
	/**
	 * Hands the URL, the target view, the shared options and the first-display fade listener to
	 * the library's singleton ImageLoader.
	 */
	public void loadImage(String url, ImageView image){
		initImageOptions();
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (imageLoader!=null) {
			imageLoader.displayImage(url, image, imageOptions, imageLoadListener);
		}
	}
	
	/**
	 * Returns 0; it is protected, so a subclass can supply the resource for the loading, empty and
	 * failure images.
	 */
	protected int getDefaultImageRes(){
		return 0;
	}
	
	/**
	 * Copies the response into the views built for STATUS_CONTENTOK. keyword, question and
	 * question.sex are read without null checks, so the response must carry them; reply,
	 * adopt_answer, arch_rel and question_rel may be missing.
	 */
	@Override
	protected void onDataLoaded(Map<String, Object> data) {
		
		keyword = data.get("keyword").toString();

		List<Object> answers = (List<Object>)data.get("reply");
		if (answers!=null&&!answers.equals("")) {
			answers.size();
			answersAdapter.updateItems(answers, "", false);
		}
		Map<String, Object> activeDoctor = (Map<String, Object>)data.get("adopt_answer");
		// Concatenating with "" shows a missing field as the text "null".
		if (activeDoctor!=null&&!activeDoctor.equals("")) {
			doctorNameText.setText(activeDoctor.get("author")+"");
			contentText.setText(activeDoctor.get("content")+"");
			timeText.setText(activeDoctor.get("adopttime")+"");
		}
		Map<String, Object> consult = (Map<String, Object>)data.get("question");
		usernameText.setText(consult.get("author")+"");
		// Example: an age of 35 reads "35岁".
		ageText.setText(consult.get("age")+"岁");
		// Only a non-empty case_history is shown; it is rendered as HTML, and only then are the
		// treatment rows made visible.
		if (consult.get("case_history")!=null&&!consult.get("case_history").toString().equals("")) {
			treatmentHistoryDelText.setText(Html.fromHtml(consult.get("case_history").toString()));
			treatmentHistoryText.setVisibility(View.VISIBLE);
			treatmentLayout.setVisibility(View.VISIBLE);
		}//治疗经过
		// A sex of "1" picks the male icon and "2" the female one; any other value leaves the icon
		// as it was.
		if (consult.get("sex").toString().equals("1")) {
			genderImage.setBackgroundResource(R.drawable.img_user_male);
		}else if (consult.get("sex").toString().equals("2")) {
			genderImage.setBackgroundResource(R.drawable.img_user_female);//性别
		}
		// user_face is the avatar URL; a missing one is passed on as the string "null".
		loadImage(consult.get("user_face")+"", userHeaderImage);//用户头像
		conditionDescriptionText.setText(consult.get("description")+"");//病情描述
		
		//相关药品
		List<Object> articles = (List<Object>)data.get("product_rel");
		// The indicator gets one dot per gallery item, e.g. 4 products give 4 dots.
		galleryAdapter.updateItems(articles, "", false);
		galleryAdapter.notifyDataSetChanged();
    	dotIndicator.setCount(galleryAdapter.getCount());
		
		relatedArticles = (List<Map<String, Object>>)data.get("arch_rel");
		// A missing arch_rel keeps the previous list. Otherwise the adapter is reattached and the
		// height recomputed, since the row count may have changed.
		if (relatedArticles != null) {
			relatedArticlesAdapter.updateItems(relatedArticles, "", false);
	        relatedArticlesListView.setAdapter(relatedArticlesAdapter);
	        setListViewHeightBasedOnChildren(relatedArticlesListView);
		}//相关文章
		
		relatedProblems = (List<Map<String, Object>>)data.get("question_rel");
		if (relatedProblems != null) {
			 relatedProblemsAdapter.updateItems(relatedProblems, "", false);
		     relatedProblemsListView.setAdapter(relatedProblemsAdapter);
		     setListViewHeightBasedOnChildren(relatedProblemsListView);
		}//相关问题
	}
	
}
