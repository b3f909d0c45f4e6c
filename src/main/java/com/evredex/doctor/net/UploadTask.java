package com.evredex.doctor.net;

import android.content.Context;

/**
 * 文件上传（如头像），即多部分表单请求。
 */
public class UploadTask extends MultipartRequest {

	/** Upload progress in percent, 0..100, on the main thread. */
	public interface ProgressCallback extends MultipartRequest.ProgressCallback {
	}

	public UploadTask(Context context, String url, MultipartParams params, ProgressCallback callback) {
		super(context, url, params, callback);
	}
}
