/*
 * Draws its single text line rotated to read from bottom to top.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

/**
 * TextView垂直显示的类：只针对单行
 */
public class MyVerticalTextView extends TextView {
    public MyVerticalTextView(Context context) {
        super(context);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // The start point is a fixed 970 px down, whatever the view's own height.
        canvas.translate(0, 970f);
        canvas.rotate(270);
        super.onDraw(canvas);
    }
}
