/*
 * Supplies each entry's group key by passing the entry to the owning PinyinIndexer's getInitial.
 */
package com.evredex.doctor.pinyin;

/**
 * 说明：核查单词返回给首个字母
 */
class PinyinKeyExtractor implements KeyExtractor<String, String> {
	final PinyinIndexer owner;

	PinyinKeyExtractor(PinyinIndexer owner) {
		this.owner = owner;
	}

	/**
	 * 从一个Entry值中提取出键值
	 */
	@Override
	public String extractKey(String entry) {
		return owner.getInitial(entry);
	}
}
