/*
 * Draws a colour band rising from the bottom behind a bitmap, with the view sized exactly to that
 * bitmap; num sets where the band starts.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 颜值温度计：底图 bmp，自下而上按颜值填充颜色；num 为未填充的比例（1 为空，0 为满）
 */
public class Yanzhi_View extends View {
	private Paint paint;
	private Bitmap bmp;
	private double num = 1;

	public Yanzhi_View(Context context) {
		super(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.rgb(2, 97, 255));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bmp == null) {
			return;
		}
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		// 填充部分在底图之下，底图透明处露出颜色
		canvas.drawRect(0, (float) (num * h), w, h, paint);
		canvas.drawBitmap(bmp, 0, 0, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size follows the bitmap and ignores the parent's specs; with no bitmap the view
		// takes no space.
		if (bmp == null) {
			setMeasuredDimension(0, 0);
		} else {
			setMeasuredDimension(bmp.getWidth(), bmp.getHeight());
		}
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;
		// The size depends on the bitmap, so a new one needs a new layout as well as a redraw.
		requestLayout();
		invalidate();
	}

	public void setNum(double num) {
		this.num = num;
		invalidate();
	}
}
