/*
 * Lists search results with a title, a description and an answer count, and opens the question
 * details screen when a row is tapped. A recycled view brings its SearchResultViewHolder, so the
 * layout is inflated and looked up once per row view. Each bind still sets fresh text and a new
 * SearchResultClickListener for the current item.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

public class SearchResultAdapter extends ImageListAdapter {

    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultImageRes() {
        return R.drawable.calssfiy_icon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String,Object> itemMap = getMap(position);
        SearchResultViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent and attachToRoot false returns the row root itself,
            // ready to be returned from getView.
            convertView = inflater.inflate(R.layout.layout_hpds_searchresult_adapter, null, false);
            holder = new SearchResultViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.tv_que_title);
            holder.description = (TextView)convertView.findViewById(R.id.tv_que_description);
            holder.answers = (TextView)convertView.findViewById(R.id.tv_answers);
            holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.lay_item);
            convertView.setTag(holder);
        } else {
            holder = (SearchResultViewHolder)convertView.getTag();
        }
        // Missing values show as the word "null".
        holder.title.setText(itemMap.get("title")+"");
        holder.description.setText(itemMap.get("description")+"");
        holder.answers.setText(itemMap.get("answers")+"");
        holder.itemLayout.setOnClickListener(new SearchResultClickListener(SearchResultAdapter.this, itemMap));
        return convertView;
    }
    private class SearchResultViewHolder{
        TextView title;
        TextView description;
        TextView answers;
        LinearLayout itemLayout;
    }
}
