package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's SuggestionSearchOption; the stand-in matches the keyword
 * only (it knows one city).
 */
public class SuggestionSearchOption {

	String keyword;

	public SuggestionSearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public SuggestionSearchOption location(LatLng location) {
		return this;
	}

	public SuggestionSearchOption city(String city) {
		return this;
	}
}
