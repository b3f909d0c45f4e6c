/*
 * Calculates a basal metabolic rate from height, weight, age and gender strings, shows it with an
 * age- and gender-specific verdict and advice, and lists related articles and products fetched
 * from the server. newInstance stores the raw inputs, and createStatusView's content branch builds
 * the result screen and does the whole calculation from them. createRequest asks for content under
 * the keyword 代谢, and onDataLoaded fills the article list and the product gallery from the reply.
 * That gallery feeds the page-dot indicator through DotSelectedListener. ButtonClickListener
 * handles clicks, and loadImage with FadeInImageListener displays images with placeholders and a
 * one-time fade-in per URI.
 */
package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.evredex.doctor.R;
import com.evredex.doctor.adapter.GalleryAdapter;
import com.evredex.doctor.adapter.OrderSubmitResultAdapter;
import com.evredex.doctor.component.LoadingView;
import com.evredex.doctor.component.MyGallery;
import com.evredex.doctor.component.PagerIndicator;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.util.DensityUtil;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 
 *
 * 基础代谢率
 */
public class BasalMetabolismFragment extends AbstractStatusFragment {
	/**
	 * Raw strings from newInstance; height and weight must parse as double and age as int when the
	 * content view is built, or parsing throws NumberFormatException.
	 */
	private String age;
	private String gender;
	private String height;
	private String weight;
	/**
	 * Integer copy of age used to pick the age band.
	 */
	private int ageValue ;
	private GalleryAdapter galleryAdapter;
	/**
	 * Result of 231.6 / coefficient, shown with two decimals and compared against the band limits.
	 */
	private double metabolicRate = 0;



	private ListView listView;
	private OrderSubmitResultAdapter articleAdapter;
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener emptyImageListener = new EmptyImageLoadingListener(this);
	/**
	 * Passed to every loadImage call, so the fade-in-once bookkeeping is shared across this
	 * fragment's images.
	 */
	private com.nostra13.universalimageloader.core.listener.ImageLoadingListener fadeInListener = new FadeInImageListener();
	private Button slimmingButton;
	private MyGallery gallery;
	/**
	 * Receives its page count in onDataLoaded and its selected position from DotSelectedListener.
	 */
	PagerIndicator dotIndicator;
	private TextView metabolismText ;
	private TextView conditionValueView ; //状况
	private TextView suggestionsValueView; //建议
	private RelativeLayout moreArticlesLayout;
	/**
	 * Linear term built from height and weight; the rate is 231.6 divided by it.
	 */
	private double coefficient = 0;
	/**
	 * Stores the four strings as given without validating them; note the parameter order is sex,
	 * weight, height, age, which differs from the field order.
	 */
	public static Fragment newInstance(String sex, String weight, String height2, String age2) {
		BasalMetabolismFragment fragment = new BasalMetabolismFragment();
		fragment.age = age2;
		fragment.height = height2;
		fragment.weight = weight;
		fragment.gender = sex;
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		galleryAdapter = new GalleryAdapter(getActivity());
		articleAdapter = new OrderSubmitResultAdapter(getActivity());

	}
	@Override
	public void onResume() {
		super.onResume();
		reload(); // onResume的时候再重新加载一下
	}

