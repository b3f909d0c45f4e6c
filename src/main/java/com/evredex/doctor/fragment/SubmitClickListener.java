/*
 * Handles the consultation form's three tappable views by id: the department row opens the
 * department dialog, the photo row opens the photo-source dialog, and the submit button checks and
 * sends the form. A submission builds MultipartParams from the fragment's fields and the static
 * ImageSelection lists, runs a MultipartRequest through RequestExecutor with the fragment's
 * progress and result callbacks, and then shows the upload dialog.
 */
package com.evredex.doctor.fragment;

import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.R;
import com.evredex.doctor.app.AppPrefs;
import com.evredex.doctor.choosepicture.ImageSelection;
import com.evredex.doctor.net.ApiRequest;
import com.evredex.doctor.net.MultipartParams;
import com.evredex.doctor.net.MultipartRequest;
import com.evredex.doctor.net.RequestExecutor;

import java.io.File;

/**
 * 在线问诊
 */
class SubmitClickListener implements View.OnClickListener {
    final InquiryFragment fragment;

    SubmitClickListener(InquiryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            /**
             * 提交按钮
             */
            case R.id.btn_subit: {
                String mDescription = fragment.descriptionEdit.getText().toString();

                // Only an exactly empty string is rejected, so text of only spaces passes. Each
                // failed check shows a toast and breaks out without sending anything.
                if (mDescription.equals("")) {
                    Toast.makeText(fragment.getActivity(), "病症描述不能为空哦", Toast.LENGTH_SHORT).show();
                    break;
                }

                // The id comes from the text that DepartmentItemClickListener sets, so it stays
                // empty until a department is picked.
                fragment.departmentId = fragment.departmentIdView.getText().toString();

                if (fragment.departmentId.equals("")) {
                    Toast.makeText(fragment.getActivity(), "科室不能为空哦", Toast.LENGTH_SHORT).show();
                    break;
                }
                String userId = AppPrefs.getValue(fragment.getActivity(),
                        "user_id");
                MultipartParams mParams = new MultipartParams(fragment.getActivity());
                mParams.addParam("description", mDescription);
                mParams.addParam("cid1", fragment.departmentId);
                // Optional fields are added only when present: user_id if one is stored,
                // case_history if the toggle is on and text exists, sex as 2 for woman or 1 for
                // man, and age if one was typed.
                if (userId != null && !userId.equals("")) {
                    mParams.addParam("user_id", userId);
                }
                if (fragment.caseHistoryToggle.isChecked()) {
                    if (fragment.caseHistory != null) {
                        mParams.addParam("case_history", fragment.caseHistory);
                    }
                }
                if (fragment.womanRadio.isChecked()) {
                    mParams.addParam("sex", "2");

                } else if (fragment.manRadio.isChecked()) {
                    mParams.addParam("sex", "1");
                }
                // Loops over bitmaps but reads paths, so ImageSelection.paths must have at least
                // as many entries, with index i of each describing the same photo; every file goes
                // under data_stream[] as image/jpeg.
                for (int i = 0; i < ImageSelection.bitmaps.size(); i++) {
                    String filePath = ImageSelection.paths.get(i);
                    fragment.imageFile = new File(filePath);
                    mParams.addFile("data_stream[]", fragment.imageFile.getName(),
                            "image/" + fragment.imageFormat, fragment.imageFile);
                }
                String age = fragment.ageEdit.getText().toString();
                if (!age.equals("")) {
                    mParams.addParam("age", age);
                }

                MultipartRequest uploadRequest = new MultipartRequest(
                        fragment.getActivity(),
                        ApiRequest.getBaseUrl() + "?service=evredex.Ask.consulting", mParams,
                        fragment.progressListener);
                RequestExecutor submitQuestion = new RequestExecutor(
                        fragment.getActivity(), uploadRequest, fragment.resultListener);
                // The request starts before the dialog exists; UploadProgressListener skips
                // updates while uploadProgress is still null.
                submitQuestion.execute();
                fragment.showUploadDialog();
                break;
            }

            // 上传图片
            case R.id.rel_upload_photo:
                fragment.showPhotoDialog();

                break;
            // 科室
            case R.id.rel_department:
                fragment.showDepartmentDialog();
                break;

        }
    }
}
