package com.evredex.doctor.app;

import android.content.Context;

import com.evredex.doctor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Category data bundled with the app: consultation departments ("id", "name") from
 * res/raw/app_departments.txt and product sub-categories ("cate_id", "cate_name") by parent
 * cate_id from res/raw/app_subcategories.txt.
 */
public class AppManager {

	private static AppManager instance;

	private final List<String[]> departments;
	private final List<String[]> subCategories;

	private AppManager(Context context) {
		departments = AddressManager.readRows(context, R.raw.app_departments);
		subCategories = AddressManager.readRows(context, R.raw.app_subcategories);
	}

	public static synchronized AppManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppManager(context.getApplicationContext());
		}
		return instance;
	}

	public ArrayList<HashMap<String, Object>> getDepartments() {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (String[] row : departments) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("id", row[0]);
			map.put("name", row[1]);
			list.add(map);
		}
		return list;
	}

	public ArrayList<HashMap<String, Object>> getDepartmentList() {
		return getDepartments();
	}

	/** The sub-categories of the parent; empty, never null, when it has none. */
	public ArrayList<HashMap<String, Object>> getSubCategories(String pid) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (String[] row : subCategories) {
			if (row[1].equals(pid)) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("cate_id", row[0]);
				map.put("cate_name", row[2]);
				list.add(map);
			}
		}
		return list;
	}
}
