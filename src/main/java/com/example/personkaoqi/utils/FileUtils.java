/*
 * Writes a bitmap as a JPEG file in a fixed folder on external storage, creating the folder when
 * needed.
 */
package com.example.personkaoqi.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选中的图片压缩后存一份到 SD 卡
 */
public class FileUtils {

	/**
	 * Built once, when the class loads.
	 */
	private static final String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

	/* 存成 SDPATH/name.JPEG，质量 90 */
	public static void saveBitmap(Bitmap bm, String picName) {
		try {
			File dir = new File(SDPATH);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File f = new File(SDPATH, picName + ".JPEG");
			// An existing file with the same name is overwritten. Errors, including a folder that
			// could not be made, end in the catch and are only logged.
			FileOutputStream out = new FileOutputStream(f);
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
