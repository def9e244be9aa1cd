/*
 * Blurs a bitmap with a box filter done as two one-dimensional passes. fastblur copies the pixels
 * out, blur averages each row into a scratch array, then averages each column of that array back,
 * and the result is written into the copy.
 */
package com.example.personkaoqi.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊：培训师详情页的头部背景用头像模糊而成
 */
public class BlurUtil {

	/* 返回一张新图，每个像素取周围 radius 范围内的平均色（横竖各做一遍），原图不变 */
	public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
		// The copy must be mutable for setPixels; it is returned even when radius is below 1.
		Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		blur(pix, tmp, w, h, radius, 1, w);
		// The second pass swaps width and height and the strides so that columns are walked: step
		// w moves down one pixel and lineStep 1 moves to the next column.
		blur(tmp, pix, h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/* 沿一个方向求滑动平均：每行 len 个点，点距 step，行距 lineStep */
	private static void blur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++) {
				// Edge pixels repeat past the ends, so with radius 1 the first window is pixel 0,
				// pixel 0, pixel 1.
				int p = in[base + clamp(i, len) * step];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			int div = radius * 2 + 1;
			for (int i = 0; i < len; i++) {
				// Integer division truncates, and alpha is read with >>> so the sign bit does not
				// spread.
				out[base + i * step] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
				// Slides the window one place by adding the pixel entering at i+radius+1 and
				// dropping the one leaving at i-radius, so each output costs constant work.
				int pin = in[base + clamp(i + radius + 1, len) * step];
				int pout = in[base + clamp(i - radius, len) * step];
				a += (pin >>> 24) - (pout >>> 24);
				r += ((pin >> 16) & 0xff) - ((pout >> 16) & 0xff);
				g += ((pin >> 8) & 0xff) - ((pout >> 8) & 0xff);
				b += (pin & 0xff) - (pout & 0xff);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : (i >= len ? len - 1 : i);
	}
}
