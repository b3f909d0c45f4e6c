/*
 * Sorts BrandItem values with NameComparator, using whichever of name or goods name is set, by
 * pinyin initial and then by full pinyin. Latin text is mixed in with the pinyin, and a name
 * starting with a digit goes last.
 */
package com.evredex.doctor.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NameComparatorTest {

	/**
	 * disease sets only name and brand sets only goodsName, so the comparator must fall back to
	 * whichever field is filled.
	 */
	private static BrandItem disease(String name) {
		BrandItem item = new BrandItem();
		item.setName(name);
		return item;
	}

	private static BrandItem brand(String goodsName) {
		BrandItem item = new BrandItem();
		item.setGoodsName(goodsName);
		return item;
	}

	@Test
	public void sortsByPinyinInitialThenPinyin() {
		List<BrandItem> items = new ArrayList<BrandItem>();
		items.add(disease("胃炎"));
		items.add(brand("999感冒灵"));
		items.add(disease("Bacteria"));
		items.add(brand("阿莫西林"));
		items.add(disease("鼻炎"));
		items.add(disease("白内障"));
		Collections.sort(items, new NameComparator());

		List<String> names = new ArrayList<String>();
		for (BrandItem item : items) {
			names.add(item.getName() != null ? item.getName() : item.getGoodsName());
		}
		// 阿莫西林 (a) comes first. Bacteria sorts before 白内障 (bai) because c comes before i, and bai
		// comes before 鼻炎 (bi). 胃炎 (wei) follows, and 999感冒灵 is last despite its Chinese tail.
		assertEquals("[阿莫西林, Bacteria, 白内障, 鼻炎, 胃炎, 999感冒灵]", names.toString());
	}
}
