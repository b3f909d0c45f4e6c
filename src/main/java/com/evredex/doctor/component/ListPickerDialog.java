package com.evredex.doctor.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Dialog listing the items' "title" values in the items' order, so a click's position indexes
 * the caller's list. It does not dismiss itself; the item listener does.
 */
public class ListPickerDialog extends Dialog {
	private final ListView list;

	public ListPickerDialog(Context context, List<Map<String, Object>> items) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		list = new ListView(context);
		list.setAdapter(new SimpleAdapter(context, items, android.R.layout.simple_list_item_1,
				new String[] { "title" }, new int[] { android.R.id.text1 }));
		setContentView(list);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		list.setOnItemClickListener(listener);
	}
}
