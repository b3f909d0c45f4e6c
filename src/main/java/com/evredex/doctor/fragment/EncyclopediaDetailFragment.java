/*
 * Shows the encyclopedia detail page for one type id. The page is a ListView whose header holds a
 * thumbnail, a description, a doctor card, a nested list of related articles and a drug gallery
 * with a dot indicator, and whose footer holds a nested list of related questions.
 * createStatusView builds this whole view tree for STATUS_CONTENTOK, and onDataLoaded fills it
 * from the info, doctor, arcList, prolist and quelist keys of the evredex.arctype.getArctype_info
 * response. Three listener classes in this package read the package-private fields typeId, info,
 * dotIndicator and galleryAdapter directly.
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
import com.evredex.doctor.adapter.ConsultationAdapter;
import com.evredex.doctor.adapter.GalleryAdapter;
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
 * 百科详情页
 * 
 */
public class EncyclopediaDetailFragment extends AbstractStatusFragment {
    private ListView detailListView; // 控件(百科详情列表)
    private ListView consultationListView; // 控件(健康资讯列表)
    private ListView askListView; // 控件(相关问题列表)

    private ImageView thumbImage; // 控件(百科详情头部缩略图)
    private ImageView doctorImage; // 控件(百科详情头部问诊医生头像)

    private TextView descriptionText; // 控件(百科详情顶部简介)
    private TextView doctorNameText; // 控件(百科详情顶部问诊医生姓名)
    private TextView answerCountText; // 控件(百科详情顶部问诊医生回答数)
    private TextView specialtyText; // 控件(百科详情顶部问诊医生擅长领域)
    private Button nowButton; // 控件(百科详情顶部立即问诊按钮)

    private RelativeLayout moreConsultationView; // 控件(更多健康资讯)
    private RelativeLayout moreProblemsView; // 控件(更多相关问题)

    private PaperDetailsAdapter2 drugAdapter;
    private ConsultationAdapter consultationAdapter;
    // 　常用药品
    private MyGallery gallery;
    PagerIndicator dotIndicator;
    GalleryAdapter galleryAdapter;

    private RelevantQuestionAdapter askAdapter;

    /** 图片加载相关设置 **/
    private DisplayImageOptions imageOptions = null;
    /**
     * Each fragment has its own listener, but the URIs it records are static and shared by all
     * instances.
     */
    private ImageLoadingListener imageListener = new FadeInImageListener();

    /**
     * Set only through newInstance and sent as typeid; EncyclopediaClickListener also passes it
     * on.
     */
    String typeId = null;
    /**
     * Null until onDataLoaded runs; EncyclopediaClickListener reads its typename.
     */
    Map<String, Object> info = null;
    private List<Map<String, Object>> questionList = null;

    // 百科详情页相关点击事件
    private View.OnClickListener clickListener4 = new EncyclopediaClickListener(this);

    public static Fragment newInstance(String typeId) {
        EncyclopediaDetailFragment fragment = new EncyclopediaDetailFragment();
        fragment.typeId = typeId;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds imageOptions here so that images loaded later through loadImage use them.
        notifyContentChanged();
        drugAdapter = new PaperDetailsAdapter2(getActivity());
        consultationAdapter = new ConsultationAdapter(getActivity());
        askAdapter = new RelevantQuestionAdapter(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the other fragments here, reload runs on every resume, so the detail is fetched
        // again each time the page returns to the foreground.
        reload();
    }

    @Override
    protected View createStatusView(Status status) {
        View contentView = null;
        switch (status) {
        case STATUS_NODATA:
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nodata, null);
            break;
        case STATUS_NONETWORK:
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_errinfo_nonetwork, null);
            break;
        case STATUS_WAITANSWER:
            contentView = new LoadingView(getActivity());
            break;
        case STATUS_CONTENTOK:
            // This branch wires the entire page; every view field that onDataLoaded uses is
            // assigned here, so data must not arrive before this view is built.
            contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_encyclopedia_of_details,
                    null);
            detailListView = (ListView) contentView.findViewById(R.id.listview);
            View header = LayoutInflater.from(getActivity()).inflate(
                    R.layout.layout_hpds_encyclopedia_of_details_headerview, null);
            thumbImage = (ImageView) header.findViewById(R.id.img_thumb);

            descriptionText = (TextView) header.findViewById(R.id.tv_description);

            consultationListView = (ListView) header.findViewById(R.id.listview_consultation);
            consultationListView.setAdapter(consultationAdapter);

            doctorImage = (ImageView) header.findViewById(R.id.img_user_doctor);
            doctorNameText = (TextView) header.findViewById(R.id.tv_doctor_name);
            answerCountText = (TextView) header.findViewById(R.id.tv_answernumber);
            specialtyText = (TextView) header.findViewById(R.id.tv_specialty);
            nowButton = (Button) header.findViewById(R.id.btn_now);
            nowButton.setOnClickListener(clickListener4);

            View testFooter = LayoutInflater.from(getActivity()).inflate(
                    R.layout.layout_hpds_consultation_footview, null);
            moreConsultationView = (RelativeLayout) testFooter.findViewById(R.id.rel_more_related_list);
            moreConsultationView.setOnClickListener(clickListener4);

            // The more-articles footer belongs to the nested consultation list, not to the outer
            // list.
            consultationListView.addFooterView(testFooter);
            consultationListView.setDivider(null);

