/*
 * Screen for composing an article to share: it inflates its layout and routes clicks on the back
 * row and the publish button to a single listener built with this activity.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

/**
 * 经验分享，发表文章
 */
public class HPDSExperiencepublishedArticlesActivity extends BaseActivity {
	private RelativeLayout backLayout;
	private Button publishButton;
	/**
	 * Created during field initialization, before onCreate runs, and shared by both clickable
	 * views.
	 */
	private View.OnClickListener clickListener = new PublishedArticlesClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsexperiencepublished_articles);

		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		publishButton = (Button) findViewById(R.id.btn_publish);
		publishButton.setOnClickListener(clickListener);
	}
}
