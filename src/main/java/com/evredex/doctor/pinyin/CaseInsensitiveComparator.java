/*
 * Orders two objects, cast to String, alphabetically while ignoring case. A non-String argument
 * throws ClassCastException.
 */
package com.evredex.doctor.pinyin;

import java.util.Comparator;

/**
 * 说明：比较str之间字符的类，忽略大小写
 */
public class CaseInsensitiveComparator implements Comparator {
	/**
	 * 进行比较
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
		return compareIgnoreCase((String) obj1, (String) obj2);
	}

	public int compareIgnoreCase(String str1, String str2) {
		return str1.compareToIgnoreCase(str2);
	}
}
