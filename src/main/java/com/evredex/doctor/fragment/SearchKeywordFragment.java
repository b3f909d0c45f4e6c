/*
 * Search start page with three parts: a header of tappable suggested keywords, a list of saved
 * search history, and a footer that clears that history. onCreateView builds the list with its
 * header, footer and KeywordAdapter. onActivityCreated fills the header from keywords, and
 * refreshHistory on resume reloads history from AppPrefs, which the adapter reads directly. The
 * click listeners reach back into this fragment's package-private fields.
 */
package com.evredex.doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.MyViewGroup;

import java.util.List;
import java.util.Map;

/**
 * 搜索关键词
 *
 */
public class SearchKeywordFragment extends Fragment {
    private View footerView;
    private ListView listView;
    private MyViewGroup historyContainer;
    /**
     * Package-private so that FooterClickListener can redraw it.
     */
    KeywordAdapter adapter;
    /**
     * KeywordAdapter reads this field on every getCount, getItem and getView. Replacing it and
     * then notifying the adapter updates the rows.
     */
    private List<String> history = null;

    /** 关键词 */
    List<Map<String, Object>> keywords = null;

    public static SearchKeywordFragment newInstance(List<Map<String, Object>> kws){
        SearchKeywordFragment instance = new SearchKeywordFragment();
        instance.keywords = kws;
        return instance;

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHistory();
    }

    /** 更新历史搜索列表 */
    final void refreshHistory() {
        // Needs footerView and adapter, so it may only run after onCreateView. The footer starts
        // hidden and stays hidden when history is null.
        footerView.setVisibility(View.GONE);
        history = AppPrefs.getSearchHistory();
        if (history != null) {
            // getCount reads the history just loaded. Three saved keywords give 3 and show the
            // footer; an empty list gives 0 and hides it.
            if (adapter.getCount() > 0) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        View headerView = null;

        rootView = inflater.inflate(R.layout.layout_hpds_search, container, false);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_kwsearch_header, null);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_kwsearch_footer, null);

        adapter = new KeywordAdapter(getActivity());
        historyContainer = (MyViewGroup)headerView.findViewById(R.id.viewgroup_kw);
        listView = (ListView)rootView.findViewById(R.id.listview);
        // The header and footer are added before setAdapter, which ListView requires on older
        // platform versions.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        footerView.setOnClickListener(new FooterClickListener(this));
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView text = null;
        View view = null;
        // keywords must be non-null here, which holds only when newInstance supplied a list.
        int cnt = keywords.size();

        // Clearing first keeps the header from collecting duplicate chips if this runs again on
        // the same view.
        historyContainer.removeAllViews();
        for (int i = 0; i < cnt; i++) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_hpds_keyword_item, null);
            text = (TextView)view.findViewById(R.id.tv_keyword);
            text.setText(keywords.get(i).get("keyname")+"");
            // KeywordClickListener uses this index tag to find the keyword's map.
            text.setTag(i);
            text.setOnClickListener(new KeywordClickListener(this));
            historyContainer.addView(view);
        }
    }

    class KeywordAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public KeywordAdapter(Context ctx) {
            inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /** 所属的Fragment，供列表项点击侦听器使用 */
        SearchKeywordFragment getFragment() {
            return SearchKeywordFragment.this;
        }

        public int getCount() {
            return history != null ? history.size() : 0;
        }

        public Object getItem(int position) {
            return history.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are recycled, so the text and a listener holding this row's keyword are
            // set again on every bind.
            final String kw = history.get(position);
            ViewHolder vh = null;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_category_item, null, false);
                vh = new ViewHolder();
                vh.text = (TextView)convertView.findViewById(R.id.tv_keyword_content);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder)convertView.getTag();
            }

            vh.text.setText(kw + "");
            vh.text.setOnClickListener(new HistoryItemClickListener(this, kw));

            return convertView;
        }

        private class ViewHolder {
            TextView text;
        }
    }
}
