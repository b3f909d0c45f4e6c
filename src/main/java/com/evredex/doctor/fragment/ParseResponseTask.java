/*
 * Background step that turns each raw server map into a BrandItem holding goods_name and goods_id.
 * Appending "" turns a missing value into the text "null". The task then sorts the items, saves
 * them to the cache and posts ShowResultTask to the main thread.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.app.BrandItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class ParseResponseTask implements Runnable {
    final BrandListFragment fragment;
    private final List rawList;
    
    ParseResponseTask(BrandListFragment fragment, List data) {
        this.fragment = fragment;
        this.rawList = data;
    }
    
    @Override
    public void run() {
        Iterator iter = rawList.iterator();
        Map<String, Object> tmp = null;
        this.fragment.brands = new ArrayList<BrandItem>();
        BrandItem item = null;
        while (iter.hasNext()) {
            tmp = (Map<String, Object>)iter.next();
            item = new BrandItem();
            item.setGoodsName(tmp.get("goods_name")+"");
            item.setGoodsId(tmp.get("goods_id")+"");
            this.fragment.brands.add(item);
        }
        Collections.sort(this.fragment.brands, this.fragment.pinyinComparator);
        // Relies on dataCache having been set by LoadCacheTask, which always runs before this
        // fetch path.
        this.fragment.dataCache.save(this.fragment.brands); // 将数据写入缓存
        //更新主线程显示
        this.fragment.handler.post(new ShowResultTask(this));
    }
}
