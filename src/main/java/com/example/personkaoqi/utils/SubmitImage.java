/*
 * Compresses an image to JPEG at quality 80 and returns the bytes as Base64 text. When a file path
 * is given, the decoded file replaces the passed bitmap.
 */
package com.example.personkaoqi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 上传图片用：把图片压成 JPEG 再转成 Base64 文本
 */
public class SubmitImage {

	/* 给了路径就读文件，否则用 bm */
	public static String bitmapToString(String filePath, Bitmap bm) {
		// With a null path, bm must already hold the image.
		if (filePath != null) {
			bm = BitmapFactory.decodeFile(filePath);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		byte[] b = baos.toByteArray();
		// Base64.DEFAULT breaks the text into lines of 76 characters.
		return Base64.encodeToString(b, Base64.DEFAULT);
	}
}