            // The header and footer are added before the outer list gets its adapter in
            // onDataLoaded, the order that ListView requires on older Android versions.
            detailListView.addHeaderView(header);
            detailListView.setDivider(null);

            dotIndicator = (PagerIndicator) header.findViewById(R.id.xlistview_DotIndicator);
            galleryAdapter = new GalleryAdapter(getActivity());
            dotIndicator.setMargin(DensityUtil.dip2px(getActivity(), 1.0F));
            dotIndicator.setBackground(R.drawable.detail_indicator_selector);
  
            gallery = (MyGallery) header.findViewById(R.id.gallery);
            gallery.setAdapter(galleryAdapter);

            gallery.setCallbackDuringFling(false);
            gallery.setOnItemSelectedListener(new GalleryDotSelectListener(this));
            gallery.setOnItemClickListener(new GalleryItemClickListener2(this));

            // 相关问题底部
            View footer = LayoutInflater.from(getActivity()).inflate(
                    R.layout.layout_hpds_encyclopedia_of_details_footview, null);
            // The related-questions list sits in the outer list's footer, with its own header and
            // a footer that carries the more-questions link.
            askListView = (ListView) footer.findViewById(R.id.listview_ask);
            View askheader = LayoutInflater.from(getActivity()).inflate(
                    R.layout.layout_hpds_related_problems_header, null);
            View askfooter = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_related_problems_foot,
                    null);
            askListView.addHeaderView(askheader);
            askListView.addFooterView(askfooter);
            moreProblemsView = (RelativeLayout) askfooter.findViewById(R.id.rel_more_related_problems);
            moreProblemsView.setOnClickListener(clickListener4);

            askListView.setDivider(null);
            detailListView.addFooterView(footer);
            break;
        default:
        }
        return contentView;
    }

    @Override
    protected void onDataLoaded(Map<String, Object> data) {
        detailListView.setAdapter(drugAdapter);
        // info and doctor are expected in every response; the three lists below are each optional,
        // and a missing key leaves that section as it was.
        info = (Map<String, Object>) data.get("info");
        descriptionText.setText(info.get("description") + "");
        loadImage(info.get("litpic") + "", thumbImage);

        Map<String, Object> doctor = (Map<String, Object>) data.get("doctor");
        loadImage(doctor.get("pic") + "", doctorImage);
        doctorNameText.setText(doctor.get("username") + "");
        answerCountText.setText(doctor.get("answers") + "");
        specialtyText.setText("擅长领域：" + doctor.get("name") + "");

        List<Map<String, Object>> consultationList = (List<Map<String, Object>>) data.get("arcList");
        if (consultationList != null) {
            consultationAdapter.updateItems(consultationList, "", false);
            consultationListView.setAdapter(consultationAdapter);
            // Resized after the adapter is set, because fitListViewHeight measures rows through
            // the list's adapter.
            fitListViewHeight(consultationListView);
        }

        List<Map<String, Object>> proList = (List<Map<String, Object>>) data.get("prolist");
        if (proList != null) {
            galleryAdapter.updateItems(proList, "", false);
            galleryAdapter.notifyDataSetChanged();
            // One dot per gallery item; with 5 drugs the indicator shows dots for positions 0 to
            // 4.
            dotIndicator.setDotCount(galleryAdapter.getCount());
        }

        questionList = (List<Map<String, Object>>) data.get("quelist");
        if (questionList != null) {
            askAdapter.updateItems(questionList, "", false);
            askListView.setAdapter(askAdapter);
            fitListViewHeight(askListView);
        }
    }

    /**
     * Gives a nested ListView a fixed height equal to its content, so every row shows inside the
     * outer list without its own scrolling. It sums each row that the list's adapter reports,
     * including header and footer rows when any are attached, then adds one divider per gap: rows
     * of 80, 100 and 60 px with a 2 px divider give 240 + 2 × 2 = 244 px. Call only after
     * setAdapter.
     */
    private void fitListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // A zero spec is UNSPECIFIED, so each row reports its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    protected ApiRequest createRequest() {
        String requestTag = String.format(getClass().getSimpleName());
        ApiRequest request = new ApiRequest("evredex.arctype.getArctype_info", requestTag);
        request.addParam("typeid", typeId);
        return request;
    }

    /**
     * Builds the options once; later calls keep the existing object. Images are cached on disk but
     * not in memory, scaled exactly to the view, decoded as RGB_565 at 2 bytes per pixel, rotated
     * by their EXIF data and faded in over 100 ms, and each view is cleared before loading so a
     * reused ImageView does not show an old picture.
     */
    private void notifyContentChanged() {
        if (imageOptions == null) {
            imageOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisk(true).cacheInMemory(false)
                    .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(100)).build();
        }
    }

    /**
     * Shows the image at the URL in the view with this fragment's options and fade listener;
     * nothing happens when getInstance returns null.
     */
    public void loadImage(String goods_image_url, ImageView goods_image) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (imageLoader != null) {
            imageLoader.displayImage(goods_image_url, goods_image, this.imageOptions, this.imageListener);
        }
    }

    /**
     * Adds a 500 ms fade the first time each URI finishes loading; later completions of the same
     * URI skip it. The URI list is static and synchronized, so every fragment instance shares it
     * and concurrent callbacks can add to it.
     */
    private static class FadeInImageListener extends SimpleImageLoadingListener {
        static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Failed loads are not recorded, so a later successful load of that URI still fades.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUris.add(imageUri);
                }
            }
        }
    }
}
