/*
 * Maps a word to a one-character group key and owns the KeyedGroupList that groups words by that
 * key. The list reaches getInitial through a PinyinKeyExtractor that calls back into this indexer.
 */
package com.evredex.doctor.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 说明：按字符串的拼音首字母建立分组索引
 */
public class PinyinIndexer {
	private KeyedGroupList<String, String> cache = new KeyedGroupList<String, String>(
			new PinyinKeyExtractor(this));

	public String getInitial(String word) {
		// An empty word throws StringIndexOutOfBoundsException.
		char firstletter = word.charAt(0);	//取出字符串的首字符
		String[] array = PinyinHelper.toHanyuPinyinStringArray(firstletter);
		String key;
		// Latin letters are upper-cased, so "apple" and "Apple" share the key "A"; digits and
		// other symbols fall into "#".
		if (array == null) {
			// 注意，这里需要判断英文的大小写
			if (firstletter >= 'a' && firstletter <= 'z') {		//判断字母是否为小写
				firstletter = (char) (firstletter - ('a' - 'A'));	//将小写转换成大写
			}
			if (firstletter >= 'A' && firstletter <= 'Z') {		//判断字母是否为大写
				key = String.valueOf(firstletter);	//将第一个首字母转换成String型
			} else {
				key = "#";
			}
		} else {
			// A pinyin reading is lowercase, so its first letter is shifted to uppercase; for
			// example, a reading starting with 'z' gives "Z".
			key = String.valueOf((char) (array[0].charAt(0) - 'a' + 'A'));
		}
		return key == null ? "?" : key;
	}

	public KeyedGroupList<String, String> getCache() {
		return cache;
	}

}