	@Override
	protected View createStatusView(Status status) {
		View v = null;
		switch (status) {
		case STATUS_CONTENTOK:
			v = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_hpds_basel_metabolism_results, null);
			listView = (ListView) v.findViewById(R.id.listview);
			
			View headercl = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_articles_header, null);
			View footcl = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_articles_foot, null);
			this.moreArticlesLayout = (RelativeLayout) footcl.findViewById(R.id.rel_more_related_articles);
			this.moreArticlesLayout.setOnClickListener(clickListener10);
			// Header and footer are attached here, before onDataLoaded calls setAdapter, which
			// older ListView versions require.
			listView.addHeaderView(headercl);
			listView.addFooterView(footcl);
			listView.setDivider(null);
			metabolismText = (TextView)v.findViewById(R.id.tv_bmi);
			suggestionsValueView = (TextView)v.findViewById(R.id.tv_suggestions_value);
			conditionValueView = (TextView)v.findViewById(R.id.tv_condition_value);
			
			slimmingButton = (Button)v.findViewById(R.id.btn_go_to_slimming);
			// The footer and this button share one listener, which tells them apart by view id.
			slimmingButton.setOnClickListener(clickListener10);
			dotIndicator = (PagerIndicator) v.findViewById(R.id.xlistview_DotIndicator);
			dotIndicator.setBackground(R.drawable.detail_indicator_selector);
			dotIndicator.setMargin(DensityUtil.dip2px(getActivity(), 1.0f));
			gallery = (MyGallery) v.findViewById(R.id.gallery);
			gallery.setAdapter(galleryAdapter);
			// With fling callbacks off, the gallery reports a selection only once it settles, so
			// the dots move once per swipe.
			gallery.setCallbackDuringFling(false);
			gallery.setOnItemSelectedListener(new DotSelectedListener());
			
			
			
			
			
			// The "0.00" pattern always shows two decimals, e.g. 140.185219 becomes 140.19.
			DecimalFormat df = new DecimalFormat("0.00");
			double hh = Double.parseDouble(height);
			double ww = Double.parseDouble(weight);
			double aa = Double.parseDouble(age);
			
			
		    // Example: height 170 and weight 60 give 1.037 + 0.768 - 0.1529 = 1.6521.
		    coefficient = (0.0061*hh)+ (0.0128*ww)-0.1529;

		    // Continuing the example, 231.6 / 1.6521 ≈ 140.19.
		    metabolicRate = 231.60000000000002 / coefficient;
			
			metabolismText.setText(df.format(metabolicRate)+"");
			// Parsed separately as an int, so an age such as "25.5" passes the double parse above
			// but throws here.
			ageValue = Integer.valueOf(age);
			
			// Only the string "1" selects the male table; any other value uses the female table.
			// Each band yields normal for rates strictly between its limits, high above the upper
			// limit, and low otherwise. For example, a 25-year-old male with 140.19 is below 142.1
			// and is shown as low. Ages under 11 match no band and leave both text views unset.
			if(gender.equals("1")){//男
				if(ageValue >=11 && ageValue <=15){
					if(metabolicRate > 176 && metabolicRate < 215){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());
					}else if(metabolicRate > 215){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());
					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());
					}
					
				}else if (ageValue >=16 && ageValue <=17){
					if(metabolicRate > 174.1 && metabolicRate < 212.7){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());
					}else if(metabolicRate > 212.7){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());
					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());
					}
				}else if (ageValue >=18 && ageValue <=19){
					if(metabolicRate > 149.6&& metabolicRate < 182.8){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());
					}else if(metabolicRate > 182.8 ){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());
					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());
					}
				}else if (ageValue >=20 && ageValue <=30){
					if(metabolicRate > 142.1 && metabolicRate < 173.6){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 173.6){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());
					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());
					}
				}else if (ageValue >=31 && ageValue <=40){
					if(metabolicRate > 142.9 && metabolicRate < 174.5){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 174.5){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());

					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());

					}
				}else if(ageValue >=41 && ageValue <=50){
					if(metabolicRate > 138.7 && metabolicRate < 169.5){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 169.5){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());
					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());
					}
				}
				else if(ageValue >=51 ){
					if(metabolicRate > 134.2 && metabolicRate < 164.0){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 164.0){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());

					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());

					}
				}
			}else{//女
				// Female bands use the same age cut-offs as the male ones with lower limits, e.g.
				// 131.9 to 161.1 for ages 20 to 30.
				if(ageValue >=11 && ageValue <=15){
					if(metabolicRate > 155.3 && metabolicRate < 189.7){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 189.7){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());

					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());

					}
					
				}else if (ageValue >=16 && ageValue <=17){
					if(metabolicRate > 163.6 && metabolicRate < 199.8){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 199.8){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());

					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());
					}
				}else if (ageValue >=18 && ageValue <=19){
					if(metabolicRate > 138.7 && metabolicRate < 169.5){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 169.5){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());

					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());

					}
				}else if (ageValue >=20 && ageValue <=30){
					if(metabolicRate > 131.9 && metabolicRate < 161.1){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 161.1){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());

					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());

					}
				}else if (ageValue >=31 && ageValue <=40){
					if(metabolicRate > 131.8 && metabolicRate < 161.0){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 161.0){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());

					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());

					}
				}else if(ageValue >=41 && ageValue <=50){
					if(metabolicRate > 128.2 && metabolicRate < 156.6){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 156.6){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());

					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());

					}
				}
				else if(ageValue >=51 ){
					if(metabolicRate > 124.8 && metabolicRate < 152.4){
						conditionValueView.setText("正常代谢");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.normal_metabolism).toString().trim());

					}else if(metabolicRate > 152.4){
						conditionValueView.setText("代谢率偏高");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_high_metabolic_rate).toString().trim());

					}else{
						conditionValueView.setText("代谢率偏低");
						suggestionsValueView.setText(getActivity().getResources().getString(R.string.the_low_metabolic_rate).toString().trim());

					}
			}
			}
		 
		   
		
				break;
		case STATUS_NONETWORK:
			v = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nonetwork, null);
			break;
		case STATUS_NODATA:
			v = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_errinfo_nodata, null);
			break;
		// The waiting state is a LoadingView built in code instead of an inflated layout.
		case STATUS_WAITANSWER:
			LoadingView loadingView = new LoadingView(getActivity());
			v = loadingView;

			break;
		}
		return v;
	}
	/**
     * 画廊选中项变化时更新指示点
     */
    private class DotSelectedListener implements Gallery.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                long id) {

                dotIndicator.update(position);
            
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
	/**
	 * 重新布局listview 给listview设置高度。
	 */
	private void setListViewHeightByChildren(ListView listView) {
		// Fixes the list's height to the sum of its rows so it can sit fully expanded inside
		// another scrolling layout.
		int totalHeight = 0;
		ListAdapter listAdapter = listView.getAdapter();

		// Once a header or footer exists, getAdapter returns the wrapping adapter, so this loop
		// also measures the header and footer rows.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// Zero specs mean unspecified size, so each row reports its natural height.
			listItem.measure(0, 0); // 计算子项View
									// 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The divider was set to null in createStatusView, which makes getDividerHeight 0, so this
		// term adds nothing. With three 100-pixel rows plus a 40-pixel header and a 50-pixel
		// footer, the height becomes 390.
		params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
																													
		listView.setLayoutParams(params);
	}

	@Override
	protected void onDataLoaded(Map<String, Object> result) {
		// "relate_arch" holds the article list; the list gets its adapter only here and is then
		// sized to its contents.
		relatedArticles = (List<Map<String, Object>>) result.get("relate_arch");
		// 相关文章
		articleAdapter.updateItems(relatedArticles, "",false);
		listView.setAdapter(articleAdapter);
		setListViewHeightByChildren(listView);
		
		// "relate_products" feeds the gallery, and the indicator gets one dot per gallery item.
		List<Object> galleryPro = (List<Object>) result.get("relate_products");
		// 相关商品
		galleryAdapter.updateItems(galleryPro, "",false);
		galleryAdapter.notifyDataSetChanged();
		dotIndicator.setCount(galleryAdapter.getCount());
	}

	@Override
	protected ApiRequest createRequest() {
		// The tag is the class's simple name; with no format arguments, String.format returns it
		// unchanged.
		String tag = String.format(this.getClass().getSimpleName());
		ApiRequest request = new ApiRequest("evredex.product.relateArchProduct", tag);
		// The same keyword is sent by ButtonClickListener when opening the full article list.
		request.addParam("keyword", "代谢");
		return request;
	}
	/**
	 * Kept in a field after each load; reassigned on every onDataLoaded.
	 */
	private List<Map<String, Object>> relatedArticles = null;
	private DisplayImageOptions options = null;

	/**
	 * Field initializers run at construction, so this listener exists before createStatusView
	 * attaches it.
	 */
	private View.OnClickListener clickListener10 = new ButtonClickListener(this);

	/**
	 * 初始化图片显示参数
	 */
	private void initDisplayOptions() {
		// Built once on first use and reused; the default image stands in while loading, for empty
		// URIs and on failure. Images are cached in memory and on disk with a 20 ms fade.
		if (options == null)
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(getDefaultImageRes())
					.showImageForEmptyUri(getDefaultImageRes())
					.showImageOnFail(getDefaultImageRes()).cacheInMemory(true).cacheOnDisk(true)
					.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(20)).build();
	}

	/**
	 * Does nothing if the loader singleton is null.
	 */
	public void loadImage(String url, ImageView img) {
		ImageLoader loader = ImageLoader.getInstance();
		if (loader != null) {
			initDisplayOptions();
			loader.displayImage(url, img, options, fadeInListener);
		}
	}

	/**
	 * 组件ImageLoader 加载图片时的监听事件，图片首次显示时淡入
	 */
	private static class FadeInImageListener extends
			com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
		/**
		 * Static and synchronized, so it is shared by all instances and threads and remembers
		 * every URI that has faded in.
		 */
		static final List<String> displayedImageUrls = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Only the first completed load of a URI gets the 500 ms fade; later loads of the
				// same URI appear without animation.
				boolean firstDisplay = !displayedImageUrls.contains(imageUri);
				if (firstDisplay) {
					com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImageUrls.add(imageUri);
				}
			}
		}
	}

	/**
	 * Protected so a subclass can swap the placeholder used by initDisplayOptions.
	 */
	protected int getDefaultImageRes() {
		return R.drawable.calssfiy_icon;
	}
}
