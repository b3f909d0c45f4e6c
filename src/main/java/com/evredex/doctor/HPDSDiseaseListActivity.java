/*
 * Shows a disease list fragment for the entry in the "info" extra, with the title taken from the
 * "name" extra and a right-side sliding menu. The menu cannot be swiped open at first. Once the
 * list fragment reports categories through onCategoriesLoaded, a CategoryFragment fills the menu
 * and swiping is enabled. Choosing a category there calls onCategorySelected, which swaps in a
 * list fragment for that category and renames the title.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.evredex.doctor.fragment.CategoryFragment;
import com.evredex.doctor.fragment.DiseaseListFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见病种页面
 */
public class HPDSDiseaseListActivity extends SlidingFragmentActivity implements 
		DiseaseListFragment.OnCategoriesLoadedListener, CategoryFragment.OnCategorySelectedListener {

	/**
	 * Set in initSlidingMenu; both callbacks use it, so they depend on onCreate having run.
	 */
	protected SlidingMenu slidingMenu;

	private Fragment diseaseFragment, resultFragment;
	private String diseaseName = null;
	private Map<String, Object> diseaseInfo = null;
	/**
	 * Becomes true once a non-empty category list has filled the right menu; this class does not
	 * read it.
	 */
	boolean rightPanelShown = false;
	private TextView nameView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsdiseaselist);

		initSlidingMenu();
		initTitleBar() ;
	}
	
	private void initTitleBar() {
		diseaseName = getIntent().getStringExtra("name");
		nameView = (TextView) findViewById(R.id.tv_disease_name);
		nameView.setText(diseaseName);
		findViewById(R.id.rel_back).setOnClickListener(new DiseaseListBackListener(this));
		findViewById(R.id.img_cate).setOnClickListener(new DiseaseListRefreshListener(this));
	}

	private void initSlidingMenu() {
		diseaseInfo = (HashMap<String, Object>) getIntent().getExtras()
				.getSerializable("info");

		// The first list is built from the info map's id with "1" as its second argument, whereas
		// selected categories pass their own "typeid".
		diseaseFragment = DiseaseListFragment.newInstance(""+diseaseInfo.get("id") , "1");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.framelayout_content, diseaseFragment).commit();

		setBehindContentView(R.layout.layout_sliding_fragment);
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.RIGHT);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// Swiping stays off until onCategoriesLoaded receives categories, so an empty menu cannot
		// be dragged open.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setFadeEnabled(true);
		// The menu behind moves one third as far as the content above while sliding.
		slidingMenu.setBehindScrollScale(0.333f);
	}

	@Override
	public void onCategorySelected(Map<String,Object> category) {
		
		SlidingMenu leftMenu = slidingMenu;
		diseaseFragment = DiseaseListFragment.newInstance(""+category.get("id") , ""+category.get("typeid"));
		// The title shows the chosen category's name in place of the "name" extra.
		nameView.setText(""+category.get("name"));
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.framelayout_content, diseaseFragment).commit();
		leftMenu.e();
	}

	@Override
	public void onCategoriesLoaded(List<Map<String, Object>> list) {
		// A null or empty list leaves swiping disabled and puts no fragment in the menu.
		if (list != null && list.size() > 0) {
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			resultFragment = CategoryFragment.newInstance(list);
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			t.replace(R.id.main_right_fragment, resultFragment);
			t.commit();
			rightPanelShown = true;
		}
	}
}
