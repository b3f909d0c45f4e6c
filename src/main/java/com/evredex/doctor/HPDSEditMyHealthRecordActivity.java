/*
 * Shows a personal health-record form, optionally pre-filled from a record passed in the intent,
 * checks the required fields and sends everything as one API request. onCreate first builds the
 * blood-type and health-status option lists, then binds the views. initViews reads the "type"
 * extra and, when it is "2", copies the "record" map into the fields. Clicks on the blood,
 * condition, time, save and back rows go to one shared listener. Gender changes, date picks and
 * the save response each go to their own listener object, which is given this activity.
 * submitRecord validates the fields, builds the ApiRequest, starts the executor and then shows the
 * loading dialog that dismissProgressDialog closes.
 */
package com.evredex.doctor;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.component.ListPickerDialog;
import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class HPDSEditMyHealthRecordActivity extends BaseActivity {

	TextView titleView;
	private RelativeLayout headerLayout;
	TextView timeView;
	/** 血型 */
	TextView bloodTypeView;
	TextView conditionView;
	private EditText nameEdit;
	private EditText ageEdit;
	private EditText heightEdit;
	private EditText weightEdit;
	private EditText historyEdit;
	private EditText surgeryEdit;
	private EditText descriptionEdit;
	private EditText professionEdit;
	LinearLayout healthLayout;
	private CheckBox surgeryCheckBox;
	Context hostContext;
	/**
	 * Options for the blood-type picker, filled by initOptionLists: four maps, each holding only a
	 * "title" key.
	 */
	List<Map<String, Object>> bloodTypes;
	/**
	 * Options for the health-status picker: three "title"-only maps, the first being "健康", the one
	 * value that hides the extra health section.
	 */
	List<Map<String, Object>> healthStatuses;

	/**
	 * Starts at 1, or the edited record's gender, and is sent as the "sex" parameter.
	 */
	int genderCode = 1;// 用户性别
	Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

	
	private LoadingDialog progressDialog = null;
	/**
	 * Holds the "type" intent extra; "2" means an existing record is being edited, and any other
	 * value leaves the form blank except for the alias name.
	 */
	private String recordType = null;
	//record记录
	private HashMap<String, Object> record =null;
	private String selectedCondition =null;
	ListPickerDialog loadingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hpdsedit_myhealth_record);
		hostContext = this;
		// Runs before initViews, so the option lists exist before any row click can open a picker.
		initOptionLists();
		initViews();
	}

	/**
	 * 初始化选项列表
	 */
	private void initOptionLists() {
		// 构造血型
		bloodTypes = new ArrayList<Map<String, Object>>();
		HashMap<String, Object> aType = new HashMap<String, Object>();
		aType.put("title", "A型");
		bloodTypes.add(aType);

		HashMap<String, Object> bType = new HashMap<String, Object>();
		bType.put("title", "B型");
		bloodTypes.add(bType);

		HashMap<String, Object> oType = new HashMap<String, Object>();
		oType.put("title", "O型");
		bloodTypes.add(oType);

		HashMap<String, Object> abType = new HashMap<String, Object>();
		abType.put("title", "AB型");
		bloodTypes.add(abType);

		// 构造健康状况
		healthStatuses = new ArrayList<Map<String, Object>>();
		HashMap<String, Object> healthType = new HashMap<String, Object>();
		healthType.put("title", "健康");
		healthStatuses.add(healthType);
		
		HashMap<String, Object> subhealthType = new HashMap<String, Object>();
		subhealthType.put("title", "亚健康");
		healthStatuses.add(subhealthType);
		
		HashMap<String, Object> unhealthType = new HashMap<String, Object>();
		unhealthType.put("title", "不健康");
		healthStatuses.add(unhealthType);
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.tv_name_value);
		// Pre-fills the name from the stored "alias" preference; in edit mode the record's "name"
		// replaces it below.
		nameEdit.setText(AppPrefs.getString(this, "alias"));

		RadioGroup genderGroup = (RadioGroup) findViewById(R.id.rbt_group);
		// Registered before the stored gender is applied, so the check() call in edit mode also
		// goes through this listener.
		genderGroup.setOnCheckedChangeListener(new RecordGenderChangeListener(this));

		// The blood, condition, time, save and back rows all share the one clickListener instance.
		findViewById(R.id.rl_blood).setOnClickListener(clickListener);
		findViewById(R.id.rl_condition).setOnClickListener(clickListener);
		findViewById(R.id.rl_time).setOnClickListener(clickListener);
		healthLayout = (LinearLayout) this.findViewById(R.id.ll_health);
		findViewById(R.id.tv_save).setOnClickListener(clickListener);
		
		findViewById(R.id.rel_back).setOnClickListener(clickListener);
		timeView = (TextView) findViewById(R.id.tv_time_value);
		ageEdit = (EditText) findViewById(R.id.tv_age_value);
		heightEdit = (EditText) findViewById(R.id.tv_height_value);
		weightEdit = (EditText) findViewById(R.id.tv_weight_value);
		historyEdit = (EditText) findViewById(R.id.tv_history_value);
		professionEdit = (EditText) findViewById(R.id.tv_profression_value);
		bloodTypeView = (TextView) findViewById(R.id.tv_blood_value);
		conditionView = (TextView) findViewById(R.id.tv_condition_value);
		surgeryEdit = (EditText) findViewById(R.id.tv_shoushu_name_value);
		descriptionEdit = (EditText) findViewById(R.id.edit_desc_content);
		//是否动过手术检查框
		surgeryCheckBox = (CheckBox) findViewById(R.id.cb_isoperation);
		//获取传入的编辑类型
		recordType = getIntent().getStringExtra("type");
		//类型为2时加载传入的记录
		if(recordType.equals("2")){
			// The "record" extra must be a serialized HashMap, or this cast throws.
			record = (HashMap<String, Object>) getIntent().getSerializableExtra("record");
			// A key missing from the record shows up as empty text.
			nameEdit.setText(textOf(record.get("name")));
			ageEdit.setText(textOf(record.get("age")));
			heightEdit.setText(textOf(record.get("height")));
			weightEdit.setText(textOf(record.get("weight")));
			professionEdit.setText(textOf(record.get("profession")));
			bloodTypeView.setText(textOf(record.get("blood_type")));
			descriptionEdit.setText(textOf(record.get("desc")));
			conditionView.setText(textOf(record.get("status")));
			surgeryEdit.setText(textOf(record.get("surgery_name")));
			historyEdit.setText(textOf(record.get("illness")));
			// The stored gender checks its button, which sets genderCode.
			if ("2".equals(textOf(record.get("sex")))) {
				genderGroup.check(R.id.rbt_female);
			}
			// Unlike the fields above, "status" is not passed through textOf, so it must be
			// present. Only exactly "健康" hides the extra section; "亚健康" and "不健康" show it.
			if(record.get("status").toString().equals("健康")){
				healthLayout.setVisibility(View.GONE);
			}else{
				healthLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Turns a missing map value into empty text instead of "null". For example, null gives "" and
	 * the Integer 170 gives "170".
	 */
	private static String textOf(Object value) {
		return value == null ? "" : value.toString();
	}

	/** 提交资料 */
	final void submitRecord() {
		// Checks run in this order: name, age, height, weight, profession, condition. Only the
		// first empty field is reported, and nothing is sent. Blood type, time, history, surgery
		// and description may be empty.
		if (nameEdit.getText().toString().isEmpty()) {
			Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (ageEdit.getText().toString().isEmpty()) {
			Toast.makeText(this, "年龄不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (heightEdit.getText().toString().isEmpty()) {
			Toast.makeText(this, "身高不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (weightEdit.getText().toString().isEmpty()) {
			Toast.makeText(this, "体重不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (professionEdit.getText().toString().isEmpty()) {
			Toast.makeText(this, "职业不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (conditionView.getText().toString().isEmpty()) {
			Toast.makeText(this, "健康状况还未选择", Toast.LENGTH_SHORT).show();
			return;
		}
		// A format string with no specifiers comes back unchanged, so the tag is just the class's
		// simple name.
		String tag = String.format(getClass().getSimpleName());
		ApiRequest dataRequest = new ApiRequest("evredex.Member.recode", tag);
		// 提交请求
		dataRequest.addParam("name", nameEdit.getText().toString());
		dataRequest.addParam("user_id", AppPrefs.getString(this, "user_id"));
		dataRequest.addParam("age", ageEdit.getText().toString());
		// The gender code is sent as text, e.g. 1 becomes "1".
		dataRequest.addParam("sex", "" + genderCode);
		dataRequest.addParam("height", heightEdit.getText().toString());
		dataRequest.addParam("weight", weightEdit.getText().toString());
		dataRequest.addParam("blood_type", bloodTypeView.getText().toString());
		dataRequest.addParam("profession", professionEdit.getText().toString());
		// The history text is sent under both "medical_history" and "illness"; edit mode reads it
		// back from "illness" only.
		dataRequest.addParam("medical_history", historyEdit.getText().toString());
		dataRequest.addParam("status", conditionView.getText().toString());
		dataRequest.addParam("illness", historyEdit.getText().toString());
		dataRequest.addParam("confirmed_time", timeView.getText().toString());
		// The checkbox state is sent as "1" or "0".
		dataRequest.addParam("is_surgery", "" + (surgeryCheckBox.isChecked() ? 1 : 0));
		dataRequest.addParam("surgery_name", surgeryEdit.getText().toString());
		dataRequest.addParam("desc", descriptionEdit.getText().toString());
		RequestTask dataTask = new RequestTask(this, dataRequest);
		RequestExecutor executor = new RequestExecutor(this, dataTask, new RecordSaveResponseListener(this));
		executor.execute();
		// The dialog is shown only after validation has passed and the request has started, so a
		// failed check never leaves a dialog open.
		showProgressDialog();
	}


	/**
	 * 显示加载对话框
	 */
	public void showProgressDialog() {
		View view = this.getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
		// Stored in progressDialog so that dismissProgressDialog can close the same instance.
		progressDialog = new LoadingDialog(this, 0, 0, view, R.style.waitdialog);
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		// The null check covers a dismiss that arrives before any dialog has been shown.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so this
	 * listener already exists when initViews attaches it.
	 */
	private View.OnClickListener clickListener = new EditHealthRecordClickListener(this);

	/**
	 * Built at construction with this activity, like the alternate date listener below.
	 */
	DatePickerDialog.OnDateSetListener dateListener = new RecordTimeSetListener(this);

	private DatePickerDialog.OnDateSetListener altDateListener = new RecordDateSetListener(this);

}
