/*
 * GridView that reports its full content height so it can sit inside a ScrollView, and draws green
 * separator lines between its visible cells after the children are drawn.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.garnetix.koqeeS.R;

//自定义的GridView，这个GridView上面要设置ScrollView
public class SyllabusGridView extends GridView {

	public SyllabusGridView(Context context) {
		super(context);
	}

	public SyllabusGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SyllabusGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge bound lets the grid measure every row and report its whole height;
		// the value is shifted right by two because the top two bits of a MeasureSpec hold the
		// mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	//绘制单元格分割线
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View localView = getChildAt(0);
		int col = 1;// 列数
		if (null != localView && localView.getWidth() != 0) {
			// Column count is guessed from the first child's width; it stays 1 while there is no
			// child or that child has zero width.
			col = getWidth() / localView.getWidth();
		}
		int count = getChildCount();
		Paint localPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		localPaint.setStyle(Paint.Style.STROKE);
		localPaint.setColor(getContext().getResources().getColor(R.color.Theme_green));
		localPaint.setStrokeWidth(3);
		for (int i = 0; i < count; i++) {
			int left, top, right, bottom;
			View cell = getChildAt(i);
			top = cell.getTop();
			left = cell.getLeft();
			bottom = cell.getBottom();
			right = cell.getRight();
			// Example with 10 cells and 3 columns: cells 2, 5 and 8 end a row and get only a
			// bottom line; 10 - 10 % 3 = 9, so only cell 9 gets just a right line; all other cells
			// get both.
			if ((i + 1) % col == 0) {
				// 横线 -- 一行最右侧单元格只画横线
				canvas.drawLine(left, bottom, right, bottom, localPaint);
			} else if ((i + 1) > count - (count % col)) {
				// 纵线 -- 最后不满一行的单元格右侧只画纵线
				canvas.drawLine(right, top, right, bottom, localPaint);
			} else {
				canvas.drawLine(left, bottom, right, bottom, localPaint);
				canvas.drawLine(right, top, right, bottom, localPaint);
			}
		}

	}

}
