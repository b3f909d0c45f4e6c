/*
 * Handles the reply to the inquiry submission and always closes the upload dialog first. On status
 * "1" it opens the success screen with the result map. It then resets the picture selection state,
 * the saved description and the text field before finishing the activity. Other outcomes only show
 * the server message.
 */
package com.evredex.doctor.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.evredex.doctor.HPDSOnlineConsultingSuccessActivity;
import com.evredex.doctor.choosepicture.FileUtils;
import com.evredex.doctor.choosepicture.ImageSelection;
import com.evredex.doctor.net.ApiCallbacks.ResponseListener;
import com.evredex.doctor.net.ApiCallbacks.ResultCode;
import com.evredex.doctor.net.ApiResponse;

import java.io.Serializable;
import java.util.Map;

class SubmitResultCallback implements ResponseListener {
	final InquiryFragment owner;
	
	SubmitResultCallback(InquiryFragment obj) {
		owner = obj;
	}
	
	@Override
	public void onResponse(ResultCode code, ApiResponse response) {
		owner.uploadDialog.dismiss();
		// The cast assumes the response data is a map that holds "status".
		if (code == ResultCode.RESP_RESULT_OK) {
			@SuppressWarnings("unchecked")
			Map<String, Object> result = (Map<String, Object>)response.getData();
			if (result.get("status").toString().equals("1")) {
				Toast.makeText(owner.getActivity(), "提交成功！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(owner.getActivity(), HPDSOnlineConsultingSuccessActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", (Serializable) result);
				intent.putExtras(bundle);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				owner.getActivity().startActivity(intent);
				// Clearing paths, bitmaps and index together leaves index equal to paths.size, so
				// BitmapLoadRunnable's loop and the grid's add cell start fresh for the next
				// inquiry.
				ImageSelection.bitmaps.clear();
				ImageSelection.paths.clear();
				ImageSelection.index = 0;
				FileUtils.clear();
				owner.photoAdapter.notifyDataSetChanged();	// clear the image gridview
				// Resets the text AutoSaveRunnable keeps under DEC_KEY, so the old description is
				// not saved again.
				SharedPreferences.Editor editor = owner.preferences.edit();
				editor.putString("DEC_KEY", "");
				editor.clear();
				editor.commit();
				owner.descriptionEdit.setText("");
				owner.getActivity().finish();
			} else if (result.get("status").equals("0")) {
				Toast.makeText(owner.getActivity(),
						response.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else if (code == ResultCode.RESP_STATE_OTHERERR) {
			Toast.makeText(owner.getActivity(),
					response.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
