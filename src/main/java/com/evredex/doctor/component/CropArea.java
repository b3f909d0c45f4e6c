package com.evredex.doctor.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * A crop rectangle over an image view. cropRect is in image coordinates, drawRect is the same
 * rectangle on screen through matrix. getHit tells what a touch grabs: 1 nothing, 32 the inside
 * (move), otherwise the OR of the edge bits it is near (resize).
 */
public class CropArea {
	public enum DragMode { None, Move, Grow }

	static final int GROW_NONE = 1, GROW_LEFT = 2, GROW_RIGHT = 4, GROW_TOP = 8, GROW_BOTTOM = 16, MOVE = 32;
	/** How near an edge, in pixels, a touch must be to grab it. */
	private static final float HYSTERESIS = 20f;
	/** The smallest crop width, in image pixels. */
	private static final float MIN_SIZE = 25f;

	public Matrix matrix;
	public Rect drawRect;
	public RectF cropRect;
	public boolean selected;
	private final View host;
	private RectF imageRect;
	private boolean keepAspect, hidden;
	private float aspect;
	private DragMode mode = DragMode.None;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), shade = new Paint();

	public CropArea(View host) {
		this.host = host;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3f);
		shade.setColor(0x88000000);
	}

	/** circle is not drawn differently: every caller passes false. */
	public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean keepAspect) {
		this.matrix = new Matrix(m);
		this.imageRect = new RectF(imageRect);
		this.cropRect = cropRect;
		this.keepAspect = keepAspect;
		aspect = cropRect.width() / cropRect.height();
		drawRect = computeLayout();
	}

	public void setSelected(boolean s) {
		selected = s;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setFocus(boolean f) {
		selected = f;
	}

	public void setHidden(boolean h) {
		hidden = h;
	}

	public void setMode(DragMode m) {
		if (m != mode) {
			mode = m;
			host.invalidate();
		}
	}

	public void refresh() {
		drawRect = computeLayout();
	}

	/** Shades the view outside a selected area and outlines the area, brighter while dragged. */
	public void draw(Canvas canvas) {
		if (hidden) return;
		Rect r = drawRect;
		if (selected) {
			int w = host.getWidth(), h = host.getHeight();
			canvas.drawRect(0, 0, w, r.top, shade);
			canvas.drawRect(0, r.bottom, w, h, shade);
			canvas.drawRect(0, r.top, r.left, r.bottom, shade);
			canvas.drawRect(r.right, r.top, w, r.bottom, shade);
		}
		paint.setColor(mode == DragMode.None ? Color.LTGRAY : Color.WHITE);
		canvas.drawRect(r, paint);
	}

	public int getHit(float x, float y) {
		Rect r = computeLayout();
		boolean vertical = y >= r.top - HYSTERESIS && y < r.bottom + HYSTERESIS;
		boolean horizontal = x >= r.left - HYSTERESIS && x < r.right + HYSTERESIS;
		int hit = GROW_NONE;
		if (Math.abs(r.left - x) < HYSTERESIS && vertical) hit |= GROW_LEFT;
		if (Math.abs(r.right - x) < HYSTERESIS && vertical) hit |= GROW_RIGHT;
		if (Math.abs(r.top - y) < HYSTERESIS && horizontal) hit |= GROW_TOP;
		if (Math.abs(r.bottom - y) < HYSTERESIS && horizontal) hit |= GROW_BOTTOM;
		if (hit == GROW_NONE && r.contains((int) x, (int) y)) hit = MOVE;
		return hit;
	}

	/** Moves or resizes by a screen-pixel step, according to a getHit code. */
	public void handleMotion(int hit, float dx, float dy) {
		if (hit == GROW_NONE) return;
		Rect r = computeLayout();
		float sx = cropRect.width() / r.width(), sy = cropRect.height() / r.height();
		if (hit == MOVE) {
			cropRect.offset(dx * sx, dy * sy);
			// Kept inside the image.
			cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
			cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
		} else {
			if ((hit & (GROW_LEFT | GROW_RIGHT)) == 0) dx = 0;
			if ((hit & (GROW_TOP | GROW_BOTTOM)) == 0) dy = 0;
			growBy(((hit & GROW_LEFT) != 0 ? -1 : 1) * dx * sx, ((hit & GROW_TOP) != 0 ? -1 : 1) * dy * sy);
		}
		drawRect = computeLayout();
		host.invalidate();
	}

	/** Grows each side by dx and dy, keeping the aspect if asked, within the image, not below MIN_SIZE. */
	private void growBy(float dx, float dy) {
		if (keepAspect) {
			if (dx != 0) dy = dx / aspect;
			else dx = dy * aspect;
		}
		RectF r = new RectF(cropRect);
		if (dx > 0 && r.width() + 2 * dx > imageRect.width()) {
			dx = (imageRect.width() - r.width()) / 2;
			if (keepAspect) dy = dx / aspect;
		}
		if (dy > 0 && r.height() + 2 * dy > imageRect.height()) {
			dy = (imageRect.height() - r.height()) / 2;
			if (keepAspect) dx = dy * aspect;
		}
		r.inset(-dx, -dy);
		if (r.width() < MIN_SIZE) r.inset(-(MIN_SIZE - r.width()) / 2, 0);
		float minHeight = keepAspect ? MIN_SIZE / aspect : MIN_SIZE;
		if (r.height() < minHeight) r.inset(0, -(minHeight - r.height()) / 2);
		if (r.left < imageRect.left) r.offset(imageRect.left - r.left, 0);
		else if (r.right > imageRect.right) r.offset(imageRect.right - r.right, 0);
		if (r.top < imageRect.top) r.offset(0, imageRect.top - r.top);
		else if (r.bottom > imageRect.bottom) r.offset(0, imageRect.bottom - r.bottom);
		cropRect.set(r);
	}

	/** The crop rectangle in bitmap coordinates. */
	public Rect getCropRect() {
		return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
	}

	private Rect computeLayout() {
		RectF r = new RectF(cropRect);
		matrix.mapRect(r);
		return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}
}
