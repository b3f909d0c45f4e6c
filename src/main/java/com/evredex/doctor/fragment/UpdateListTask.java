/*
 * Main-thread step of the cache path: gives the cached, sorted brands to the adapter and attaches
 * the adapter to the list.
 */
package com.evredex.doctor.fragment;

class UpdateListTask implements Runnable {
    final LoadCacheTask task;
    UpdateListTask(LoadCacheTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        task.fragment.brandAdapter.setItems(task.fragment.brands);
        task.fragment.brandList.setAdapter(task.fragment.brandAdapter);
    }
}
