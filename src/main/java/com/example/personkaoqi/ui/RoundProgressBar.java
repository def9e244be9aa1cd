/*
 * Draws a light grey ring, a blue arc whose sweep is progress out of 100, and the percentage text
 * in the middle, all sized from the view's width.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色底圈上从正上方顺时针画进度弧，中间显示百分比（满 100）
 */
public class RoundProgressBar extends View {

	private static final int MAX = 100;

	private Paint paint = new Paint();
	private float roundWidth;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		roundWidth = 5 * context.getResources().getDisplayMetrics().density;
		paint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Only the width is used, so the circle is centred at (width/2, width/2) and fits a square
		// view.
		int centre = getWidth() / 2;
		// Pulling the radius in by half the stroke keeps the ring inside the view: at 100 px wide
		// and density 2 the stroke is 10 px and the radius 45.
		float radius = centre - roundWidth / 2;

		// 底圈
		paint.setColor(Color.LTGRAY);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(centre, centre, radius, paint);

		// 进度
		paint.setColor(Color.BLUE);
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		// Starts at -90 degrees, the top; progress 25 sweeps 360 * 25 / 100 = 90 degrees
		// clockwise.
		canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);

		// 百分比
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(radius / 2);
		String text = progress + "%";
		canvas.drawText(text, centre - paint.measureText(text) / 2, centre + radius / 4, paint);
	}

	/* 0 到 100，超过按 100 */
	public synchronized void setProgress(int progress) {
		this.progress = progress > MAX ? MAX : progress;
		// postInvalidate lets this be called from a background thread; the redraw itself happens
		// on the UI thread.
		postInvalidate();
	}
}
