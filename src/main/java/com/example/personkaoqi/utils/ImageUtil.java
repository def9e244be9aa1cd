/*
 * Builds the Intents for picking a picture from the gallery or taking one with the camera, and
 * afterwards works out the file path of the chosen picture. For a photo, the path is read back
 * from the Intent that was sent, because its output file was chosen up front. For a gallery pick,
 * it comes from the data URI of the returned Intent.
 */
package com.example.personkaoqi.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 网页里选图片：从相册选或拍照，再从返回的 Intent 里取出图片的文件路径
 */
public class ImageUtil {

	/* 拍照的图片放在这个目录下 */
	public static String getDirPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/UploadImage";
	}

	private static String getNewPhotoPath() {
		// Named by the current time in milliseconds, so each call gives a new name unless two
		// calls land in the same millisecond.
		return getDirPath() + "/" + System.currentTimeMillis() + ".jpg";
	}

	/* 相册选图 */
	public static Intent choosePicture() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		return intent;
	}

	/* 拍照，原图存到 getDirPath() 下 */
	public static Intent takeBigPicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getNewPhotoPath())));
		return intent;
	}

	/**
	 * 图片的文件路径：拍照时是发出去的 Intent 里的输出文件，选图时是返回的 Intent 里的图片
	 */
	public static String retrievePath(Context context, Intent sourceIntent, Intent dataIntent) {
		String picPath = null;
		if (sourceIntent != null) {
			// Checked first, so an output URI on the sent Intent wins over anything that was
			// returned.
			Uri uri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			if (uri != null) {
				picPath = uri.getPath();
			}
		}
		if (picPath == null && dataIntent != null && dataIntent.getData() != null) {
			Uri uri = dataIntent.getData();
			// file URIs already hold the path; other URIs, such as content URIs, are looked up in
			// the MediaStore DATA column.
			if ("file".equals(uri.getScheme())) {
				picPath = uri.getPath();
			} else {
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst()) {
						// getColumnIndexOrThrow throws if the provider has no such column, and an
						// empty cursor leaves the path null.
						picPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					}
					cursor.close();
				}
			}
		}
		// null when neither Intent yields a path.
		return picPath;
	}
}
