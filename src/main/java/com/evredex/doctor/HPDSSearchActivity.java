/*
 * The search entry screen. It receives a list of keyword maps through the "keyword" extra and
 * shows them in SearchKeywordFragment inside the content frame. The back bar and the search text
 * button share one click listener. The text field's editor action, such as the keyboard's search
 * key, goes to a separate listener. The hardware back key simply closes the screen.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.fragment.SearchKeywordFragment;

import java.util.List;
import java.util.Map;

public class HPDSSearchActivity extends BaseActivity2 {
	private RelativeLayout backLayout;
	private TextView searchButton;
	EditText searchInput;
	private List<Map<String, Object>> keywords = null;
	/**
	 * A single listener instance handles both the back bar and the search button, so any click
	 * logic must tell the two views apart.
	 */
	private View.OnClickListener clickListener = new SearchClickListener(this);
	private ListView resultList;
	private FragmentTransaction transaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdssearch);
		initViews();
	}

	private void initViews() {
		// This is an unchecked cast of a serializable extra, so a list of another shape would fail
		// only where its elements are used. It is null when the extra is missing.
		keywords = (List<Map<String, Object>>) getIntent().getSerializableExtra("keyword");
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(clickListener);
		searchInput = (EditText) findViewById(R.id.et_search_input);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		// Kept as a field, but it is committed once here. A FragmentTransaction cannot be
		// committed a second time, so it is of no further use after this method.
		transaction = fragmentManager.beginTransaction();
		SearchKeywordFragment fragment = SearchKeywordFragment
				.newInstance(keywords);
		transaction.replace(R.id.framelayout_content, fragment);
		transaction.commitAllowingStateLoss();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key by finishing directly; any other key falls through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
