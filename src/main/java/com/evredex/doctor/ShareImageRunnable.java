/*
 * Posts the host's bitmap to ImageLoadRunnable on host.handler and blocks on a one-count latch
 * until it is counted down, then runs host.refreshTask. Running this on the handler's own thread
 * would block forever. An interrupt while waiting becomes a RuntimeException.
 */
package com.evredex.doctor;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class ShareImageRunnable implements Runnable {
	
	final CropImageHelper host;
	ShareImageRunnable(CropImageHelper host) {
		this.host = host;
	}
	
	@Override
	public void run() {
		CountDownLatch signal = new CountDownLatch(1);
		final Bitmap finalBitmap = host.bitmap;
		 
		// 在主线程处理图片，等待其完成
		host.handler.post(new ImageLoadRunnable(this, finalBitmap, signal));

		try {
			signal.await();
		} catch (InterruptedException ex) {
			throw new RuntimeException(ex);
		}

		host.refreshTask.run();
	}

}
