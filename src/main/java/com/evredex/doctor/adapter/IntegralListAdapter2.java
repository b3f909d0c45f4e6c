/*
 * Lists credit records, one row per map, showing its "date", "operation" and "credit1" values as
 * text. A recycled view brings its IntegralViewHolder with it, so only the first bind of a row
 * view inflates the layout and looks up its text views.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.Map;

public class IntegralListAdapter2  extends ImageListAdapter {

    public IntegralListAdapter2(Context context) {
        super(context);
    }

    @Override
    protected int getDefaultImageRes() {
        return R.drawable.ic_seckill_default;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String,Object> itemMap = getMap(position);
        IntegralViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_hpdsintegralist_adapter,null);
            holder = new IntegralViewHolder();
            holder.dateline = (TextView)convertView.findViewById(R.id.tv_dateline);
            holder.integral = (TextView)convertView.findViewById(R.id.tv_integral);
            holder.info = (TextView)convertView.findViewById(R.id.tv_info);
            convertView.setTag(holder);
        }else{
            holder = (IntegralViewHolder)convertView.getTag();
        }
        // Appending "" turns every value into a string, so a missing key shows the word "null"
        // instead of failing.
        holder.dateline.setText(itemMap.get("date")+"");
        holder.info.setText(itemMap.get("operation")+"");
        holder.integral.setText(itemMap.get("credit1")+"");

        return convertView;
    }
    public class IntegralViewHolder{
        TextView dateline;
        TextView integral;
        TextView info;
    }
}
