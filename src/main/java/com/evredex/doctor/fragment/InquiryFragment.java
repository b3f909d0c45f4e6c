/*
 * Runs the online consultation form: a description box, a department picker, a case-history
 * toggle, sex and age fields, and a photo grid whose add tile disappears at five photos, all
 * submitted as one multipart upload. onCreate builds the adapters and two main-looper handlers and
 * reads the "SP" preferences, which onCreateView then needs to restore the saved description and
 * schedule the repeating AutoSaveRunnable. Bottom-anchored dialogs for the department list, the
 * photo source and upload progress are rebuilt on each call and kept in fields, so the small
 * listener classes can dismiss or update them. Photo state lives in the static ImageSelection
 * lists, which the grid adapter, the capture result and SubmitClickListener all read.
 */
package com.evredex.doctor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evredex.doctor.HPDSInquiryConsultingActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.adapter.DepartmentAdapter;
import com.evredex.doctor.app.AppManager;
import com.evredex.doctor.choosepicture.ImageSelection;
import com.evredex.doctor.net.ApiCallbacks;
import com.evredex.doctor.net.MultipartRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 在线问诊
 */
public class InquiryFragment extends Fragment {

    AppManager appManager;
    DepartmentAdapter departmentAdapter;
    SharedPreferences preferences;
    /**
     * Each show method replaces the dialog in its field, and the listener classes dismiss through
     * these fields, so they reach the most recent one.
     */
    Dialog departmentDialog = null;
    Dialog cameraDialog = null;
    Dialog uploadDialog = null;
    /**
     * Stays null until showUploadDialog first runs; UploadProgressListener checks for that.
     */
    ProgressBar uploadProgress = null;
    private RelativeLayout closeLayout = null;
    private ListView departmentList = null;
    /**
     * Bound to the main looper in onCreate, so Runnables posted to it from background threads run
     * on the UI thread.
     */
    Handler uiHandler;
    ArrayList<HashMap<String, Object>> departments = null;
    EditText descriptionEdit;
    EditText ifDoctorEdit;
    ToggleButton caseHistoryToggle;
    RadioButton womanRadio;
    RadioButton manRadio;
    EditText ageEdit;

    String departmentId = null;
    /**
     * Sent only while caseHistoryToggle is checked and this value is non-null.
     */
    String caseHistory = null;

    private Button submitButton;
    private RelativeLayout departmentLayout;
    private RelativeLayout uploadPhotoLayout;
    TextView departmentNameView;
    /**
     * Holds the department id set by DepartmentItemClickListener; SubmitClickListener sends its
     * text as cid1 and refuses to submit while it is empty.
     */
    TextView departmentIdView;
    /**
     * Drives AutoSaveRunnable, which is first posted 3 s after the view is created, then every 10
     * s, until onDestroyView removes it.
     */
    Handler delayHandler;
    private Runnable delayedTask;
    private GridView photoGrid;
    PhotoGridAdapter photoAdapter;
    /**
     * Request code that onActivityResult matches for camera captures.
     */
    private static final int REQUEST_CAPTURE = 0;

    private String[] optionNames;
    private File tempFile = null;
    File imageFile = null;
    /**
     * Suffix for the MIME type of each uploaded file part, giving "image/jpeg".
     */
    String imageFormat = "jpeg";

