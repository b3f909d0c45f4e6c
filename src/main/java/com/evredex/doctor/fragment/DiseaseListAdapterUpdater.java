/*
 * Runs on the main thread once loading ends, giving the fragment's sorted items to its adapter and
 * attaching that adapter to the list.
 */
package com.evredex.doctor.fragment;

class DiseaseListAdapterUpdater implements Runnable {
	final DiseaseListLoader loader;

	DiseaseListAdapterUpdater(DiseaseListLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		this.loader.fragment.adapter.setItems(this.loader.fragment.categories);
		this.loader.fragment.listView.setAdapter(this.loader.fragment.adapter);
	}
}
