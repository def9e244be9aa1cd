/*
 * Small helpers around an Activity: the screen width in pixels, showing or hiding the soft
 * keyboard, and writing a bitmap as a JPEG into the shared pictures folder. Only getScreenWidth
 * needs an instance; the other helpers are static.
 */
package com.example.personkaoqi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 屏幕宽度、软键盘开关、保存图片到相册
 */
public class ALLUtil {

	private Activity activity;

	public ALLUtil(Activity activity) {
		this.activity = activity;
	}

	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/* 给当前有焦点的输入框弹出软键盘 */
	public static void ShowKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Targets the focused view, so a field has to hold focus for the keyboard to appear.
		imm.showSoftInput(activity.getCurrentFocus(), 0);
	}

	/* 收起软键盘 */
	public static void HiddenKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token covers the whole window, so this works whichever view has focus.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
				.getWindowToken(), 0);
	}

	/* 把图片存到相册目录，并通知图库 */
	public static void saveImg(Bitmap bitmap, Context context) {
		File dir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		// Named by the current time in milliseconds, so each save writes a new file.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality 100 is the highest JPEG setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			// Asks the media scanner to index the file so that it appears in the gallery.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.fromFile(file)));
			Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}
}
