/*
 * Shows at most three related questions, each with a title, an answer count and an HTML
 * description, and opens a question's details when its row is tapped. updateItems copies the first
 * three items into displayedQuestions before passing them to the base adapter, and getView then
 * reads them through getMap.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 关联问题
 */
public class RelevantQuestionAdapter extends ImageListAdapter {
    public RelevantQuestionAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultImageRes() {
        return R.drawable.ic_seckill_default;
    }
    /**
     * Cleared and refilled on each update; the same list object goes to the base class every time.
     */
    public List<Map<String,Object>> displayedQuestions = new ArrayList<Map<String, Object>>();
    /**
     * 最多只显示三条数据
     */
    @Override
    public void updateItems(List datas, String key, boolean append){

        // For example, 5 incoming items give 3 rows, 1 gives 1, and 0 gives none.
        int size = datas.size();
        if(size > 3){
            size = 3;
        }
        Iterator<Map<String,Object>> mapIterator = datas.iterator();
        displayedQuestions.clear();
        for(int i = 0 ;i <size ;i++){
            Map<String, Object> map = mapIterator.next();
            displayedQuestions.add(map);
        }
        super.updateItems(displayedQuestions,key,append);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap itemMap = (HashMap) getMap(position);
        RelevantQuestionViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_hpds_relevant_question_adapter,null);
            holder = new RelevantQuestionViewHolder();
            holder.answers = (TextView)convertView.findViewById(R.id.tv_answers_one);
            holder.title = (TextView)convertView.findViewById(R.id.tv_quetitle_one);
            holder.description = (TextView)convertView.findViewById(R.id.tv_quedescription_one);
            holder.relatedLayout = (LinearLayout)convertView.findViewById(R.id.lay_related_one);
            convertView.setTag(holder);
        }else{
            holder = (RelevantQuestionViewHolder)convertView.getTag();
        }
        // A missing answers or title value shows as the word "null".
        holder.answers.setText(itemMap.get("answers")+"");
        holder.title.setText(itemMap.get("title")+"");
        // The description is trimmed and parsed as HTML, so markup shows as styled text. A null
        // description clears the view, so a recycled row drops its old text.
        if(itemMap.get("description") != null){
            holder.description.setText(Html.fromHtml(itemMap.get("description").toString().trim()));
        }else{
            holder.description.setText("");
        }
        // A new RelevantQuestionClickListener on each bind keeps a recycled row pointing at the
        // question it now shows.
        holder.relatedLayout.setOnClickListener(new RelevantQuestionClickListener(RelevantQuestionAdapter.this,itemMap));
        return convertView;
    }

    public class RelevantQuestionViewHolder{
        TextView title;
        TextView answers;
        TextView description;
        LinearLayout relatedLayout;
    }
}
