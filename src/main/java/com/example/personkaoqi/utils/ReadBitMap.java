/*
 * Decodes a raw resource into a bitmap and frees bitmaps once they are no longer needed.
 */
package com.example.personkaoqi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从资源流直接解码图片（不按屏幕密度放大），用完回收
 */
public class ReadBitMap {

	public static Bitmap readBitMap(Context context, int resId) {
		InputStream is = context.getResources().openRawResource(resId);
		try {
			// Decoding the raw stream skips the density scaling that a resource decode would
			// apply.
			return BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void bitMapGC(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			// Null and already recycled bitmaps are skipped; after this call the bitmap must not
			// be drawn.
			bitmap.recycle();
		}
	}
}
