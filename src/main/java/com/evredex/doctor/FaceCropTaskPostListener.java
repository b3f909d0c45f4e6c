/*
 * Runs after detection on the handler's thread: records whether more than one face was found, adds
 * the centred crop area, redraws the view and focuses the first region.
 */
package com.evredex.doctor;

class FaceCropTaskPostListener implements Runnable{
	
	final FaceCropTask task;
	FaceCropTaskPostListener(FaceCropTask t){
		task = t;
	}
	@Override
	public void run() {
		task.host.saved = (task.faceCount > 1);
	      task.markCenter();
	      task.host.cropImageView.invalidate();
	      if (task.host.cropImageView.regions.size() > 0)
	      {
	        task.host.cropArea = task.host.cropImageView.regions.get(0);
	        task.host.cropArea.setFocus(true);
	      }
	}

}
