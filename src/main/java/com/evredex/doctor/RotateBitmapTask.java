/*
 * Runnable that rotates the host's bitmap by a fixed angle, puts the result into the crop view,
 * and focuses the first crop region if there is one. It then releases a CountDownLatch so that a
 * thread waiting on it can continue.
 */
package com.evredex.doctor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.concurrent.CountDownLatch;

class RotateBitmapTask implements Runnable {
    
    final PostAndWaitRunnable parent;
    
    private final float rotation;
    
    private final CountDownLatch latch;
    
    
    
    RotateBitmapTask(PostAndWaitRunnable parent, float rotation, CountDownLatch latch) {
        this.parent = parent;
        this.rotation = rotation;
        this.latch = latch;
    }
    
    
    
    
    @Override
    public void run()  {
       try {
         // Rotate the current bitmap, show it again and select its first item
         Matrix mat = new Matrix();
             mat.setRotate(rotation);
           // The matrix covers the full width and height, and createBitmap returns a new rotated
           // bitmap that replaces the host's reference.
           Bitmap bmp2 = Bitmap.createBitmap(parent.host.bitmap, 0, 0, parent.host.bitmap.getWidth(), parent.host.bitmap.getHeight(), mat, false);
           parent.host.bitmap = bmp2;
           parent.host.cropImageView.setCropBitmap(bmp2);
           if (parent.host.cropImageView.regions.size () > 0) {
             parent.host.cropArea = parent.host.cropImageView.regions.get(0);
             parent.host.cropArea.setFocus(true);
         }
       } catch (Exception ex) {
      }
       // Counting down after the try block releases any waiter even when rotation throws, because
       // the exception is swallowed.
       latch.countDown();
    }
}
