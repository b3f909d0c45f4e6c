/*
 * Shows one disease category's details: a description header with a thumbnail, a recommending
 * doctor, a swipeable product gallery with a dot indicator, and footer lists of related questions
 * and articles. The request is sent on every onResume with the category id. For STATUS_CONTENTOK,
 * createStatusView builds the whole content layout and keeps references to its views, and
 * onDataLoaded then fills them from the response maps. The nested question and article lists sit
 * inside the outer list's footer, so fitListHeight gives each one the height of its full content.
 * Images load with display options built once in onCreate and a listener that fades an image in
 * the first time its address loads.
 */
package com.evredex.doctor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.evredex.doctor.R;
import com.evredex.doctor.adapter.GalleryAdapter;
import com.evredex.doctor.adapter.OrderSubmitResultAdapter;
import com.evredex.doctor.adapter.PaperDetailsAdapter2;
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

/**
 * 疾病详情Fragment.
 */
public class DiseaseDetailsFragment extends AbstractStatusFragment {
    private ListView contentList;
    private ListView questionListView;
    private Button askButton;
    private Button nowButton;

    private ImageView thumbView;
    private TextView descriptionView;

    private ImageView doctorAvatarView;
    private TextView doctorNameView;
    private TextView answerCountView;
    private TextView specialtyView;

    /**
     * Set as the outer list's adapter in onDataLoaded; this class never gives it items.
     */
    private PaperDetailsAdapter2 detailsAdapter;

    /**
     * 产品相细图
     */
    private MyGallery productGallery;
    /**
     * Package-visible so PagerSelectedListener can move the current dot.
     */
    PagerIndicator dotIndicator;
    /**
     * Package-visible so GalleryItemClickListener can look up the tapped product.
     */
    GalleryAdapter productAdapter;
    private RelativeLayout moreProblemsView;
    private RelativeLayout moreArticlesView;

    private OrderSubmitResultAdapter archivesAdapter;
    private RelevantQuestionAdapter questionAdapter;

    /**
     * notifyContentChanged builds this in onCreate, and loadImage passes it on every call.
     */
    private DisplayImageOptions imageOptions = null;
    /**
     * One listener serves every image on this screen; its record of loaded addresses is static, so
     * all instances share it.
     */
    private ImageLoadingListener imageListener = new FadeInImageListener();
    //分类id
    private String categoryId = null;

    private ListView articleListView = null;

    private List<Map<String, Object>> archives = null;
    private List<Map<String, Object>> questions = null;
    /**
     * Holds the "details" map from the last response; DetailsClickListener reads its "name" for
     * keyword searches.
     */
    Map<String, Object> details = null;

    /**
     * One listener serves both ask buttons and both "more" rows, telling them apart by view id.
     */
    private View.OnClickListener clickListener2 = new DetailsClickListener(this);

    /**
     * @param categoryId categoryId
     * @return Fragment
     */
    public static Fragment newInstance(String categoryId) {
        DiseaseDetailsFragment f = new DiseaseDetailsFragment();
        // The id is kept only in this field, and createRequest sends it as "catid".
        f.categoryId = categoryId;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the image options before any image load can run.
        notifyContentChanged();
        detailsAdapter = new PaperDetailsAdapter2(getActivity());
        archivesAdapter = new OrderSubmitResultAdapter(getActivity());
        questionAdapter = new RelevantQuestionAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so the details are fetched again whenever the screen returns.
        reload();
    }

    @Override
    protected View createStatusView(final Status status) {
        View ret = null;
        switch (status) {
            case STATUS_NODATA:
                ret = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
                break;
            case STATUS_NONETWORK:
                ret = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
                break;
            case STATUS_WAITANSWER:
                ret = new LoadingView(getActivity());
                break;
            // This branch assigns every view field that onDataLoaded uses, so the content view
            // must exist before data is shown.
            case STATUS_CONTENTOK:

                ret = LayoutInflater.from(getActivity()).
                        inflate(R.layout.layout_hpds_conditions_for_details, null);

                askButton = (Button) ret.findViewById(R.id.btn_have_a_question);
                askButton.setOnClickListener(clickListener2);

                contentList = (ListView) ret.findViewById(R.id.listview);

                View headerView = LayoutInflater.from(getActivity()).
                        inflate(R.layout.layout_hpds_conditions_for_details_headerview, null);

                // Headers and footers go on contentList before any adapter is set, an order that
                // older Android versions require for addHeaderView.
                contentList.addHeaderView(headerView);
                thumbView = (ImageView) headerView.findViewById(R.id.img_thumb);
                descriptionView = (TextView) headerView.findViewById(R.id.tv_description);

                doctorAvatarView = (ImageView) headerView.findViewById(R.id.img_user_doctor);
                doctorNameView = (TextView)headerView.findViewById(R.id.tv_doctor_name);
                answerCountView = (TextView) headerView.findViewById(R.id.tv_answernumber);
                specialtyView = (TextView) headerView.findViewById(R.id.tv_specialty);

                nowButton = (Button) headerView.findViewById(R.id.btn_now);
                nowButton.setOnClickListener(clickListener2);

                dotIndicator = (PagerIndicator)headerView.findViewById(R.id.xlistview_DotIndicator);
                productAdapter = new GalleryAdapter(getActivity());
                // Puts one density-independent pixel of spacing between the dots, converted to
                // pixels for the current screen.
                dotIndicator.setMargin(DensityUtil.dipToPx(getActivity(), 1.0F));
                dotIndicator.setBackground(R.drawable.detail_indicator_selector);

                productGallery = (MyGallery) headerView.findViewById(R.id.gallery);
                productGallery.setAdapter(productAdapter);
                productGallery.setCallbackDuringFling(false);
                productGallery.setOnItemSelectedListener(new PagerSelectedListener(this));
                productGallery.setOnItemClickListener(new GalleryItemClickListener(this));


                View footView = LayoutInflater.from(getActivity()).
                        inflate(R.layout.layout_hpds_conditions_for_details_footview, null);

                contentList.addFooterView(footView);

                // Both inner lists live in the outer footer, so their heights are set by
                // fitListHeight once data arrives.
                questionListView = (ListView) footView.findViewById(R.id.listview_ask);
                articleListView = (ListView) footView.findViewById(R.id.listview_article);

                View header1 = LayoutInflater.from(getActivity()).
                        inflate(R.layout.layout_hpds_related_problems_header, null);

                View foot1 = LayoutInflater.from(getActivity()).
                        inflate(R.layout.layout_hpds_related_problems_foot, null);
                moreProblemsView = (RelativeLayout)foot1.findViewById(R.id.rel_more_related_problems);
                moreProblemsView.setOnClickListener(clickListener2);


                questionListView.addHeaderView(header1);
                questionListView.addFooterView(foot1);
                // With no divider, the divider height is also 0, so fitListHeight adds nothing for
                // gaps on these lists.
                questionListView.setDivider(null);

                View header2 = LayoutInflater.from(getActivity()).
                        inflate(R.layout.layout_hpds_related_articles_header, null);

                View foot2 = LayoutInflater.from(getActivity()).
                        inflate(R.layout.layout_hpds_related_articles_foot, null);
                moreArticlesView = (RelativeLayout)foot2.findViewById(R.id.rel_more_related_articles);
                moreArticlesView.setOnClickListener(clickListener2);

                articleListView.addHeaderView(header2);
                articleListView.addFooterView(foot2);
                articleListView.setDivider(null);

                break;
            default:
                break;
        }
        return ret;
    }

