/*
 * Lists the user's saved addresses, each showing the full address, the consignee, the mobile
 * number and a default tag. The address line joins the province, city, district and street values
 * from the item map with no separator. The tag shows only for an address whose "is_default" is 1.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.R;

import java.util.HashMap;

public class UserAddressAdapter extends ImageListAdapter {
    public UserAddressAdapter(Context context) {
        super(context);
    }
    @Override
    protected int getDefaultImageRes() {
        return R.drawable.pic_360;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HashMap itemMap = (HashMap)getMap(position);
        AddressViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.layout_hpds_user_address_item,null);
            holder = new AddressViewHolder();
            holder.address = (TextView)convertView.findViewById(R.id.tv_address);
            holder.defaultTag = (TextView)convertView.findViewById(R.id.tv_default);
            holder.consignee = (TextView)convertView.findViewById(R.id.tv_consignee);
            holder.mobile = (TextView)convertView.findViewById(R.id.tv_mobile);
            holder.modifyLayout = (RelativeLayout)convertView.findViewById(R.id.rel_modify_address);

            convertView.setTag(holder);
        }else{
            holder = (AddressViewHolder)convertView.getTag();
        }
        // For example, values "A", "B", "C" and "D" give "ABCD"; a missing key adds the text
        // "null".
        holder.address.setText(itemMap.get("province_value")+""+itemMap.get("city_value")+itemMap.get("district_value")+itemMap.get("address"));

        // "is_default" must be present and numeric: null throws NullPointerException and other
        // text throws NumberFormatException.
        if(Integer.valueOf(itemMap.get("is_default").toString())==1){
            holder.defaultTag.setText("[默认]");
            // a recycled row may have hidden the tag
            holder.defaultTag.setVisibility(View.VISIBLE);
        }else{
            // Any value other than 1, such as 0, hides the tag entirely so it takes no space.
            holder.defaultTag.setVisibility(View.GONE);
        }
        holder.consignee.setText(itemMap.get("consignee")+"");
        holder.mobile.setText(itemMap.get("mobile")+"");

        return convertView;
    }

    public class AddressViewHolder{
        TextView address;
        TextView defaultTag;
        TextView consignee;
        TextView mobile;
        RelativeLayout modifyLayout;
    }
}
