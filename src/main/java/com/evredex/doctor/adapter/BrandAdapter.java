package com.evredex.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evredex.doctor.R;
import com.evredex.doctor.app.BrandItem;
import com.evredex.doctor.pinyin.PinyinIndexer;

import java.util.ArrayList;
import java.util.List;

/**
 * Brands or diseases, already sorted by name, in sections by first letter ("A"–"Z", "#"): the first
 * row of a section shows its letter. A row's name is its name, or its goods name for brands.
 */
public class BrandAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final PinyinIndexer indexer = new PinyinIndexer();
	private List<BrandItem> items = new ArrayList<BrandItem>();
	/** The section letter of each row. */
	private final List<String> letters = new ArrayList<String>();

	public BrandAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setItems(List<BrandItem> items) {
		this.items = items;
		letters.clear();
		for (BrandItem item : items) {
			letters.add(indexer.getInitial(nameOf(item)));
		}
		notifyDataSetChanged();
	}

	private static String nameOf(BrandItem item) {
		return item.getName() != null ? item.getName() : item.getGoodsName();
	}

	/** The first row of the letter's section, or -1 when no row starts with it. */
	public int getPositionForLetter(char letter) {
		return letters.indexOf(String.valueOf(letter));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public BrandItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_brand_item, null);
		}
		String letter = letters.get(position);
		TextView letterView = (TextView) convertView.findViewById(R.id.tv_letter);
		letterView.setText(letter);
		letterView.setVisibility(position == 0 || !letter.equals(letters.get(position - 1)) ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(nameOf(getItem(position)));
		return convertView;
	}
}
