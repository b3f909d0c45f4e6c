package com.evredex.doctor.app;

import com.evredex.doctor.pinyin.PinyinComparator;
import com.evredex.doctor.pinyin.PinyinIndexer;

import java.util.Comparator;

/**
 * Orders BrandItem rows by pinyin: first by initial letter (A-Z, then "#" for the rest, as the
 * side bar groups them), then by pinyin within a letter. A row's label is its name, or its goods
 * name for brands.
 */
public class NameComparator implements Comparator<BrandItem> {

	private final PinyinIndexer indexer = new PinyinIndexer();
	private final PinyinComparator pinyin = new PinyinComparator();

	@Override
	public int compare(BrandItem a, BrandItem b) {
		String la = label(a);
		String lb = label(b);
		String ia = indexer.getInitial(la);
		String ib = indexer.getInitial(lb);
		if (!ia.equals(ib)) {
			// "#" sorts after the letters.
			return ia.equals("#") ? 1 : ib.equals("#") ? -1 : ia.compareTo(ib);
		}
		return pinyin.comparePinyin(la, lb);
	}

	private static String label(BrandItem item) {
		return item.getName() != null ? item.getName() : item.getGoodsName();
	}
}
