package com.evredex.doctor.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pie of the given sizes (shares of their total) in the given colours, each slice pushed out
 * from the centre by the separation distance. New sizes make it spin one turn in the set
 * direction (-1 anticlockwise) at the set speed in degrees per frame.
 */
public class PieChartView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float density;
	private float[] sizes = {};
	private int[] colors = {};
	private float radius, separate, speed = 1, turned = 360;
	private int strokeWidth, strokeColor, direction = 1;

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
	}

	public void setItemsSizes(float[] sizes) {
		this.sizes = sizes;
		turned = 0;
		invalidate();
	}

	/** Colours as "#RRGGBB" strings, one per size. */
	public void setItemsColors(String[] colors) {
		this.colors = new int[colors.length];
		for (int i = 0; i < colors.length; i++)
			this.colors[i] = Color.parseColor(colors[i]);
	}

	public void setRotateSpeed(float speed) {
		this.speed = speed;
	}

	/** Radius in dp. */
	public void setRaduis(int radius) {
		this.radius = radius * density;
		requestLayout();
	}

	/** Width of the slices' outline; 0 draws none. */
	public void setStrokeWidth(int width) {
		strokeWidth = width;
	}

	public void setStrokeColor(String color) {
		strokeColor = Color.parseColor(color);
	}

	public void setRotateWhere(int direction) {
		this.direction = direction;
	}

	public void setSeparateDistence(float distance) {
		separate = distance;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (2 * (radius + separate));
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float total = 0;
		for (float s : sizes)
			total += s;
		if (total <= 0) return;
		float start = -90 + direction * turned, cx = getWidth() / 2f, cy = getHeight() / 2f;
		for (int i = 0; i < sizes.length; i++) {
			float sweep = 360 * sizes[i] / total;
			double middle = Math.toRadians(start + sweep / 2);
			float dx = (float) Math.cos(middle) * separate, dy = (float) Math.sin(middle) * separate;
			oval.set(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(colors[i]);
			canvas.drawArc(oval, start, sweep, true, paint);
			if (strokeWidth > 0) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(strokeWidth);
				paint.setColor(strokeColor);
				canvas.drawArc(oval, start, sweep, true, paint);
			}
			start += sweep;
		}
		if (turned < 360) {
			turned = Math.min(360, turned + speed);
			invalidate();
		}
	}
}
