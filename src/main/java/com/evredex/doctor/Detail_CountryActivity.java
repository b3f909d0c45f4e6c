/*
 * A screen listing the string-array resource whose id arrives as `countryId` in the serialized
 * `hash` map extra, with one text row per entry. Creation reads the map, also keeps its name,
 * province and city values, loads positions from `PositionRepository` and records the display size
 * in pixels, then wires the back button and the list. The adapter reads the activity's
 * `countryNames` list directly, so that list must be filled before `initViews` sets the adapter.
 */
package com.evredex.doctor;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evredex.doctor.model.CountryPosition;
import com.evredex.doctor.data.PositionRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Detail_CountryActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private Context appContext;
	private ListView listView;
	private ImageView backButton;
	private CountryAdapter adapter;
	private HashMap<String, Object> params;
	private List<String> countryNames;
	private List<CountryPosition> positions;
	private String name;
	private String provinceName;
	private String cityName;
	private int screenWidth = 0;
	private int screenHeight = 0;
	/**
	 * Created during field initialisation with this activity and attached to the back image in
	 * `initViews`.
	 */
	public View.OnClickListener backClickListener = new CountryBackListener(
			Detail_CountryActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.all_position_list);
		appContext = this.getApplicationContext();

		// The intent must carry extras with a `hash` entry holding a `HashMap`; the cast is
		// unchecked.
		params = (HashMap<String, Object>) getIntent().getExtras()
				.getSerializable("hash");

		// `countryId` must be stored as an `Integer`; it is used directly as a string-array
		// resource id.
		int countryId = Integer.valueOf((Integer) params.get("countryId"));

		name = (String) params.get("name");
		provinceName = (String) params.get("province_name");
		cityName = (String) params.get("city_name");
		positions = PositionRepository.getPositions(appContext);

		String[] cityNames = this.getResources().getStringArray(
				countryId);
		// The array is copied into a list so the adapter can index it by position.
		countryNames = new ArrayList<String>();
		for (int i = 0; i < cityNames.length; i++) {
			countryNames.add(cityNames[i]);

		}
		// Full display size in pixels from the window manager's default display.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.screenWidth = dm.widthPixels;
		this.screenHeight = dm.heightPixels;
		this.initViews();
	}

	private void initViews() {

		backButton = (ImageView) this.findViewById(R.id.image_back);
		backButton.setOnClickListener(backClickListener);

		listView = (ListView) this.findViewById(R.id.listview_bg);

		// Removes edge fading and divider spacing between rows.
		listView.setFadingEdgeLength(0);
		listView.setDividerHeight(0);
		adapter = new CountryAdapter(appContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	class CountryAdapter extends BaseAdapter {

		Context context;

		public CountryAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {

			// One row per name in the resource array.
			return countryNames.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself, not the name shown at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			String city = countryNames.get(position);
			LayoutInflater layoutInflater = (LayoutInflater) appContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on each call; `false` leaves attaching it to the `ListView`.
			View v = layoutInflater.inflate(R.layout.all_position_list_item,
					parent, false);

			TextView cityView = (TextView) v.findViewById(R.id.province_city);
			cityView.setText(city);

			return v;
		}
	}
}
