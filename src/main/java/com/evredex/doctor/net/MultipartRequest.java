package com.evredex.doctor.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 多部分表单上传（multipart/form-data POST 到给定地址），上传进度以百分比（0..100）在主线程报告。
 */
public class MultipartRequest extends RequestTask {

	/** Upload progress in percent, 0..100, on the main thread. */
	public interface ProgressCallback {
		void onProgress(int percent);
	}

	private static final String BOUNDARY = "----EvredexFormBoundary7MA4YWxkTrZu0gW";

	private final String url;
	private final MultipartParams params;
	private final ProgressCallback callback;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private int lastPercent = -1;

	public MultipartRequest(Context context, String url, MultipartParams params, ProgressCallback callback) {
		super(context, null);
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	@Override
	String url() {
		return url;
	}

	@Override
	void writeBody(HttpURLConnection conn) throws IOException {
		lastPercent = -1;
		// Everything but the file contents, in order; a file's bytes go after its header.
		List<byte[]> heads = new ArrayList<byte[]>();
		long total = 0;
		StringBuilder fieldText = new StringBuilder();
		for (String[] f : params.fields) {
			if (f[1] != null) {
				fieldText.append("--").append(BOUNDARY).append("\r\n")
						.append("Content-Disposition: form-data; name=\"").append(f[0]).append("\"\r\n\r\n")
						.append(f[1]).append("\r\n");
			}
		}
		byte[] fieldBytes = utf8(fieldText.toString());
		total += fieldBytes.length;
		for (MultipartParams.FilePart p : params.files) {
			byte[] head = utf8("--" + BOUNDARY + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + p.field + "\"; filename=\"" + p.fileName + "\"\r\n"
					+ "Content-Type: " + p.mimeType + "\r\n\r\n");
			heads.add(head);
			total += head.length + p.file.length() + 2;
		}
		byte[] tail = utf8("--" + BOUNDARY + "--\r\n");
		total += tail.length;

		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		conn.setFixedLengthStreamingMode(total);
		OutputStream out = conn.getOutputStream();
		long written = 0;
		out.write(fieldBytes);
		written += fieldBytes.length;
		report(written, total);
		byte[] buf = new byte[8192];
		for (int i = 0; i < params.files.size(); i++) {
			out.write(heads.get(i));
			written += heads.get(i).length;
			InputStream in = new FileInputStream(params.files.get(i).file);
			try {
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					written += n;
					report(written, total);
				}
			} finally {
				in.close();
			}
			out.write('\r');
			out.write('\n');
			written += 2;
		}
		out.write(tail);
		out.close();
		report(total, total);
	}

	private void report(long written, long total) {
		final int percent = (int) (written * 100 / total);
		if (percent != lastPercent) {
			lastPercent = percent;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onProgress(percent);
				}
			});
		}
	}

	private static byte[] utf8(String s) throws UnsupportedEncodingException {
		return s.getBytes("UTF-8");
	}
}
