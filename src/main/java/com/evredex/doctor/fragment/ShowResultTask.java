/*
 * Last main-thread step of the server path: closes the progress dialog, gives the parsed brands to
 * the adapter and attaches the adapter to the list.
 */
package com.evredex.doctor.fragment;

class ShowResultTask implements Runnable {
    final ParseResponseTask task;
    ShowResultTask(ParseResponseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.fragment.dismissProgressDialog();
        this.task.fragment.brandAdapter.setItems(this.task.fragment.brands);
        this.task.fragment.brandList.setAdapter(this.task.fragment.brandAdapter);
    }
}
