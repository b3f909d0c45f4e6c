package com.evredex.doctor.net;

/**
 * 文件上传（如头像）：上传本身是 MultipartRequest，这里只有其进度回调的类型。
 */
public class UploadTask {

	/** Upload progress in percent, 0..100, on the main thread. */
	public interface ProgressCallback extends MultipartRequest.ProgressCallback {
	}
}
