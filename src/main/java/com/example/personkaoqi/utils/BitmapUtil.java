/*
 * Decodes a bundled resource into a bitmap, with options that reduce its memory use.
 */
package com.example.personkaoqi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取本地图片
 */
public class BitmapUtil {

	/* 以 RGB_565 读取资源图片，比默认的 ARGB_8888 省一半内存 */
	@SuppressWarnings("deprecation")
	public static Bitmap ReadBitmapById(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		// These two flags are deprecated, hence the warning suppression.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				// The stream is closed even if decoding throws; a failure to close is ignored
				// because the bitmap is already decoded by then.
				is.close();
			} catch (IOException e) {
			}
		}
	}
}
