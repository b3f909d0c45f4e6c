/*
 * Backs the new or edit address form. It finds the consignee, phone, address and postcode fields,
 * the province, city and region rows and the default checkbox, and routes clicks on those rows,
 * back and submit to one NewAddressClickListener. The three region pickers are managed dialogs:
 * onCreateDialog fills the shared listAdapter from AddressManager for the chosen level and gives
 * each dialog its own selection listener. Cities are filtered by provinceId and regions by cityId,
 * so those must be set before the lower-level picker opens.
 */
package com.evredex.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.adapter.RegionListAdapter;
import com.evredex.doctor.app.AddressManager;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HPDSNewEditAddressActivity extends Activity {
	
	private RelativeLayout backLayout;
	private Button submitButton;
	
	private View.OnClickListener clickListener = new NewAddressClickListener(this);
	RegionListAdapter listAdapter;
	Context context;
	private AddressManager addressManager;
	ArrayList<HashMap<String, Object>> regions = null;
	EditText consigneeEditText, mobileEditText, addressEditText, zipcodeEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsnew_edit_address);
		
		context = this;
		// A shared AddressManager from getInstance supplies the province, city and region lists
		// that onCreateDialog loads.
		addressManager = AddressManager.getInstance(this);
		initViews();
	}
	
	/**
	 * 初始化views
	 */
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		backLayout.setOnClickListener(clickListener);
		
		consigneeEditText = (EditText) findViewById(R.id.edt_user_name);
		mobileEditText = (EditText) findViewById(R.id.edt_user_phone);
		addressEditText = (EditText) findViewById(R.id.edt_address);
		zipcodeEditText = (EditText) findViewById(R.id.edt_code);
		provinceNameView = (TextView) findViewById(R.id.tv_province_name);
		cityNameView = (TextView) findViewById(R.id.tv_ctiy_name);
		regionNameView = (TextView) findViewById(R.id.tv_region_name);
		// The alias fields point at the same three views: cityTextView at the province name,
		// districtTextView at the city name, and both regionTextView and areaText at the region
		// name. A write through either name changes the same TextView.
		cityTextView = provinceNameView; districtTextView = cityNameView; regionTextView = areaText = regionNameView;
		
		defaultAddressCheckBox = (CheckBox) findViewById(R.id.btn_toggle);
		provinceLayout = (RelativeLayout) findViewById(R.id.rel_province);
		cityLayout = (RelativeLayout) findViewById(R.id.rel_ctiy);
		regionLayout = (RelativeLayout) findViewById(R.id.rel_region);
		provinceLayout.setOnClickListener(clickListener);
		cityLayout.setOnClickListener(clickListener);
		regionLayout.setOnClickListener(clickListener);
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Ids passed to showDialog and matched in onCreateDialog and onPrepareDialog; each picker
	 * level needs a distinct value.
	 */
	private final int provinceDialogId = 0x01;
	private final int cityDialogId = 0x02;
	private final int regionDialogId = 0x03;

	private RelativeLayout provinceLayout, cityLayout, regionLayout;
	CheckBox defaultAddressCheckBox;

	TextView provinceNameView, cityNameView, regionNameView;
	// The names the pickers (ProvinceSelectListener2, CitySelectListener2, CityPickerListener) show
	// the province, city and district in.
	TextView cityTextView, districtTextView, regionTextView, areaText;
	String cityName, districtName;
	ArrayList<HashMap<String, Object>> provinces, cities;
	/**
	 * provinceId and cityId hold the current selections. onCreateDialog reads them to filter
	 * cities and regions, so the previous picker must set them before the next one opens.
	 */
	String provinceId, cityId, districtId, userName, userPhone, detailAddress;
	ApiRequest apiRequest;
	RequestTask requestTask;
	RequestExecutor requestExecutor;
	Dialog dialog;
	private ProgressBar progressBar;
	private com.evredex.doctor.component.LoadingDialog loadingDialog;

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (id) {
		case provinceDialogId:
			provinces = addressManager.getProvinces();
			builder.setTitle("省份");
			// listAdapter is shared by all three dialogs, and setItems replaces whatever list it
			// held.
			listAdapter.setItems(provinces);
			builder.setAdapter(listAdapter, new ProvinceSelectListener2(this));
			break;

		case cityDialogId:
			builder.setTitle("城市");
			cities = addressManager.getCities(provinceId);
			listAdapter.setItems(cities);
			builder.setAdapter(listAdapter, new CitySelectListener2(this));
			break;

		case regionDialogId:
			builder.setTitle("地区");
			regions = addressManager.getRegions(cityId);
			listAdapter.setItems(regions);
			builder.setAdapter(listAdapter, new CityPickerListener(this));
			break;
		default:
			break;
		}

		return builder.create();
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		if (provinceDialogId == id) {
			removeDialog(id);
		}
		if (cityDialogId == id) {
			removeDialog(id);
		}
		if (regionDialogId == id) {
			removeDialog(id);
		}
		super.onPrepareDialog(id, dialog);
	}
	

	/**
	 * 显示等待dialog
	 */
	public void showProgressDialog() {
		// Each call builds a new LoadingDialog and keeps only the latest one in loadingDialog,
		// which is the one dismissProgressDialog closes.
		View view = getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
		loadingDialog = new com.evredex.doctor.component.LoadingDialog(this, 0, 0, view, R.style.waitdialog);
		loadingDialog.show();
	}
	
	/**
	 * 关闭等待dialog.
	 */
	final void dismissProgressDialog() {
		// The null check lets this run before any progress dialog has been shown.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	private Map<String, Object> addressData = null;

}
