/*
 * Edits one delivery address passed in as the "map" intent extra. initViews copies consignee,
 * phone, region names, street, zip code and the default flag from that map into the form. Back,
 * delete, submit and the three region rows share one click listener. Province, city and district
 * are picked from dialogs that onCreateDialog fills with AddressManager lists. The city and
 * district lists start from the province or city picked on this screen, falling back to the codes
 * stored in the address map. onPrepareDialog drops each region dialog from the activity's cache,
 * so every later showing rebuilds it with the current lists.
 */
package com.evredex.doctor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.adapter.RegionListAdapter;
import com.evredex.doctor.app.AddressManager;
import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑送货地址
 */
public class HPDSEditTheDeliveryAddressActivity extends BaseActivity {

	private RelativeLayout backLayout;
	EditText consigneeEdit;
	EditText mobileEdit;

	/** 取消按钮 */
	private ImageView deleteImage;
	/** 省份选择 */
	private RelativeLayout provinceLayout;
	/** 城市选择 */
	private RelativeLayout cityLayout;
	/** 地区选择 */
	private RelativeLayout districtLayout;
	/** 邮政编码 */
	EditText zipcodeEdit;
	/**
	 * Set by the region-selection listeners, which receive this activity.
	 */
	String selectedDistrict;
	String provinceName;
	String cityName;
	String districtName;
	/**详细地址*/
	EditText addressEdit;
	TextView provinceView;
	TextView cityView;
	TextView districtView;
	/**默认地址*/
	CheckBox defaultCheckBox;
	/** 提交按钮 */
	private Button submitButton;
	Context context;
	String userId;
	String requestTag;
	String pendingMobile;
	RegionListAdapter addressAdapter;
	private AddressManager addressManager;
	ArrayList<HashMap<String, Object>> provinces;
	ArrayList<HashMap<String, Object>> cities;
	ArrayList<HashMap<String, Object>> districts = null;
	/**
	 * Null until a province is picked here; while null, the city dialog falls back to the
	 * address's "province" value.
	 */
	String selectedProvince;
	String selectedCity;	
	Dialog dialog;
	Map<String,Object> addressMap = null;
	
    /**
     * Constant ids for the three region dialogs. Because they are final and hold literal values,
     * they can serve as case labels in onCreateDialog.
     */
    private final int provinceDialogId = 1;
    private final int cityDialogId = 2;
    private final int districtDialogId = 3;
    private LoadingDialog progressDialog = null;

	ApiRequest addressRecord;
	RequestTask submitTask;
	RequestExecutor requestTask;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsedit_the_delivery_address);
		context = this;
		addressManager = AddressManager.getInstance(this);
		initViews();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.rel_back);
		deleteImage = (ImageView) findViewById(R.id.img_delete_address);
		deleteImage.setOnClickListener(clickListener);
		backLayout.setOnClickListener(clickListener);
		consigneeEdit = (EditText) findViewById(R.id.edt_consignee);
		mobileEdit = (EditText) findViewById(R.id.edt_mobile);
		provinceView = (TextView) this.findViewById(R.id.edt_province_value);
		cityView = (TextView) this.findViewById(R.id.edt_city_value);
		districtView = (TextView) this.findViewById(R.id.edt_district_value);
		addressEdit = (EditText) this.findViewById(R.id.edt_address);
		zipcodeEdit = (EditText) this.findViewById(R.id.edt_code);
		defaultCheckBox = (CheckBox) this.findViewById(R.id.btn_toggle);
		submitButton = (Button) this.findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(clickListener);
		provinceLayout = (RelativeLayout) this.findViewById(R.id.rel_province);
		cityLayout = (RelativeLayout) this.findViewById(R.id.rel_city);
		districtLayout = (RelativeLayout) this.findViewById(R.id.rel_district);
		provinceLayout.setOnClickListener(clickListener);
		cityLayout.setOnClickListener(clickListener);
		districtLayout.setOnClickListener(clickListener);
		//获取地址对象
		addressMap = (Map<String, Object>) getIntent().getSerializableExtra("map");
		//加载视图数据
		consigneeEdit.setText(""+addressMap.get("consignee"));
		// Concatenating with "" turns a missing key into the visible text "null", not an empty
		// field.
		mobileEdit.setText(""+addressMap.get("mobile"));
		provinceView.setText(""+addressMap.get("province_value"));
		cityView.setText(""+addressMap.get("city_value"));
		districtView.setText(""+addressMap.get("district_value"));
		addressEdit.setText(""+addressMap.get("address"));
		zipcodeEdit.setText(""+addressMap.get("zipcode"));
		// "is_default" must be present; only the string "1" checks the box.
		if(addressMap.get("is_default").toString().equals("1")){
			defaultCheckBox.setChecked(true);
		}else{
			defaultCheckBox.setChecked(false);
		}
	}

	/** 创建dialog */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Every region dialog uses the waitdialog style.
		AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.waitdialog);
		switch (id) {
		case provinceDialogId:
			// The province list is fetched again each time the dialog is created, then loaded into
			// the shared adapter.
			provinces = addressManager.getProvinces();
			builder.setTitle("省份");
			addressAdapter.setItems(provinces);
			builder.setAdapter(addressAdapter, new ProvinceSelectListener(this));
			break;
		case cityDialogId:
			builder.setTitle("城市");
			// The fallback is written into selectedProvince, so later city dialogs keep using it
			// until a province is picked.
			if(selectedProvince==null){
				selectedProvince = ""+addressMap.get("province");
			}
			cities = addressManager.getCities(selectedProvince);
			addressAdapter.setItems(cities);
			builder.setAdapter(addressAdapter, new CitySelectListener(this));
			break;
		case districtDialogId:
			builder.setTitle("地区");
			// Same fallback for the district list, taken from the address's "city" value.
			if(selectedCity==null){
				selectedCity = ""+addressMap.get("city");
			}
			districts = addressManager.getDistricts(selectedCity);
			addressAdapter.setItems(districts);
			builder.setAdapter(addressAdapter, new DistrictSelectListener(this));
			break;
		// An unknown id still returns a dialog, just with no title or items.
		default:
			break;
		}
		return builder.create();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// removeDialog lets this showing go ahead but forgets the dialog, so the next showDialog
		// call runs onCreateDialog again with fresh lists.
		if (provinceDialogId == id) {
			removeDialog(id);
		}
		if (cityDialogId == id) {
			removeDialog(id);
		}
		if (districtDialogId == id) {
			removeDialog(id);
		}
		super.onPrepareDialog(id, dialog);
	}	
	
	public void showProgressDialog() {
		View view = this.getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
		progressDialog = new LoadingDialog(this, 0, 0, view, R.style.waitdialog);
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		// Guards against a dismiss when no dialog was ever shown.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Created at construction time, before onCreate, so initViews can attach it to all six
	 * clickable views.
	 */
	private View.OnClickListener clickListener = new EditAddressClickListener(this);


}
