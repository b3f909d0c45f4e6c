/*
 * Runs on the main thread when the cache is missing or expired, and starts the server fetch.
 */
package com.evredex.doctor.fragment;

class FetchFallbackTask implements Runnable {
    final LoadCacheTask task;
    FetchFallbackTask(LoadCacheTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        task.fragment.loadRecommend();
    }
}
