/*
 * Shows experience-sharing forums as swipeable tabs, one page per entry of the forum list passed
 * in the launching intent's extras. onCreate reads that list and sets the title text from the
 * intent. It then attaches click listeners to the add button, back image and title. Last, it binds
 * the inner pager adapter to the view pager and the pager to the tab indicator. The adapter reads
 * forumList for its page count, tab labels and each page's forum id, so the list must already be
 * set when the adapter is attached.
 */
package com.evredex.doctor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.component.MyViewPager;
import com.evredex.doctor.fragment.SharingForumFragment;
import com.evredex.doctor.view.TabPageIndicator;

import java.util.List;
import java.util.Map;

/**
 * 经验分享列表
 */
public class HPDSExperienceSharingListActivity extends BaseActivity2 {

    private RelativeLayout titleLayout;
    private MyViewPager viewPager;
    private List<Map<String, Object>> forumList = null;

    private FragmentPagerAdapter pagerAdapter = null;
    /**
     * One listener instance is shared by the back image and the title, so both views get the same
     * click handling.
     */
    private View.OnClickListener clickListener = new ExperienceListBackListener(this);

    private String[] tabTitles = {"全部", "小组", "小组", "小组"};

    /**
     * Overwritten every time the adapter builds a page fragment. It therefore holds the id of
     * whichever page was created most recently, which is not always the page on screen.
     */
    String currentForumId = "";

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpdsexperience_sharing_list);

        Bundle bd = getIntent().getExtras();
        // The launching intent must carry extras with a "forum" list; with no extras at all, bd is
        // null and this line throws.
        forumList = (List<Map<String, Object>>) bd.get("forum");

        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_add_published_articles).setOnClickListener(
                new ExperienceSharingListClickListener(HPDSExperienceSharingListActivity.this));
        findViewById(R.id.img_back).setOnClickListener(clickListener);
        findViewById(R.id.tv_title).setOnClickListener(clickListener);
        pagerAdapter = new ExperienceSharingPagerAdapter(getSupportFragmentManager());
        viewPager = (MyViewPager) findViewById(R.id.tab_pager);
        viewPager.setAdapter(pagerAdapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
        indicator.setViewPager(viewPager);
    }

    class ExperienceSharingPagerAdapter extends FragmentPagerAdapter {

        public ExperienceSharingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is always below getCount(), which is forumList.size(), so the modulo leaves
            // it unchanged: with 4 forums, position 2 reads index 2. String concatenation turns a
            // missing "id" into the text "null".
            currentForumId = "" + forumList.get(position % forumList.size()).get("id");
            return SharingForumFragment.newInstance(currentForumId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab label is the entry's "typename" value, upper-cased; case-less text such as
            // Chinese comes back unchanged.
            return ("" + forumList.get(position % forumList.size()).get("typename"))
                    .toUpperCase();
        }

        @Override
        public int getCount() {
            // A null list yields zero pages, so getItem and getPageTitle are never called with a
            // null list.
            return forumList == null ? 0 : forumList.size();
        }
    }
}
