package com.evredex.doctor.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evredex.doctor.net.ApiCallbacks.ResponseListener;

/**
 * 执行请求：每次 execute/start/request 都在新线程上发送，结果在主线程交给监听器。
 * 同一个实例可以反复执行。
 */
public class RequestExecutor {

	final RequestTask task;
	final ResponseListener listener;
	final Handler mainHandler = new Handler(Looper.getMainLooper());

	public RequestExecutor(Context context, RequestTask task, ResponseListener listener) {
		this.task = task;
		this.listener = listener;
	}

	public void execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ApiResponse response = task.send();
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						deliverResponse(response);
					}
				});
			}
		}).start();
	}

	public void start() {
		execute();
	}

	public void request() {
		execute();
	}

	/** Retry: runs the request again (the retry views call it after clearing the task). */
	public void clear() {
		execute();
	}

	/** Hands a response (e.g. one rebuilt from the cache) to the listener at once, on this thread. */
	public void deliverResponse(ApiResponse response) {
		listener.onResponse(response.getResultCode(), response);
	}

	public void handleResponse(ApiResponse response) {
		deliverResponse(response);
	}
}
