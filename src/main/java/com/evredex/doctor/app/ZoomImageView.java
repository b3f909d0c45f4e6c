package com.evredex.doctor.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows a bitmap through two matrices: a base one fitting the bitmap in the
 * view, and a supplementary one holding the zoom and pan on top of it. Subclasses hear of
 * changes through onZoomChanged, onMatrixChanged, onTransformEnd and onPan.
 */
public class ZoomImageView extends ImageView {

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] values = new float[9];
	private final Handler handler = new Handler();
	private Bitmap bitmap;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (bitmap != null) {
			fitBase();
			setImageMatrix(getImageViewMatrix());
		}
	}

	/** Shows the bitmap fitted to the view; reset drops any zoom and pan. */
	public void setBaseBitmap(Bitmap bitmap, boolean reset) {
		this.bitmap = bitmap;
		setImageBitmap(bitmap);
		fitBase();
		if (reset) {
			suppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
		onMatrixChanged();
	}

	private void fitBase() {
		baseMatrix.reset();
		float w = bitmap.getWidth();
		float h = bitmap.getHeight();
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float scale = Math.min(Math.min(getWidth() / w, 3f), Math.min(getHeight() / h, 3f));
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
	}

	/** The base matrix followed by the zoom and pan. */
	public Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	/** The zoom on top of the fitted bitmap (1 = fitted). */
	public float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private float maxZoom() {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return 1f;
		}
		return Math.max(1f, Math.max(bitmap.getWidth() / (float) getWidth(), bitmap.getHeight() / (float) getHeight()) * 4f);
	}

	private void zoomTo(float scale, float centerX, float centerY) {
		scale = Math.min(scale, maxZoom());
		float delta = scale / getScale();
		suppMatrix.postScale(delta, delta, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		center(true, true);
		suppMatrix.getValues(values);
		onZoomChanged(scale, values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
	}

	/** Zooms to scale about (centerX, centerY) over durationMs milliseconds. */
	public void zoomTo(final float scale, final float centerX, final float centerY, final float durationMs) {
		final float oldScale = getScale();
		final float perMs = (scale - oldScale) / durationMs;
		final long start = System.currentTimeMillis();
		handler.post(new Runnable() {
			public void run() {
				float ms = Math.min(durationMs, System.currentTimeMillis() - start);
				zoomTo(oldScale + perMs * ms, centerX, centerY);
				if (ms < durationMs) {
					handler.post(this);
				} else {
					onTransformEnd();
				}
			}
		});
	}

	public void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
		onPan(dx, dy);
	}

	/** Centres the bitmap along each axis where it is smaller than the view, else closes gaps at the edges. */
	public void center(boolean horizontal, boolean vertical) {
		if (bitmap == null) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		getImageViewMatrix().mapRect(rect);
		float dx = 0, dy = 0;
		if (vertical) {
			dy = offset(rect.top, rect.bottom, getHeight());
		}
		if (horizontal) {
			dx = offset(rect.left, rect.right, getWidth());
		}
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
		onMatrixChanged();
	}

	private static float offset(float start, float end, int size) {
		if (end - start < size) {
			return (size - (end - start)) / 2f - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}

	/** After each zoom step. */
	protected void onZoomChanged(float scale, float translateX, float translateY) {
	}

	/** After the matrix is set or re-centred. */
	protected void onMatrixChanged() {
	}

	/** When an animated zoom ends. */
	protected void onTransformEnd() {
	}

	/** After a pan by (dx, dy). */
	protected void onPan(float dx, float dy) {
	}
}
