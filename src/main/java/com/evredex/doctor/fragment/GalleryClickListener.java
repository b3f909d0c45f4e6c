/*
 * Opens the drug details screen for the tapped gallery product, passing its goods_id from the
 * fragment's productAdapter.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;

import com.evredex.doctor.HPDSDrugDetailsActivity;
import com.evredex.doctor.component.MyGallery;

import java.util.Map;

// 画廊点击事件监听器类
class GalleryClickListener implements MyGallery.OnGalleryItemClickListener {
    final HealthRecordFragment owner;

    GalleryClickListener(HealthRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int index) {
        // 根据位置获取商品数据
        Map<String, Object> info = owner.productAdapter.getMap(index);
        // 商品详情
        Intent intent = new Intent();
        intent.setClass(owner.getActivity(), HPDSDrugDetailsActivity.class);
        // Concatenating with "" turns the id into a String; a missing goods_id becomes the text
        // "null".
        intent.putExtra("goods_id", info.get("goods_id") + "");
        owner.startActivity(intent);
    }
}
