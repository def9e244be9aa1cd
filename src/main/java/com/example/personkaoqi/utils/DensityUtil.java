/*
 * Converts between density-independent units and pixels using the display's metrics.
 */
package com.example.personkaoqi.utils;

import android.content.Context;

/**
 * dp、sp 与像素的换算
 */
public class DensityUtil {

	/* dp 转成 px */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 is 4.5 + 0.5, which
		// gives 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/* sp 转成 px */
	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// scaledDensity includes the user's font-size setting, so sp results grow with it.
		return (int) (spValue * fontScale + 0.5f);
	}

	/* 按屏幕密度放大：滚轮每一行 50 的高度由此换成像素 */
	public static float pixelToDp(Context context, float val) {
		float density = context.getResources().getDisplayMetrics().density;
		// Scales by density like dip2px but without rounding, so 50 at density 2 gives 100.
		return val * density;
	}
}
