package com.baidu.mapapi.search.sug;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's SuggestionResult (names that complete a keyword).
 */
public class SuggestionResult {

	public static class SuggestionInfo {

		public String key;
	}

	private final List<SuggestionInfo> suggestions;

	SuggestionResult(List<SuggestionInfo> suggestions) {
		this.suggestions = suggestions;
	}

	public List<SuggestionInfo> getAllSuggestions() {
		return suggestions;
	}
}