    private View rootView;
    public List<Bitmap> selectedBitmaps = new ArrayList<Bitmap>();
    public List<String> imagePaths = new ArrayList<String>();
    /**
     * Appended to ImageSelection.paths when a capture returns RESULT_OK.
     */
    String capturedImagePath = "";
    public List<String> pendingPaths = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.layout_hpds_online_question, container, false);

		descriptionEdit = (EditText)rootView.findViewById(R.id.edt_description);
		delayedTask = new com.evredex.doctor.fragment.AutoSaveRunnable(this);
		// Relies on delayHandler and preferences from onCreate; the first run comes 3000 ms later
		// and then reschedules itself.
		delayHandler.postDelayed(delayedTask, 3000);

		// Restores a description saved under DEC_KEY; a missing or empty value leaves the box as
		// inflated.
		String desc = preferences.getString("DEC_KEY",null);
		if (desc != null && !desc.equals(""))
		{
			descriptionEdit.setText(desc);
		}
		photoGrid = (GridView)rootView.findViewById(R.id.noScrollgridview);
		// A transparent selector removes the default pressed highlight on grid cells.
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// photoAdapter comes from onCreate, which has already started its background bitmap load.
		photoGrid.setAdapter(photoAdapter);

		photoGrid.setOnItemClickListener(new PhotoGridClickListener(this));

		departmentNameView = (TextView)rootView.findViewById(R.id.tv_department_name);
		departmentIdView = (TextView)rootView.findViewById(R.id.tv_department_id);
		ifDoctorEdit = (EditText)rootView.findViewById(R.id.edt_if_a_doctor);

		// 就诊经历
		caseHistoryToggle = (ToggleButton) rootView.findViewById(R.id.btn_toggle);
		caseHistoryToggle.setOnCheckedChangeListener(new ToggleCheckListener(this));

		departmentLayout = (RelativeLayout)rootView.findViewById(R.id.rel_department);
		// One SubmitClickListener serves the department row, the photo row and the submit button,
		// switching on the view id.
		departmentLayout.setOnClickListener(clickListener);

		uploadPhotoLayout = (RelativeLayout) rootView.findViewById(R.id.rel_upload_photo);
		uploadPhotoLayout.setOnClickListener(clickListener);

		submitButton = (Button) rootView.findViewById(R.id.btn_subit);
		submitButton.setOnClickListener(clickListener);

		womanRadio = (RadioButton)rootView.findViewById(R.id.edit_sex_woman);
		manRadio = (RadioButton)rootView.findViewById(R.id.edit_sex_man);
		ageEdit = (EditText)rootView.findViewById(R.id.edt_age_number);

		return rootView;
	}

    /**
     * 加载图片
     */
    @SuppressLint("HandlerLeak")
    public class PhotoGridAdapter extends BaseAdapter{

        /**
         * Reference to the outer fragment; the adapter draws from the static
         * ImageSelection.bitmaps, so what it shows follows that list, not state of its own.
         */
        final InquiryFragment fragment = InquiryFragment.this;

        private LayoutInflater inflater;
        private boolean editable;
        /**
         * -1 means no cell is selected; the value is only stored, and getView does not read it.
         */
        private int selectedPosition = -1;

        public boolean getEditable() {
            return editable;
        }
        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public void refresh(){
            loadImagesAsync();
        }

        public PhotoGridAdapter(Context context){
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // One cell per bitmap plus a trailing add-photo tile; with 3 bitmaps the grid has 4
            // cells and position 3 is the tile.
            return ImageSelection.bitmaps.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // No item objects are exposed; cells map by position straight into
            // ImageSelection.bitmaps.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell's holder when there is one, so findViewById runs only when a
            // new cell is inflated.
            PhotoGridHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new PhotoGridHolder();
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (PhotoGridHolder) convertView.getTag();
            }
            // A recycled cell may have been hidden as the tile at position 5, so its visibility is
            // reset every time.
            holder.imageView.setVisibility(View.VISIBLE);
            // The position just past the last bitmap is the add tile.
            if (position == ImageSelection.bitmaps.size()) {
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.bg_photo_add));
                // With five bitmaps the tile falls at position 5 and is hidden, so it is no longer
                // shown once five photos are present.
                if (position == 5) {
                    holder.imageView.setVisibility(View.GONE);

                }
            } else {
                holder.imageView.setImageBitmap(ImageSelection.bitmaps.get(position));
            }

            return convertView;
        }

        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {

            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        photoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };

        public void loadImagesAsync() {

            new Thread() {

                @Override
                public void run() {
                    // Loads the bitmaps synchronously on this worker thread and only then signals
                    // the handler, so that no view is touched off the UI thread.
                    new BitmapLoadRunnable(PhotoGridAdapter.this).run();

                    handler.sendEmptyMessage(0);
                }
            }.start();
        }

        public class PhotoGridHolder {

            public ImageView imageView;
        }

    }

    /**
     * 定时任务，每10秒重复一次
     */
    public static class AutoSaveRunnable implements Runnable {

		InquiryFragment ui;

        public AutoSaveRunnable(InquiryFragment inquiryUi) {
            ui = inquiryUi;
        }

        @Override
        public void run() {
            // Each run re-reads the "SP" preferences into the fragment and posts itself again
            // 10000 ms later, so it repeats until onDestroyView removes it.
            ui.preferences = ui.getActivity().getSharedPreferences(
                    "SP", Context.MODE_PRIVATE);
            ui.delayHandler.postDelayed(ui.delayedTask, 10000);
        }
    }

    /**
     * Created during field initialisation, before onCreate, since its constructor only stores the
     * fragment reference.
     */
    public View.OnClickListener clickListener = new SubmitClickListener(this);

    /**
     * 上传进度对话框
     */
    final void showUploadDialog() {
        // Builds a fresh dialog on every call; the uploadProgress stored just below is the bar
        // that UploadProgressListener updates.
        uploadDialog = new Dialog(getActivity(), R.style.my_dialog);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(
                R.layout.layout_dialog_upload_progress, null);
        uploadProgress = (ProgressBar) layout
                .findViewById(R.id.progressbar_upload);
        uploadDialog.setContentView(layout);

        layout.findViewById(R.id.btn_unbind_cancel).setOnClickListener(new DismissClickListener(this));

        Window dialogWindow = uploadDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);

        android.view.WindowManager.LayoutParams mLayoutParams = dialogWindow
                .getAttributes();
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Height is the screen width divided by 2.618; on a 1080 px wide screen that gives 412.53,
        // which the int cast truncates to 412 px.
        mLayoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / 2.618F);
        mLayoutParams.alpha = 1f;
        dialogWindow.setAttributes(mLayoutParams);
        uploadDialog.show();
    }

    public void showPhotoDialog(){
        cameraDialog = new Dialog(getActivity(), R.style.my_dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.layout_camera_control, null);

        // Three choices: camera capture, opening TestPicActivity through PickImageClickListener,
        // or cancel.
        layout.findViewById(R.id.btn_open_camera).setOnClickListener(
                new CameraClickListener(this));
        layout.findViewById(R.id.btn_choose_img).setOnClickListener(
                new PickImageClickListener(this));
        layout.findViewById(R.id.btn_cancel).setOnClickListener(
                new CancelClickListener(this));
        cameraDialog.setContentView(layout);
        Window dialogWindow = cameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.x = 0; // 新位置X坐标
        mLayoutParams.y = 0; // 新位置Y坐标
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // Measuring with UNSPECIFIED gives the layout's natural height, so the window fits its
        // content at full screen width.
        layout.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        mLayoutParams.height = layout.getMeasuredHeight();
        mLayoutParams.alpha = 9f; // 透明度
        dialogWindow.setAttributes(mLayoutParams);
        cameraDialog.show();
    }

    // 相机拍照结果
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only REQUEST_CAPTURE is handled; other request codes fall through with no effect.
        switch (reqCode) {
            case REQUEST_CAPTURE: {
                // Once five paths are stored, a capture result is dropped, which matches the grid
                // hiding its add tile at five.
                if (ImageSelection.paths.size() < 5) {
                    if (resultCode == Activity.RESULT_OK) {

                        // A cancelled capture adds nothing; an accepted one records
                        // capturedImagePath and then replaces this activity with a new
                        // HPDSInquiryConsultingActivity.
                        ImageSelection.paths.add(capturedImagePath);
                        Intent intent = new Intent(getActivity(),
                                HPDSInquiryConsultingActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }

                break;
            }
        }

    }

    public void showDepartmentDialog() {
        departmentDialog = new Dialog(getActivity(), R.style.my_dialog);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.layout_department_show, null);

        departmentList = (ListView) layout.findViewById(R.id.department_listview);

        closeLayout = (RelativeLayout) layout.findViewById(R.id.rel_close);

        departmentList.setDivider(null);
        // Shares the departmentAdapter created in onCreate, so the list shows whatever that
        // adapter holds when the dialog opens.
        departmentList.setAdapter(departmentAdapter);

        departmentList.setOnItemClickListener(new DepartmentItemClickListener(this));

        closeLayout.setOnClickListener(new CloseClickListener(this));


        departmentDialog.setContentView(layout);
        Window dialogWindow = departmentDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.x = 0; // 新位置X坐标
        // Unlike the photo dialog, this window is offset by y = -20 from its bottom gravity.
        mLayoutParams.y = -20; // 新位置Y坐标
        mLayoutParams.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        layout.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        mLayoutParams.height = layout.getMeasuredHeight();
        mLayoutParams.alpha = 9f; // 透明度
        dialogWindow.setAttributes(mLayoutParams);
        departmentDialog.show();
    }

    public String normalizedText(String text) {
        String result = null;
        // Null input yields an empty string.
        if (text == null) {
            result = "";
        } else {
            final int length = text.length();

            for (int i = length - 1; i > 0; i--) {
                text.charAt(i);
            }
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Stops the repeating AutoSaveRunnable before the view goes; otherwise it would keep
        // reposting itself every 10 s.
        delayHandler.removeCallbacks(delayedTask);
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appManager = AppManager.getInstance(getActivity());
        departmentAdapter = new DepartmentAdapter(getActivity());
        uiHandler = new Handler(getActivity().getMainLooper());
        // Starts at once on its own thread, so the department data may still be loading when the
        // picker first opens.
        new Thread(new LoadListRunnable(this)).start();

        photoAdapter = new PhotoGridAdapter(getActivity());
        // Starts the background bitmap load right away, so the grid is filled or redrawn by the
        // time onCreateView attaches it.
        photoAdapter.refresh();
        // Must exist before onCreateView, which posts AutoSaveRunnable on it.
        delayHandler = new Handler(getActivity().getMainLooper());
        preferences = getActivity().getSharedPreferences("SP",
                Context.MODE_PRIVATE);
    }

    /**
     * 提交
     */

    ApiCallbacks.ResponseListener resultListener = new SubmitResultCallback(this);

    /**
     * Both callbacks are built once with this fragment and passed to every upload that
     * SubmitClickListener sends; this one feeds the upload dialog's progress bar.
     */
    MultipartRequest.ProgressCallback progressListener = new UploadProgressListener(this);

}
