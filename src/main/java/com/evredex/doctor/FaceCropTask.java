/*
 * Finds faces in a downscaled copy of the host's bitmap, then posts a FaceCropTaskPostListener to
 * the host's handler, which adds crop areas on that handler's thread. run must come first. It
 * captures the view's image matrix that the mark methods use, and it turns scale into the factor
 * that maps detector coordinates back to full-size pixels. faceCount and faces hold the detection
 * result that is read afterwards.
 */
package com.evredex.doctor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import com.evredex.doctor.component.CropArea;

class FaceCropTask implements Runnable
{
	  int faceCount;
	  /**
	   * The capacity of 3 caps how many faces findFaces can report.
	   */
	  FaceDetector.Face[] faces;
	  /**
	   * The downscale factor while scaleBitmap runs, and its inverse once run has finished.
	   */
	  float scale;
	  float baseScale;
	  Matrix imageMatrix;
	  
	  final CropImageHelper host;
	  
	  FaceCropTask(CropImageHelper outer)
	  {host = outer;
	    scale = 1.0F;
	    this.baseScale = 1.0F;
	    this.faces = new FaceDetector.Face[3];
	  }
	  
	  /**
	   * Builds a square of side four eye-distances, centred on the face midpoint and in full-size
	   * pixels, then shrinks it evenly wherever it crosses a bitmap edge so it stays centred.
	   * Example: a midpoint x of 50 with a half-side of 80 gives left -30, and inset 30 yields
	   * left 0, right 100.
	   */
	  private void markFace(FaceDetector.Face paramFace)
	  {
	    PointF localPointF = new PointF();
	    int i = (int)(paramFace.eyesDistance() * this.scale) * 2;
	    paramFace.getMidPoint(localPointF);
	    localPointF.x *= this.scale;
	    localPointF.y *= this.scale;
	    int j = (int)localPointF.x;
	    int k = (int)localPointF.y;
	    CropArea localCliparea = new CropArea(host.cropImageView);
	    int m = host.bitmap.getWidth();
	    int n = host.bitmap.getHeight();
	    Rect localRect1 = new Rect(0, 0, m, n);
	    RectF localRectF = new RectF(j, k, j, k);
	    localRectF.inset(-i, -i);
	    if (localRectF.left < 0.0F) {
	      localRectF.inset(-localRectF.left, -localRectF.left);
	    }
	    if (localRectF.top < 0.0F) {
	      localRectF.inset(-localRectF.top, -localRectF.top);
	    }
	    if (localRectF.right > localRect1.right) {
	      localRectF.inset(localRectF.right - localRect1.right, localRectF.right - localRect1.right);
	    }
	    if (localRectF.bottom > localRect1.bottom)
	    {
	      float f = localRectF.bottom - localRect1.bottom;
	      localRectF.inset(f, f);
	    }
	    localCliparea.setup(imageMatrix, localRect1, localRectF, false, true);
	    host.cropImageView.regions.add(localCliparea);
	  }
	  
	  /**
	   * Adds a square crop area four fifths of the shorter side, centred. Example: a 1000x600
	   * bitmap gives side 480 at left 260, top 60.
	   */
	  final void markCenter()
	  {
	    CropArea localCliparea = new CropArea(host.cropImageView);
	    int i = host.bitmap.getWidth();
	    int j = host.bitmap.getHeight();
	    Rect localRect1 = new Rect(0, 0, i, j);
	    int k = 4 * Math.min(i, j) / 5;
	    int m = (i - k) / 2;
	    int n = (j - k) / 2;
	    RectF localRectF = new RectF(m, n, m + k, n + k);
	    localCliparea.setup(imageMatrix, localRect1, localRectF, false, true);
	    host.cropImageView.regions.add(localCliparea);
	  }
	  
	  // Downscales the bitmap so face detection runs on a small image
	  private Bitmap scaleBitmap()
	  {
	    Object localObject = null;
	    if (host.bitmap == null) {
	      return (Bitmap) localObject;
	    }
	    if (host.bitmap.getWidth() > 256) {
	      this.scale = 256.0F / host.bitmap.getWidth();
	    }
	    // The height check runs second, so when both limits are exceeded its ratio replaces the
	    // width one; at or below both limits, scale stays 1.
	    if (host.bitmap.getHeight() > 300) {
	      this.scale = 300.0F / host.bitmap.getHeight();
	    }
	    Matrix localMatrix = new Matrix();
	    localMatrix.setScale(this.scale, this.scale);
	    Bitmap localBitmap = Bitmap.createBitmap(host.bitmap, 0, 0, host.bitmap.getWidth(), host.bitmap.getHeight(), localMatrix, true);
	    return localBitmap;
	  }
	  
	  public void run()
	  {
	    this.imageMatrix = host.cropImageView.getImageMatrix();
	    Bitmap localBitmap = scaleBitmap();
	    // Inverted so detected coordinates map back to the full-size bitmap
	    float f = 1.0F / this.scale;
	    this.scale = f;
	    if (localBitmap != null)
	    {
	      FaceDetector localFaceDetector = new FaceDetector(localBitmap.getWidth(), localBitmap.getHeight(), this.faces.length);
	      this.faceCount = localFaceDetector.findFaces(localBitmap, this.faces);
	    }
	    // Only a newly created copy is recycled; the host's own bitmap stays in use.
	    if ((localBitmap != null) && (localBitmap != host.bitmap)) {
	      localBitmap.recycle();
	    }
	    host.handler.post(new FaceCropTaskPostListener(this));
	  }
}
