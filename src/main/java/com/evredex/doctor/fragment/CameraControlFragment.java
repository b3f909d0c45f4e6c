/*
 * Fragment that lets the user capture or pick a photo and hands the resulting file path to the
 * host activity through ImageResultListener. Pick results (code 1) and capture results (code 2)
 * come back in onActivityResult. With the "cut" argument set, the image is sent to
 * CropImageActivity (code 3), and the path that activity returns is passed on. Without it, the
 * image is decoded at a third of the screen width, saved under a timestamp name in the image
 * directory, and that copy's path is passed on. Each delivery carries an id from a static counter,
 * and photoFile survives recreation through saved state.
 */
package com.evredex.doctor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evredex.doctor.CropImageActivity;
import com.evredex.doctor.R;
import com.evredex.doctor.util.DensityUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CameraControlFragment extends Fragment {
	private String imageNameFormat = "[zpimages_%d]";
	private View rootView;
	private Activity activity;
	private ImageResultListener host;//回调接口对象
	/**
	 * Static, so ids keep rising across all instances. The first delivery gets 1.
	 */
	private static int nextRequestId = 1;
	private boolean cropEnabled = false;
	
    public interface ImageResultListener{
    	public void onImageSelected(int requestId, String imageFilePath);
    	public void onImageCropped(String imageName, Bitmap image);
    	
    }
    
	public static CameraControlFragment newInstance(boolean cut) {
		final CameraControlFragment nfrag = new CameraControlFragment();
		final Bundle args = new Bundle();
		args.putBoolean("cut", cut);
		nfrag.setArguments(args);
		return nfrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		// Arguments are required here, so the fragment must be built through newInstance.
		cropEnabled = args.getBoolean("cut");
		// Restores the capture target so that a code-2 result arriving after recreation still
		// finds the file.
		if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
			photoFile = new File(savedInstanceState.getString("photoFile"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getAbsolutePath());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_camera_control, container, false);
		
		view.findViewById(R.id.btn_open_camera).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_choose_img).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
		
		return view;
	}
	
	@Override
	public void onAttach(Activity activity){
		// If the activity does not implement ImageResultListener, the cast throws and the
		// exception is swallowed, leaving host and activity unset.
		try{
			host = (ImageResultListener) activity;
			this.activity = activity;
		}catch(Exception e){
			//不实现回调
		}
		
		super.onAttach(activity);
	}
	
	/**
	 * Initialised during construction with this fragment. The same instance serves all three
	 * buttons.
	 */
	private View.OnClickListener clickListener = new CameraControlClickListener(this);
	
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
			if(data != null){
				Uri original = data.getData();

				String filePath = null;
				// A URI with an authority is resolved through the content resolver's DATA column;
				// any other URI has its path used directly.
				if (!TextUtils.isEmpty(original.getAuthority())) {
					Cursor cursor = getActivity().getContentResolver().query(
							original, new String[] { MediaStore.Images.Media.DATA },
							null, null, null);
					if (cursor == null) {
						Toast.makeText(getActivity(), "图片没找到", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					// filePath stays null when the cursor is empty or the column is missing, and
					// the check below then shows a toast.
					if (cursor.moveToFirst() && column >= 0) {
						filePath = cursor.getString(column);
					}
					cursor.close();
				} else {
					filePath = original.getPath();
				}
				if (filePath == null) {
					Toast.makeText(getActivity(), "图片没找到", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				
				if(cropEnabled){
					//裁剪头像
					Intent cropIntent = new Intent(getActivity(), CropImageActivity.class);
					cropIntent.putExtra("path", filePath);
					startActivityForResult(cropIntent, 3);
				}else{
					// The target size is a third of the screen width, with height scaled by the
					// screen's height-to-width ratio. For example, on 720x1280 the width is 240
					// and the height is (int)(240*1.7777778) = 426.
					int width = getActivity().getResources().getDisplayMetrics().widthPixels;
					float ratio = ((float)getActivity().getResources().getDisplayMetrics().heightPixels) / width;
					
					Bitmap image = DensityUtil.decodeBitmap(filePath, width/3, (int)(width/3 * ratio));
					
					if(image != null){
						// Keeps the source extension including the dot, or uses none when the path
						// has no dot.
						String format = filePath.lastIndexOf(".") >= 0 ? filePath.substring(filePath.lastIndexOf(".")) : "";
						String name = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()).toString() + format;
						File destFile = new File(DensityUtil.getImageDir()+File.separator+name);
						
						DensityUtil.saveBitmap(image, destFile);
						
						// Delivers the path of the saved scaled copy, not the original.
						host.onImageSelected(nextRequestId++, destFile.getAbsolutePath());
					}
				}
			}
			
		}else if(requestCode == 2 && resultCode == getActivity().RESULT_OK){
			if(cropEnabled){
				Intent cropIntent = new Intent(getActivity(), CropImageActivity.class);
				cropIntent.putExtra("path", photoFile.getAbsolutePath());
				startActivityForResult(cropIntent, 3);
			}else{
				int width = getActivity().getResources().getDisplayMetrics().widthPixels;
				float ratio = ((float)getActivity().getResources().getDisplayMetrics().heightPixels) / width;
				
				Bitmap image = DensityUtil.decodeBitmap(photoFile.getAbsolutePath(), width/3, (int)(width/3 * ratio));

				if(image != null){
					// The click listener names every capture with ".jpg", so the extension taken
					// here is ".jpg".
					String format = photoFile.getAbsolutePath().substring(photoFile.getAbsolutePath().lastIndexOf("."));
					String name = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()).toString() + format;
					File destFile = new File(DensityUtil.getImageDir()+File.separator + name );
					
					DensityUtil.saveBitmap(image, destFile);
					
					host.onImageSelected(nextRequestId++, destFile.getAbsolutePath());
				}
			}
		}else if(requestCode == 3 && resultCode == getActivity().RESULT_OK){
			//裁剪完毕
			if(data != null){
				// The cropped image's path is passed on as CropImageActivity returned it, with no
				// rescaling.
				String path = data.getStringExtra("path");
				host.onImageSelected(nextRequestId++, path);
			}
			
		}
	}
	
	/**
	 * Package-visible so CameraControlClickListener can set it before launching the camera.
	 */
	File photoFile;
}
