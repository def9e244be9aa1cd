/*
 * Holds static state shared across screens: the picked images and their paths, the steps of the
 * password-reset and sign-up flows, and the province, city and district lists. The fields are
 * plain statics with no locking. revitionImageSize decodes a picture file at a power-of-two
 * reduction so that neither side exceeds 1000 pixels.
 */
package com.example.personkaoqi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.personkaoqi.enity.Province;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 各界面共用的静态状态：选中的图片、找回密码/注册的步骤、省市区数据
 */
public class Bimp {

	/* 已解码的图片数，drr 里从 max 起的路径还没解码 */
	public static int max = 0;
	public static boolean act_bool = true;
	/* 选中的图片缩略图 */
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	/* 选中的图片路径 */
	public static List<String> drr = new ArrayList<String>();

	/* 为 true 时引导页的图片停留 2 秒 */
	public static boolean is_start = false;
	/* 找回密码/注册：第二步、第三步可以操作 */
	public static boolean is_second = false;
	public static boolean is_thiedly = false;
	/* 找回密码/注册：走到了第几步 */
	public static int is_se = 0;

	public static List<Province> list_province = new ArrayList<Province>();
	public static List<Province> list_city = new ArrayList<Province>();
	public static List<Province> list_district = new ArrayList<Province>();

	/* 按比例缩小读取图片，长宽都不超过 1000 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and uses up the stream, so the file is opened
		// again for the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		Bitmap bitmap = null;
		while (true) {
			// Tries shifts of 0, 1, 2 and so on. For a 3000x2000 image, i=2 gives 750x500, so
			// inSampleSize becomes 4.
			if ((options.outWidth >> i <= 1000)
					&& (options.outHeight >> i <= 1000)) {
				in = new BufferedInputStream(
						new FileInputStream(new File(path)));
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				break;
			}
			i += 1;
		}
		return bitmap;
	}
}
