/*
 * Converts the raw search-result maps into BrandItem objects on a background thread, appends them
 * to the fragment's categories and sorts them by name. It then posts a DiseaseSearchAdapterUpdater
 * to the fragment's handler.
 */
package com.evredex.doctor.fragment;

import com.evredex.doctor.app.BrandItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;

class DiseaseSearchLoader implements Runnable {

	final DiseaseSearchFragment fragment;
	private final List items;

	DiseaseSearchLoader(final DiseaseSearchFragment fragment,
			final List items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public void run() {
		for (Object obj : this.items) {
			Map<String, Object> item = (Map<String, Object>) obj;
			BrandItem tmpItem = new BrandItem();
			// String concatenation turns a missing value into the text "null" instead of throwing.
			tmpItem.setName("" + item.get("name"));
			tmpItem.setId("" + item.get("id"));
			this.fragment.categories.add(tmpItem);
		}
		Collections.sort(this.fragment.categories, this.fragment.comparator);
		this.fragment.handler.post(new DiseaseSearchAdapterUpdater(this));
	}
}
