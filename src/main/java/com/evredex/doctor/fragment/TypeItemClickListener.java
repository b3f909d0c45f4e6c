/*
 * Opens the experience-sharing list for a tapped type item in SharingIndexFragment's list. The
 * type name is passed as the title, and the item's typelist as the Serializable extra "forum".
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evredex.doctor.HPDSExperienceSharingListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享窗项点击监听器
 */
class TypeItemClickListener implements AdapterView.OnItemClickListener {
    final SharingIndexFragment owner;

    TypeItemClickListener(SharingIndexFragment owner) {
        this.owner = owner;
    }

    // 获取项点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // When a HeaderViewListAdapter wraps the list, its header and footer rows report id -1 and
        // are skipped here.
        if (id >= 0) {
            // The item is cast to a Map; a missing typename becomes the text "null" in the title.
            @SuppressWarnings("unchecked")
            // 键值对映射项
            Map<String, Object> item = (Map<String, Object>) parent
                    .getItemAtPosition(position);
            // 跳转窗
            Intent intent = new Intent(owner.getActivity(),
                    HPDSExperienceSharingListActivity.class);
            // 设置标头
            intent.putExtra("title", item.get("typename") + "");
            // 将typelist放进Bundle中
            Bundle bundle = new Bundle();
            // typelist must be an ArrayList of HashMap, or the cast throws ClassCastException.
            bundle.putSerializable("forum",
                    (ArrayList<HashMap<String, Object>>) item.get("typelist"));
            intent.putExtras(bundle);
            // 跳到分享列表
            owner.startActivity(intent);
        }
    }

}
