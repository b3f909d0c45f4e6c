package com.evredex.doctor.pinyin;

/**
 * 说明：从单词中提取键的接口
 * @param <K> A class to describe key
 * @param <V> A class to describe value
 */
public interface KeyExtractor<K, V> {

	/**
	 * Extract key from entry.
	 */
	public K extractKey(V entry);

}
