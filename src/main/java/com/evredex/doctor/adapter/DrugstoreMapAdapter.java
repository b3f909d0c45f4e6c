/*
 * Lists drugstores as rows with name, address, phone and the distance between two coordinate pairs
 * held in each record. getView parses both pairs from the record's map, asks the Baidu map utility
 * for the distance between them, and shows it as a whole number with the metre suffix. A call
 * button on each row starts a call intent for that record's number through the adapter's context,
 * and the button is hidden when the record has no number.
 */
package com.evredex.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.evredex.doctor.R;

import java.util.List;
import java.util.Map;

/**
 * 用作：地图
 */
public class DrugstoreMapAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so changes to the caller's list show up on the next redraw.
	 */
	private List<Map<String, Object>> drugstores;
	private Double myLatitude;
	private Double myLongitude;
	Context context;

	public DrugstoreMapAdapter(Context context,
			List<Map<String, Object>> drugstores) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.drugstores = drugstores;

	}

	@Override
	public int getCount() {
		return drugstores.size();
	}

	@Override
	public Object getItem(int position) {
		return drugstores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.map_list_adapter, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) view
					.findViewById(R.id.tv_drugstore_names);
			holder.postcodeView = (TextView) view.findViewById(R.id.tv_postcode);
			holder.addressView = (TextView) view
					.findViewById(R.id.tv_address);
			holder.phoneView = (TextView) view
					.findViewById(R.id.tv_phonenumber);
			holder.callButton = (ImageView) view
					.findViewById(R.id.img_call_phone);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Each record must hold all four coordinate keys as numeric text; a missing key fails on
		// toString and a non-numeric value makes parseDouble throw.
		LatLng start = new LatLng(
				Double.parseDouble(drugstores.get(position).get("mLatitude")
						.toString()),
				Double.parseDouble(drugstores.get(position).get("mLongitude")
						.toString()));

		LatLng end = new LatLng(
				Double.parseDouble(drugstores.get(position).get("latitude")
						.toString()),
				Double.parseDouble(drugstores.get(position).get("longitude")
						.toString()));
		// The cast drops the fraction, e.g. 1234.9 becomes 1234.
		int dist = (int) DistanceUtil.getDistance(start, end);
		holder.postcodeView.setText(String.valueOf(dist)+"米");
		holder.nameView.setText("" + drugstores.get(position).get("name"));
		holder.addressView.setText("" + drugstores.get(position).get("address"));

		Object phoneValue = drugstores.get(position).get("phoneNum");
		String phonrNumber = phoneValue == null ? "" : "" + phoneValue;
		// A missing or empty phoneNum hides the call button and shows the no-contact text.
		if (phonrNumber.equals("")) {
			holder.callButton.setVisibility(View.GONE);
			holder.phoneView.setText("暂无联系方式");
		} else {
			holder.callButton.setVisibility(View.VISIBLE);
			holder.phoneView.setText(phonrNumber);
		}

		// The listener is replaced on every bind, even when the button is hidden, so a recycled
		// row always dials the number it now shows.
		holder.callButton.setOnClickListener(new CallPhoneClickListener(
				phonrNumber));
		return view;
	}

	// 拨打电话按钮
	class CallPhoneClickListener implements OnClickListener {

		private String phoneNumber;

		public CallPhoneClickListener(String phoneNumber) {
			this.phoneNumber = phoneNumber;
		}

		public void onClick(View arg0) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			// ACTION_CALL places the call directly instead of opening the dialer, which on Android
			// needs the CALL_PHONE permission.
			intent.setData(Uri.parse("tel:" + phoneNumber));
			context.startActivity(intent);
		}

	}

	public static class ViewHolder {
		TextView nameView;
		TextView postcodeView;
		TextView phoneView;
		TextView addressView;
		ImageView callButton;
	}
}
