/*
 * Draws light gray grid lines over the view's current size: vertical lines every cellWidth pixels
 * and horizontal lines every cellHeight pixels.
 */
package com.example.personkaoqi.ui;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 周课表上的格线：时间列宽 cellWidth，其后 7 列同宽，每行高 cellHeight
 */
public class GridFrame extends View {

	private int cellWidth;
	private int cellHeight;
	private Paint paint = new Paint();

	public GridFrame(Activity context, int cellWidth, int cellHeight) {
		super(context);
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// The loop starts one cell in, so no line is drawn at the left or top edge. With width 800
		// and cellWidth 100, lines fall at 100 through 700.
		for (int x = cellWidth; x < width; x += cellWidth) {
			canvas.drawLine(x, 0, x, height, paint);
		}
		for (int y = cellHeight; y < height; y += cellHeight) {
			canvas.drawLine(0, y, width, y, paint);
		}
	}
}