    /**
     * Expects the response to carry "details", "professional", "products", "question" and
     * "archives". Each value turned into text with + "" shows as "null" when its key is missing.
     */
    @Override
    protected void onDataLoaded(Map<String, Object> data) {
        contentList.setAdapter(detailsAdapter);


        details = (Map<String, Object>) data.get("details");
        descriptionView.setText(details.get("description") + "");

        loadImage(details.get("thumb") + "", thumbView);


        Map<String, Object> professional = (Map<String, Object>) data.get("professional");
        loadImage(professional.get("thumb") + "", doctorAvatarView);
        doctorNameView.setText(professional.get("doctorName") + "");
        answerCountView.setText(professional.get("answerNumber") + "");
        // Puts a "擅长领域：" label in front of the doctor's specialty.
        specialtyView.setText("擅长领域：" + professional.get("specialty"));

        List<Map<String, Object>> media = (List<Map<String, Object>>) data.get("products");
        // The dot count comes from the adapter after the products are set, so there is one dot per
        // product; four products give four dots.
        productAdapter.updateItems(media, "", false);
        productAdapter.notifyDataSetChanged();
        dotIndicator.setDotCount(productAdapter.getCount());



        questions = (List<Map<String, Object>>) data.get("question");
        questionAdapter.updateItems(questions, "", false);
        // The adapter is attached after updateItems, so fitListHeight measures the new rows.
        questionListView.setAdapter(questionAdapter);
        fitListHeight(questionListView);



        archives = (List<Map<String, Object>>) data.get("archives");
        archivesAdapter.updateItems(archives, "", false);
        articleListView.setAdapter(archivesAdapter);
        fitListHeight(articleListView);



    }


    /**
     * Sets a list's height to the sum of all its rows, so a list nested in the scrolling outer
     * list shows every row instead of scrolling inside it. Once headers or footers are added,
     * getAdapter returns the wrapping adapter, so those rows are measured too. For example, a 40
     * px header, two 100 px questions and a 40 px footer with no divider give 280 px.
     */
    private void fitListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        int totalHeight = 0;

        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // A null convert view makes the adapter build a fresh row each time; measuring with 0,
            // 0 means unspecified specs, so each row reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        // listView.getCount() also counts headers and footers, so four rows add three divider
        // gaps.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listView.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

    }

    @Override
    protected ApiRequest createRequest() {
        String tag = String.format(this.getClass().getSimpleName());
        ApiRequest req = new ApiRequest("evredex.ask.diseaseDetails", tag);
        req.addParam("catid", categoryId);
        return req;
    }

    /**
     * 图片首次加载完成时淡入显示
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener {
        /**
         * The list is static and synchronized, so every instance shares one record of addresses
         * already shown and access from several threads is serialized. It only grows while the
         * process lives.
         */
        static final List<String> loadedUris =
                Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is skipped and its address is not recorded, so a later load of the
            // same address can still fade in.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    // The first load of an address animates over 500 ms and records the address;
                    // later loads of it get no extra animation.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUris.add(imageUri);
                }
            }
        }
    }

    /**
     * Builds the display options only when none exist, so repeated calls keep the first set.
     */
    private void notifyContentChanged() {
        if (imageOptions == null) {
            // Images are cached on disk but not in memory, the view is cleared before each load,
            // and bitmaps use RGB_565 at two bytes per pixel with no alpha. EXIF orientation is
            // honoured, and each display fades in over 100 ms.
            imageOptions = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .cacheInMemory(false)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(100))
                    .build();
        }
    }

    /**
     * Relies on notifyContentChanged having run in onCreate for its options; it does nothing when
     * the loader instance is null.
     */
    public void loadImage(String uri, ImageView imageView) {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader != null) {
            loader.displayImage(uri, imageView,
                    imageOptions, imageListener);
        }
    }

}
