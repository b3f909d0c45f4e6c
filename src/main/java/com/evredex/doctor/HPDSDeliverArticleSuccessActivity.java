/*
 * Shows up to three articles passed in the launching intent's "list" extra, one per fixed row with
 * an image, a title and a description line, and hides each row that has no article. Every filled
 * row and the load-more button share one click listener. Each filled row is tagged with its index
 * 0, 1 or 2, so a row's tag matches its position in the list.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分享经验发表成功页面
 */
public class HPDSDeliverArticleSuccessActivity extends BaseActivity {
	
	/**
	 * One listener serves the article rows and the load-more button; the rows carry their list
	 * index as a tag, and the button carries no tag.
	 */
	private View.OnClickListener clickListener = new ArticleListClickListener(this);
	
	/**
	 * Read from the "forumid" extra in initViews; this class does not read it again.
	 */
	String forumId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsexperience_sharing_deliver_success);
		initViews();
	}

	private void initViews() {
		forumId = getIntent().getStringExtra("forumid");
		// The extra must be an ArrayList stored under "list"; when it is absent the whole block is
		// skipped, and all three rows stay visible with their layout defaults.
		List<Map<String,Object>> list = (ArrayList<Map<String, Object>>) (getIntent().getExtras().getSerializable("list"));
		if(list!=null){
			// The size guard picks the row's entry. With a two-item list, rows one and two are
			// filled, and row three gets null and is hidden.
			Map<String,Object> sitem = list.size() > 0 ? list.get(0) : null;
			View relOne = findViewById(R.id.rel_one);
			if(sitem!=null){
				
				ImageView img = (ImageView)findViewById(R.id.img_hpds_share_one);
				// Prefixing with "" turns a missing key into the text "null" instead of throwing.
				loadImage(""+sitem.get("litpic"), img);
				
				((TextView)findViewById(R.id.tv_title_one)).setText(""+sitem.get("title"));
				((TextView)findViewById(R.id.tv_username_one)).setText(""+sitem.get("description"));
				// Tag 0 is the list index of this row's article.
				relOne.setTag(0);
				relOne.setOnClickListener(clickListener);
				
			}else{
				relOne.setVisibility(View.GONE);
			}
			
			Map<String,Object> sitem2 = list.size() > 1 ? list.get(1) : null;
			View relTwo = findViewById(R.id.rel_two);
			if(sitem2!=null){
				
				ImageView img = (ImageView)findViewById(R.id.img_hpds_share_two);
				loadImage(""+sitem2.get("litpic"), img);
				
				((TextView)findViewById(R.id.tv_title_two)).setText(""+sitem2.get("title"));
				((TextView)findViewById(R.id.tv_username_two)).setText(""+sitem2.get("description"));
				relTwo.setTag(1);
				relTwo.setOnClickListener(clickListener);
			}else{
				relTwo.setVisibility(View.GONE);
			}
			
			Map<String,Object> sitem3 = list.size() > 2 ? list.get(2) : null;
			View relThree = findViewById(R.id.rel_three);
			if(sitem3!=null){
				
				ImageView img = (ImageView)findViewById(R.id.img_hpds_share_three);
				loadImage(""+sitem3.get("litpic"), img);
				
				((TextView)findViewById(R.id.tv_title_three)).setText(""+sitem3.get("title"));
				((TextView)findViewById(R.id.tv_username_three)).setText(""+sitem3.get("description"));
				relThree.setTag(2);
				relThree.setOnClickListener(clickListener);
			}else{
				relThree.setVisibility(View.GONE);
			}
		}
		
		findViewById(R.id.tv_loadmore).setOnClickListener(clickListener);
		
	}
	
}
