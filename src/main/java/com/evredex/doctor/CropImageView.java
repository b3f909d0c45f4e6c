/*
 * An image view with zoom that draws crop areas over the image and keeps each area's matrix in
 * step with the image matrix after layout, zoom, matrix and pan changes. Touches act according to
 * the shared CropImageHelper flags. While `saved` is set, touches select a region; on release the
 * selected region becomes the helper's crop area, the others are hidden and the view zooms to it.
 * Otherwise, a press picks the first region hit, moves pass per-event deltas to it, and the
 * release zooms to it. `setCropImage` must come before any touch, because `onTouchEvent` reads the
 * helper without a null check.
 */
package com.evredex.doctor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evredex.doctor.app.ZoomImageView;
import com.evredex.doctor.component.CropArea;
import com.evredex.doctor.component.CropArea.DragMode;

import java.util.ArrayList;

public class CropImageView extends ZoomImageView {
	/**
	 * The last touch position, reset after every move so that `handleMotion` receives the step
	 * since the previous event, not the total since the press.
	 */
	float		 downX;
	float		 downY;
	/**
	 * The hit code `getHit` returned on the press, passed unchanged to `handleMotion` for the
	 * whole drag.
	 */
	int			 hitMode;

	private CropImageHelper cropState;
	/**
	 * Regions are drawn and hit-tested in list order; `setRegion` replaces the whole list with one
	 * region.
	 */
	public ArrayList<CropArea>			regions = new ArrayList<CropArea>();


	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Regions are resynced to the image matrix only once `PostAndWaitRunnable` reports a
		// bitmap.
		if (PostAndWaitRunnable.getBitmap() != null) {
			for (CropArea r : regions) {
				r.matrix.set(getImageMatrix());
				r.refresh();
				if (r.selected)
					zoomToRegion(r);
			}
		}
	}

	@Override
	protected void onZoomChanged(float scale, float translateX, float translateY) {
		super.onZoomChanged(scale, translateX, translateY);
		for (CropArea r : regions) {
			r.matrix.set(getImageMatrix());
			r.refresh();
		}
	}
	
	@Override
	protected void onMatrixChanged() {
		super.onMatrixChanged();
		for (CropArea r : regions) {
			r.matrix.set(getImageMatrix());
			r.refresh();
		}
	}
	
	@Override
	protected void onTransformEnd() {
		super.onTransformEnd();
		for (CropArea r : regions) {
			r.matrix.set(getImageMatrix());
			r.refresh();
		}
	}
	@Override
	protected void onPan(float newPanX, float newPanY) {
		super.onPan(newPanX, newPanY);
		for (int i = 0; i < regions.size(); i++) {
			CropArea r = regions.get(i);			// Translate tracking rects as we pan the image
			// The pan offset is added on top of each region's current matrix rather than copying
			// the image matrix.
			r.matrix.postTranslate(newPanX, newPanY);
			r.refresh();
		}
	}
	private void selectRegion(MotionEvent ev) {
		for (int i = 0; i < regions.size(); i++) {
			CropArea r = regions.get(i);			// Deselect all 
			r.setSelected(false);
			r.refresh();
		}
		for (int i = 0; i < regions.size(); i++) {	// Select first region containing point 
			CropArea r = regions.get(i);
			// Any hit code other than 1 counts as inside; the break leaves later overlapping
			// regions unselected.
			if (r.getHit(ev.getX(), ev.getY()) != 1) {
				if (!r.isSelected()) {
					r.setSelected(true);
					r.refresh();
				}
				break;
			}
		}
		this.invalidate();
	}
	CropArea activeRegion = null;
	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Once cropped, the event is not consumed and `false` is returned.
		if (!cropState.cropped) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Check if we're inside a tracking rect 
					if (cropState.saved) {
						selectRegion(ev);
						break;
					}
					for (int i = 0; i < regions.size(); i++) {
						CropArea r = regions.get(i);
						int hit = r.getHit(ev.getX(), ev.getY());
						if (hit != 1) {
							hitMode = hit;
							activeRegion = r;
							downX = ev.getX();
							downY = ev.getY();
							// Hit code 32 starts a move; any other hit code resizes the region.
							activeRegion.setMode(hit == 32 ? DragMode.Move : DragMode.Grow);
							break;
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (cropState.saved) {
						selectRegion(ev);
						break;
					}
					if (activeRegion != null) {
						// Example: a press at (100,200) and a move to (110,195) pass (10,-5), and
						// (110,195) becomes the next reference point.
						activeRegion.handleMotion(hitMode, ev.getX()-downX, ev.getY() - downY);
						downX = ev.getX();
						downY = ev.getY();
						keepInView(activeRegion);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (cropState.saved) {
						// The first selected region wins; clearing `saved` makes the next gestures
						// drag instead of select. The early return skips the `activeRegion` reset
						// and the recentring below.
						for (int i = 0; i < regions.size(); i++) {
							CropArea r = regions.get(i);
							if (r.isSelected()) {
								cropState.cropArea = r;
								for (int j = 0; j < regions.size(); j++)
									if (j != i)
										regions.get(j).setHidden(true);
								zoomToRegion(r);
								cropState.saved = false;
								return true;
							}
						}
					} else if (activeRegion != null) {
						zoomToRegion(activeRegion);
						activeRegion.setMode(DragMode.None);
					}
					activeRegion = null;
					break;
			}
			// After a move or release the image is recentred on both axes.
			switch (ev.getAction()) {
				case MotionEvent.ACTION_MOVE:
					center(true, true);
					break;
				case MotionEvent.ACTION_UP:
					center(true, true);
					break;
			}
			return true;
		}
		return false;
	}

	private void keepInView(CropArea region) {		// Translate the view if the region isn't entirely displayed.
		Rect r = region.drawRect;
		// `dx` and `dy` are positive when the region starts before the view's left or top edge;
		// `dw` and `dh` are negative when it ends past the right or bottom edge. A left or top
		// overflow takes priority. Example: a view from 0 to 1080 and a rect with left -20 give a
		// pan of 20.
		int dx = Math.max(0, getLeft() - r.left);
		int dw = Math.min(0, getRight() - r.right);
		int dy = Math.max(0, getTop() - r.top);
		int dh = Math.min(0, getBottom() - r.bottom);
		if (dx == 0)
			dx = dw;
		if (dy == 0)
			dy = dh;
		if (dx != 0 || dy != 0)
			panBy(dx, dy);  
	}
	private void zoomToRegion(CropArea region) {	// Zoom so the region takes about 60% of the view, then keep it displayed.
		Rect r = region.drawRect;
		float w = r.width();
		float h = r.height();
		float scaleWidth 	= getWidth() / w;
		float scaleHeight	= getHeight() / h;
		float scale 		= getScale();
		float newScale 		= Math.min(scaleWidth, scaleHeight);
		// The new scale never drops below 1. Example: a 1080x1920 view, a 540x540 rect and a
		// current scale of 1 give `min(2, 3.56) * 0.6 * 1 = 1.2`.
		scale 				= Math.max(1.0f, newScale * .6f * scale); 
		// A zoom runs only when the relative change exceeds 10%: (1.2-1)/1.2 ≈ 0.17 qualifies. The
		// crop rect centre is mapped through the image matrix to view coordinates and used as the
		// 300 ms zoom pivot.
		if ((Math.abs(scale - getScale() ) / scale) > .1) {
			float[] points = {
					region.cropRect.centerX(),
					region.cropRect.centerY()
			};
			Matrix matrix = getImageMatrix();
			matrix.mapPoints(points);
			zoomTo(scale, points[0], points[1], 300);
		}
		keepInView(region);
	}

	@Override
	protected void onDraw(Canvas canvas) {											// Draw tracking rects and super 
		
		super.onDraw(canvas);
		for (int i = 0; i < regions.size(); i++)
			regions.get(i).draw(canvas);
	}

	
	public void setRegion(CropArea r) {
		regions.clear();
		regions.add(r);
		this.invalidate();
	}
	
	public void setCropImage(CropImageHelper cropImageHelper){
		cropState = cropImageHelper;
	}
	/**
	 * 设置裁剪的Bitmap
	 */
	public void setCropBitmap(Bitmap bitmap){
		setImageBitmap(bitmap);
		this.setBaseBitmap(bitmap, true);
		setImageMatrix(getImageViewMatrix());// Set ImageView Properties to match Bitmap properties
		int screenWidth = PostAndWaitRunnable.getScreenWidth();
		int screenHeight = PostAndWaitRunnable.getScreenHeight();
		// The bounds come from screen size, not from this view's size.
		Rect viewRect = new Rect(0,0, screenWidth, screenHeight);				// Create a crop region
		int size = Math.min(screenWidth, screenHeight);
		// The square side is four fifths of the smaller screen side. Example: 1080x1920 gives 864,
		// so left is (1080-864)/2 = 108 and top is (1920-864)/2 = 528.
		size *= 4; size /= 5;
		int left = (screenWidth - size) / 2;
		int top = (screenHeight - size) / 2;
		RectF frame = new RectF(left, top, left+size, top+size);
		CropArea region = new CropArea(this);
		region.setup(getImageViewMatrix(), viewRect, frame, false, true);
		region.setSelected(true);
		setRegion(region);
		zoomToRegion(region);
		// The mode is reset after zooming so that no drag is in progress until the next press.
		region.setMode(DragMode.None);
		center(true, true);
		invalidate();
	}
}
