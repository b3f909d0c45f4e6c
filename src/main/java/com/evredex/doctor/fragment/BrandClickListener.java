/*
 * Opens the drug details screen for a tapped brand row and passes the row's goods ID as the
 * "goods_id" extra.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.app.BrandItem;

/** 品牌列表项点击侦听器 */
class BrandClickListener implements AdapterView.OnItemClickListener {
    final BrandListFragment fragment;
    BrandClickListener(BrandListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The item is looked up through the parent rather than the adapter, so positions stay
        // correct if the list has header rows.
        BrandItem brand = (BrandItem)parent.getItemAtPosition(position);
        
        Intent intent = new Intent(this.fragment.getActivity(), HPDSDrugDetailsActivity.class);
        intent.putExtra("goods_id", brand.getGoodsId());
        this.fragment.startActivity(intent);
    }

}
