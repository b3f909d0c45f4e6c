/*
 * Background step that reads the cached brand list. If the cache returned a list and is not
 * expired, the task sorts it and posts UpdateListTask; otherwise it posts FetchFallbackTask.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.app.BrandItem;
import com.evredex.doctor.net.DataCache;

import java.util.Collections;
import java.util.List;

class LoadCacheTask implements Runnable {
    final BrandListFragment fragment;
    
    LoadCacheTask(BrandListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        // The cache is stored on the fragment so that ParseResponseTask can later save the fetched
        // list to it.
        this.fragment.dataCache = new DataCache(
                fragment.getActivity(),
                "evredex.product.recommend", 60 * 60 * 24
        );
        this.fragment.brands = (List<BrandItem>)this.fragment.dataCache.load();
        if (this.fragment.brands != null && !this.fragment.dataCache.isExpired()) {
            Collections.sort(this.fragment.brands, this.fragment.pinyinComparator);
            this.fragment.handler.post(new UpdateListTask(this));
        } else {
            // 缓存已删除，或已失效
            this.fragment.handler.post(new FetchFallbackTask(this));
        }
    }
}
