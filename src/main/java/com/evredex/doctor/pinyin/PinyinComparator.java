/*
 * Orders strings by comparing them one character at a time and skipping equal characters. At the
 * first difference, the first pinyin reading of each character decides. If either character has no
 * reading, the raw char values decide, and if the readings match, the scan goes on. When one
 * string is a prefix of the other, the shorter one sorts first.
 */
package com.evredex.doctor.pinyin;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 说明：对输入的两个字符串按拼音进行比较
 */
public class PinyinComparator implements Comparator {
	/**
	 * 进行比较
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
		return comparePinyin((String) obj1, (String) obj2);
	}

	public int comparePinyin(String str1, String str2) {
		for (int i = 0; i < str1.length() && i < str2.length(); i++) {
			char cp1 = str1.charAt(i);
			char cp2 = str2.charAt(i);
			if (Character.isSupplementaryCodePoint(cp1)
					|| Character.isSupplementaryCodePoint(cp2)) {
				i++;
			}
			if (cp1 == cp2) {
				continue;
			}
			if (Character.isSupplementaryCodePoint(cp1)
					|| Character.isSupplementaryCodePoint(cp2)) {
				return cp1 - cp2;
			}
			String py1 = initialOf((char)cp1);
			String py2 = initialOf((char)cp2);
			// Latin letters and digits have no reading. Comparing "a" with "中" therefore uses char
			// codes: 97 is below 20013, so "a" comes first.
			if (py1 == null || py2 == null) {
				return cp1 - cp2;
			}
			if (!py1.equals(py2)) {
				return py1.compareTo(py2);
			}
		}
		return str1.length() - str2.length();
	}

	private String initialOf(char ch) {
		String[] array = PinyinHelper.toHanyuPinyinStringArray(ch);
		if (array == null) {
			return null;
		}
		// A character with several readings is compared by its first reading only.
		return array[0];	//取第一个拼音读音
	}
}
