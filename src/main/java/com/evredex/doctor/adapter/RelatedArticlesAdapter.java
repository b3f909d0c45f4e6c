/*
 * Lists related articles with a title, a description and a thumbnail loaded from "litpic", and
 * opens an article's details when its row is tapped. Each bind replaces the row's
 * RelatedArticleClickListener, so a recycled view always opens the article it now shows. Row views
 * and their RelatedArticleViewHolder are inflated once and reused when recycled.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;

public class RelatedArticlesAdapter extends ImageListAdapter {
    public RelatedArticlesAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultImageRes() {
        return R.drawable.ic_seckill_default;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be HashMap instances, since the click listener takes one.
        HashMap itemMap = (HashMap) getMap(position);
        RelatedArticleViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_hpds_relatedaticleslist_item,null);
            holder = new RelatedArticleViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.description = (TextView)convertView.findViewById(R.id.tv_description);
            holder.username = (TextView)convertView.findViewById(R.id.tv_username);
            holder.shareIcon = (ImageView)convertView.findViewById(R.id.img_hpds_share);
            holder.relatedLayout = (RelativeLayout)convertView.findViewById(R.id.rel_one);
            convertView.setTag(holder);
        }else{
            holder = (RelatedArticleViewHolder)convertView.getTag();
        }
        // A missing title or description shows as the word "null".
        holder.title.setText(itemMap.get("title")+"");
        holder.description.setText(itemMap.get("description") + "");
        // The URL string is built with "", so a missing "litpic" is passed as the text "null".
        loadImage(itemMap.get("litpic") + "", holder.shareIcon);
        holder.relatedLayout.setOnClickListener(new RelatedArticleClickListener(RelatedArticlesAdapter.this, itemMap));
        return convertView;
    }
    public class RelatedArticleViewHolder{
        TextView title;
        TextView description;
        TextView username;
        ImageView shareIcon;
        RelativeLayout relatedLayout;
    }
}
