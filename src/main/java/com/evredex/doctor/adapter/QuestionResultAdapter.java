/*
 * Lists question results, each row showing its "title", "description" and "answers" values as
 * text. A recycled view and its QuestionResultViewHolder are reused when given, so the layout is
 * inflated only for new row views.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;

/**
 * 问题结果列表
 */
public class QuestionResultAdapter extends ImageListAdapter {
    public QuestionResultAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultImageRes() {
        return R.drawable.ic_seckill_default;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be HashMap instances for this cast to succeed.
        HashMap itemMap = (HashMap) getMap(position);
        QuestionResultViewHolder holder;
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.layout_hpds_questionresult_adapter,null);
            holder = new QuestionResultViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.tv_que_title);
            holder.description = (TextView)convertView.findViewById(R.id.tv_que_description);
            holder.answers = (TextView)convertView.findViewById(R.id.tv_answers);
            convertView.setTag(holder);
        }else
        {
            holder = (QuestionResultViewHolder)convertView.getTag();
        }
        // These calls use toString, so every item must hold all three keys. A missing or null
        // value throws NullPointerException instead of showing "null".
        holder.answers.setText(itemMap.get("answers").toString());
        holder.description.setText(itemMap.get("description").toString());
        holder.title.setText(itemMap.get("title").toString());
        return convertView;
    }

    public class QuestionResultViewHolder{
        TextView title;
        TextView answers;
        TextView description;
    }

}
