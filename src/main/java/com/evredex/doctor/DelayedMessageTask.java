/*
 * Posts message 2000 to the owner task's handler, then counts down the latch even if sending
 * throws, so a thread waiting on the latch is released.
 */
package com.evredex.doctor;

import java.util.concurrent.CountDownLatch;

class DelayedMessageTask implements Runnable {

	final CropImageHelper.LatchedTask owner;
	private final CountDownLatch latch;

	DelayedMessageTask(CropImageHelper.LatchedTask owner, CountDownLatch latch) {
		this.owner = owner;
		this.latch = latch;
	}

	@Override
	public void run() {
		try {
			this.owner.handler.sendMessage(this.owner.handler
					.obtainMessage(2000));
		} catch (Exception e) {
		}
		this.latch.countDown();
	}
}
