/*
 * Shows at most the first three articles of a list, each with an image, a title and a preview, and
 * opens an article's details when its row is tapped. updateItems trims the incoming list into
 * displayedArticles before handing it to the base adapter, so getView only ever sees the trimmed
 * items.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderSubmitResultAdapter extends ImageListAdapter {

    public OrderSubmitResultAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultImageRes() {
        return R.drawable.ic_seckill_default;
    }

    /**
     * Reused on every update: it is cleared and refilled, and the same list object is passed to
     * the base class each time.
     */
    public List<Map<String,Object>> displayedArticles = new ArrayList<Map<String, Object>>();
    /**
     * 最多只显示三条数据
     */
    @Override
    public void updateItems(List datas, String key, boolean append){

        // The size is capped at three: a list of 7 maps gives 3 rows and a list of 2 gives 2. An
        // empty list leaves displayedArticles empty.
        int size = datas.size();
        if(size > 3){
            size = 3;
        }
        Iterator<Map<String,Object>> mapIterator = datas.iterator();
        displayedArticles.clear();
        for(int i = 0 ;i <size ;i++){
            Map<String, Object> map = mapIterator.next();
            displayedArticles.add(map);
        }
        super.updateItems(displayedArticles, key, append);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap article = (HashMap) getMap(position);
        System.out.println("返回的数据--"+article.toString());
        ArticleViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_hpds_order_submit_result_adapter, null);
            holder = new ArticleViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.article_icon_one);
            holder.title = (TextView) convertView.findViewById(R.id.article_title_one);
            holder.preview = (TextView) convertView.findViewById(R.id.article_preview_one);
            holder.relatedLayout = (LinearLayout) convertView.findViewById(R.id.lay_related_one);

            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }

        loadImage(article.get("litpic") + "", holder.icon);
        holder.title.setText(article.get("title")+"");
        // A missing description clears the preview, so a recycled row never keeps the text of an
        // earlier article.
        if(article.get("description") != null){
            holder.preview.setText(article.get("description")+"");
        } else {
            holder.preview.setText("");
        }
        // A new listener is set on every bind, so a recycled row opens the article it now shows,
        // not the one it held before.
        holder.relatedLayout.setOnClickListener(new ArticlePaperClickListener(OrderSubmitResultAdapter.this, article));

        return convertView;
    }

    public class ArticleViewHolder {
        ImageView icon;
        TextView title;
        TextView preview;
        LinearLayout relatedLayout;
    }
}
