/*
 * Free call-back request screen: the user enters a phone number and picks a department from a
 * bottom sheet. onCreate wires the views first. It then creates the app manager, the department
 * adapter and a handler on the main looper. Only after that does it start a background thread
 * running DataLoadTask. showDepartmentDialog builds a new bottom dialog each time over the same
 * departmentAdapter. Item picks and closing go to separate listeners that receive this activity.
 * The package-visible fields (departments, selectedDepartment, departmentTextView, phoneEditText,
 * departmentDialog) are the state those helpers share with this class.
 */
package com.evredex.doctor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evredex.doctor.adapter.DepartmentAdapter;
import com.evredex.doctor.app.AppManager;
import com.evredex.doctor.component.LoadingDialog;
import com.evredex.doctor.net.RequestExecutor;
import com.evredex.doctor.net.RequestTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 免费电话回拨
 */
public class HPDSFreeCallBackActivity extends BaseActivity {

    /**
     * Bound to the main looper, so work posted through it runs on the UI thread even when it is
     * posted from the loader thread.
     */
    Handler mainHandler;
    AppManager appManager;
    DepartmentAdapter departmentAdapter;

    private final int defaultDepartmentId = 1;

    /**
     * Holds the most recently built department dialog; it is replaced on every
     * showDepartmentDialog call.
     */
    Dialog departmentDialog = null;
    private RelativeLayout closeLayout = null;
    private ListView departmentListView = null;
    ArrayList<HashMap<String, Object>> departments = null;
    /**
     * Starts empty until a department is picked.
     */
    String selectedDepartment = "";

    private LoadingDialog progressDialog = null;

    EditText phoneEditText;
    private Button callBackButton;
    private RelativeLayout backLayout;
    private RelativeLayout departmentLayout;
    TextView departmentTextView;

    RequestTask requestHelper;
    RequestExecutor responseHandler;
    Context context;

    private View.OnClickListener clickListener = new FreeCallBackClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpdsfree_call_back);

        context = this;

        initViews();

        // The manager, adapter and handler are all assigned before the loader thread starts, so
        // the task never sees them unset.
        appManager = AppManager.getInstance(this);
        departmentAdapter = new DepartmentAdapter(this);
        mainHandler = new Handler(getMainLooper());
        // Loading runs off the main thread, and onCreate returns without waiting for it.
        new Thread(new DataLoadTask(this)).start();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.rel_back);
        backLayout.setOnClickListener(clickListener);

        departmentLayout = (RelativeLayout) findViewById(R.id.rel_choice_of_the_department);
        departmentLayout.setOnClickListener(clickListener);

        departmentTextView = (TextView) findViewById(R.id.tv_choice_of_the_department);

        callBackButton = (Button) findViewById(R.id.btn_free_dial_back_to_submit);
        callBackButton.setOnClickListener(clickListener);

        phoneEditText = (EditText) findViewById(R.id.edt_get_phonenumber);
    }

    public void showProgressDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
        progressDialog = new LoadingDialog(this, 0, 0, contentView, R.style.waitdialog);
        progressDialog.show();
    }

    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示选择科室的Dialog
     */
    public void showDepartmentDialog() {
        // A new dialog and view tree are built on each call; only the adapter is reused, so rows
        // it already holds appear at once.
        departmentDialog = new Dialog(this, R.style.my_dialog);
        LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_department_show, null);

        departmentListView = (ListView) linearlayout.findViewById(R.id.department_listview);
        closeLayout = (RelativeLayout) linearlayout.findViewById(R.id.rel_close);

        departmentListView.setAdapter(departmentAdapter);
        // Row taps and the close row each get their own listener that holds this activity.
        departmentListView.setOnItemClickListener(new ItemSelectListener(this));
        closeLayout.setOnClickListener(new DismissClickListener(HPDSFreeCallBackActivity.this));

        departmentDialog.setContentView(linearlayout);
        Window departmentWindow = departmentDialog.getWindow();
        WindowManager.LayoutParams lp = departmentWindow.getAttributes();

        // Pinned to the bottom edge with the dialog style's window animation, and set to span the
        // full screen width.
        departmentWindow.setGravity(Gravity.BOTTOM);
        departmentWindow.setWindowAnimations(R.style.dialogstyle);

        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        // Measuring at the window width with a very large AT_MOST height makes the list measure
        // every row, so the window height equals the full list height with no cap.
        linearlayout.measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        // The window height becomes the measured height of the whole inflated layout: the list
        // rows plus the close row.
        lp.height = linearlayout.getMeasuredHeight();
        lp.alpha = 9.0f;
        departmentWindow.setAttributes(lp);

        departmentDialog.show();
    }

}
