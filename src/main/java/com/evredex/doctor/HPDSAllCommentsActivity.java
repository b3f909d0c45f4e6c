/*
 * Shows every comment on one product. initViews reads a goods id and a serialized details map from
 * the launching intent, then sets up three comment tabs. It draws the map's positive, moderate and
 * negative rates as a pie chart, three progress bars and three labels. The tab adapter builds each
 * page from goodsId and the matching tabTypes entry, so goodsId is filled in before the pager gets
 * its adapter.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.component.PieChartView;
import com.evredex.doctor.fragment.DoctorCommentFragment;
import com.evredex.doctor.fragment.GoodsCommentFragment;
import com.evredex.doctor.fragment.GoodsCommentsFragment;
import com.evredex.doctor.view.TabPageIndicator;

import java.util.List;
import java.util.Map;

/**
 * 查看所有评论
 */
public class HPDSAllCommentsActivity extends BaseActivity2 {

	private RelativeLayout backLayout;
	
	/** 主内容ViewPager(滑动切换Tab页) */
	private MyViewPager viewPager;
	/** Tab */
	private String[] tabTitles = new String[] { "用户点评", "药师点评", "医师点评" };
	/** 当前Tab页的Fragment */
	private Fragment currentFragment;
	
	private FragmentPagerAdapter pagerAdapter = null;
	/**
	 * Matched to tabTitles by index; each entry is passed as the type argument to the fragment for
	 * that tab.
	 */
	private String[] tabTypes = new String[] { "7", "1", "2" };

	private String goodsId = null;

	/** 商品 */
	private Map<String, Object> productDetails = null;
	
	private ProgressBar goodProgress;
	private ProgressBar commentsProgress;
	private ProgressBar badReviewProgress = null;
	private PieChartView pieChart;
	private TextView goodText;
	private TextView commentsText;
	private TextView badReviewText;
	private List<Map<String, Object>> rankList = null;
	
	/**
	 * Slice colours in the same order as pieData: good, moderate, negative.
	 */
	private String[] pieColors = new String[] { "#FE9B00",
			"#FD3E81", "#A9A9A9" };
	int[] pieValues = new int[] { 20, 20, 20 };
	private int pieRadius = 70;
	private int strokeWidth = 0;
	private String strokeColor = "#000000";
	private float rotateSpeed = 2.0f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsall_comments);
		initViews();
	}

	
	private void initViews() {
		// 加载Tab页面
		goodsId = getIntent().getStringExtra("goods_id")+"";
		// The map must hold rank_pos, rank_mod and rank_neg as numbers, since the parse steps
		// below throw if the map is absent or a value does not parse.
		productDetails = (Map<String, Object>) getIntent().getSerializableExtra("product_details");
		pagerAdapter = new CommentsPagerAdapter(getSupportFragmentManager());
		viewPager = (MyViewPager) findViewById(R.id.tab_pager);
		viewPager.setAdapter(pagerAdapter);

		// 关联TabPageIndicator
		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		indicator.setViewPager(viewPager);
		
		
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(new CommentsClickListener(this));
		
		goodProgress = (ProgressBar) findViewById(R.id.prg_good);
		goodProgress.setMax(100);
		
		commentsProgress = (ProgressBar) findViewById(R.id.prg_comments);
		commentsProgress.setMax(100);
		
		badReviewProgress = (ProgressBar) findViewById(R.id.prg_badreview);
		badReviewProgress.setMax(100);
		
		pieChart = (PieChartView) findViewById(R.id.parbar_view);

		goodText = (TextView) findViewById(R.id.tv_haopin);
		commentsText = (TextView) findViewById(R.id.tv_comments);
		badReviewText = (TextView) findViewById(R.id.tv_badreview);
		
		
		// 要展示的占比数据
		double goodRate = Double.parseDouble(String.valueOf(productDetails.get("rank_pos")));
		double commentsRate = Double.parseDouble(String.valueOf(productDetails.get("rank_mod")));
		double badReviewRate = Double.parseDouble(String.valueOf(productDetails.get("rank_neg")));
		
		// Rates arrive as fractions, e.g. rank_pos 0.857 gives goodP 85.7, and the int cast below
		// truncates that to 85 for the bar and label.
		double goodP = goodRate*100;
		double commentsP = commentsRate*100;
		double badReviewP = badReviewRate*100;
		
		double goodPro = goodP*100/100;
		double commentsPro = commentsP*100/100;
		double badReviewPro = badReviewP*100/100;
		
		int good = (int)goodPro;
		int comments = (int)commentsPro;
		int badreview = (int)badReviewPro;
		
		// The chart gets the raw fractions, not percentages, so slice sizes follow their
		// proportions while the bars and labels show whole percents.
		float[] pieData = new float[] { (float) (goodRate),  (float) (commentsRate),  (float) (badReviewRate)};

		pieChart.setItemsSizes(pieData);
		pieChart.setItemsColors(pieColors);
		
		
		pieChart.setRotateSpeed(rotateSpeed);
		pieChart.setRaduis(pieRadius);
		pieChart.setStrokeWidth(strokeWidth);
		pieChart.setStrokeColor(strokeColor);
		pieChart.setRotateWhere(-1);
		pieChart.setSeparateDistence(15);
		
		goodProgress.setProgress(good);
		commentsProgress.setProgress(comments);
		badReviewProgress.setProgress(badreview);

		
		goodText.setText("好评（"+good+"%)");
		commentsText.setText("中评（"+comments+"%)");
		badReviewText.setText("差评（"+badreview+"%)");
		
	}
	

	class CommentsPagerAdapter extends FragmentPagerAdapter {
		
		public CommentsPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside tabTitles; toUpperCase leaves these Chinese titles
			// unchanged.
			return tabTitles[position % tabTitles.length].toUpperCase();
		}
		
		@Override
		public int getCount() {
			return tabTitles.length;
		}
		
		@Override
		public Fragment getItem(int position) {
			// The pager calls this only when it holds no fragment for the position yet, so
			// currentFragment is the most recently created page, not necessarily the one on
			// screen.
			switch (position) {
			case 0:
				currentFragment = GoodsCommentsFragment.newInstance(goodsId, tabTypes[position]);
				break;
			case 1:
				currentFragment = GoodsCommentFragment.newInstance(goodsId, tabTypes[position]);
				break;
			case 2:
				currentFragment = DoctorCommentFragment.newInstance(goodsId, tabTypes[position]);
				break;
			default:
				return null;
			}
			return currentFragment;
		}
	}
}
