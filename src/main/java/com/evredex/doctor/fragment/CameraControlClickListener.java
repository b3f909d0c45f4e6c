/*
 * Handles clicks for CameraControlFragment's three buttons. The camera button starts a capture
 * with request code 2, the pick button starts a gallery pick with request code 1, and cancel
 * removes the fragment. These codes match the branches of the fragment's onActivityResult.
 */
package com.evredex.doctor.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.evredex.doctor.R;
import com.evredex.doctor.util.DensityUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class CameraControlClickListener implements View.OnClickListener{
	final CameraControlFragment owner;
	Intent pickIntent;
	
	CameraControlClickListener(CameraControlFragment owner){
		this.owner = owner;
		this.pickIntent = null;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_open_camera:
			try{
				// Timestamp to the second plus ".jpg". Two captures within the same second get the
				// same name.
				String name = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()).toString() + ".jpg";
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				
				// Stored on the owner so its onActivityResult can find the captured file. The
				// owner also keeps this path across saved state.
				owner.photoFile = new File(DensityUtil.getImageDir() +File.separator+ name);
				Uri photoUri = Uri.fromFile(owner.photoFile);
				intent.putExtra("orientation", 0);
				// EXTRA_OUTPUT tells the camera app where to write the full-size image.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				owner.startActivityForResult(intent, 2);
			}catch(ActivityNotFoundException e){
				// Thrown by startActivityForResult when no app handles the capture intent.
				Toast.makeText(owner.getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.btn_choose_img:
			pickIntent = new Intent();
			pickIntent.setAction(Intent.ACTION_PICK);
			pickIntent.setType("image/*");
			owner.startActivityForResult(pickIntent, 1);
			
			break;
		case R.id.btn_cancel:
			// Cancel removes this picker fragment through its own fragment manager.
			FragmentTransaction ft = owner.getFragmentManager().beginTransaction();
			ft.remove(owner);
			ft.commit();
			break;
		}
	}

}
