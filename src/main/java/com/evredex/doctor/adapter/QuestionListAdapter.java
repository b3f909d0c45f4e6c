/*
 * Lists questions with title, answer count and description. A question whose map has no
 * "description" hides the description and shows a button that opens its details through
 * QuestionClickListener. A question that has a description shows the text and hides the button.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;

public class QuestionListAdapter extends ImageListAdapter {
    public QuestionListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultImageRes() {
        return R.drawable.ic_seckill_default;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the base adapter to hold HashMap items; any other Map type throws
        // ClassCastException.
        HashMap itemMap = (HashMap) getMap(position);
        QuestionViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_hpds_question_item,null);
            holder = new QuestionViewHolder();
            holder.answers = (TextView)convertView.findViewById(R.id.tv_answers);
            holder.description = (TextView)convertView.findViewById(R.id.tv_description);
            holder.title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.button = (Button)convertView.findViewById(R.id.btn_question);
            convertView.setTag(holder);
        }else{
            holder = (QuestionViewHolder)convertView.getTag();
        }
        // Concatenating with "" shows absent values as the word "null" rather than throwing.
        holder.answers.setText(itemMap.get("answers")+"");
        holder.title.setText(itemMap.get("title")+"");
        holder.description.setText(itemMap.get("description")+"");
        // Both visibilities are set in each branch, since a recycled row may carry the opposite
        // state. The listener is only replaced while the button is shown.
        if(itemMap.get("description") == null){
            holder.description.setVisibility(View.GONE);
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setOnClickListener(new QuestionClickListener(QuestionListAdapter.this, itemMap));
        }else{
            holder.description.setVisibility(View.VISIBLE);
            holder.button.setVisibility(View.GONE);
        }


        return convertView;
    }

    public class QuestionViewHolder{
        TextView title;
        TextView answers;
        TextView description;
        Button button;
    }
}
