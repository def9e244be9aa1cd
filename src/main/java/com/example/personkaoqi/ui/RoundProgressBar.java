package com.example.personkaoqi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garnetix.koqeeS.R;

/**
 * 圆形进度条：底圈 roundColor，进度弧 roundProgressColor，中间显示百分比
 * 样式 STROKE 画圆弧，FILL 画扇形
 */
public class RoundProgressBar extends View {

	private static final int STROKE = 0;

	private Paint paint = new Paint();
	private int roundColor;
	private int roundProgressColor;
	private int textColor;
	private float textSize;
	private float roundWidth;
	private int max;
	private int progress;
	private boolean textIsDisplayable;
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.BLUE);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.BLUE);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centre = getWidth() / 2;
		float radius = centre - roundWidth / 2;
		paint.setAntiAlias(true);

		// 底圈
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		canvas.drawCircle(centre, centre, radius, paint);

		// 百分比
		int percent = (int) (progress * 100f / max);
		if (textIsDisplayable && style == STROKE) {
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			float textWidth = paint.measureText(percent + "%");
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint);
		}

		// 进度，从正上方顺时针
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundProgressColor);
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		if (style == STROKE) {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
		} else if (progress != 0) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			canvas.drawArc(oval, -90, 360f * progress / max, true, paint);
		}
	}

	/* 0 到 max，超过按 max */
	public synchronized void setProgress(int progress) {
		this.progress = progress > max ? max : progress;
		postInvalidate();
	}
}
