package com.evredex.doctor.app;

import android.content.Context;

import com.evredex.doctor.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Provinces, cities and districts for the address pickers, from the bundled table
 * res/raw/app_regions.txt. Every row has "cityname"; the row's own id is under "provinceid" for
 * provinces and districts and under "proviceid" for cities, as the pickers read them.
 */
public class AddressManager {

	private static AddressManager instance;

	private final List<String[]> rows;

	private AddressManager(Context context) {
		rows = readRows(context, R.raw.app_regions);
	}

	public static synchronized AddressManager getInstance(Context context) {
		if (instance == null) {
			instance = new AddressManager(context.getApplicationContext());
		}
		return instance;
	}

	public ArrayList<HashMap<String, Object>> getProvinces() {
		return children("0", "provinceid");
	}

	public ArrayList<HashMap<String, Object>> getCities(String provinceId) {
		return children(provinceId, "proviceid");
	}

	public ArrayList<HashMap<String, Object>> getDistricts(String cityId) {
		return children(cityId, "provinceid");
	}

	public ArrayList<HashMap<String, Object>> getRegions(String cityId) {
		return getDistricts(cityId);
	}

	private ArrayList<HashMap<String, Object>> children(String parentId, String idKey) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		for (String[] row : rows) {
			if (row[1].equals(parentId)) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put(idKey, row[0]);
				map.put("cityname", row[2]);
				list.add(map);
			}
		}
		return list;
	}

	/** Reads a bundled tab-separated table, skipping "#" comment lines. */
	static List<String[]> readRows(Context context, int resId) {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(resId), "UTF-8"));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					if (line.length() > 0 && !line.startsWith("#")) {
						rows.add(line.split("\t"));
					}
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return rows;
	}
}
