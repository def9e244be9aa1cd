/*
 * Loads images from URLs into Drawables and keeps an in-memory cache of soft references.
 * loadDrawable returns a cached image at once when it has one. Otherwise it returns null and
 * starts a thread that downloads and downsamples the image through loadImageFromUrl, stores the
 * result in the cache and posts the callback to the main thread. The cache map is shared between
 * the caller's thread and the download threads, so each access locks on it.
 */
package com.example.personkaoqi.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载网络图片：已缓存的直接返回，否则后台下载，下载完在主线程回调
 */
public class AsyncImageLoader {

	/**
	 * Soft references let the garbage collector drop cached images under memory pressure, so an
	 * entry may exist but hold nothing.
	 */
	private Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread posts them.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	/**
	 * @param size 解码后长边不超过 size 像素（按 2 的倍数缩小），0 为原图
	 * @return 缓存里的图片，没有时返回 null，下载完成后回调 callback
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback, final int size) {
		synchronized (imageCache) {
			SoftReference<Drawable> ref = imageCache.get(imageUrl);
			if (ref != null && ref.get() != null) {
				return ref.get();
			}
		}
		// Each miss starts its own thread, so two calls for the same uncached URL download twice
		// and the later put replaces the earlier entry.
		new Thread() {
			@Override
			public void run() {
				final Drawable drawable = loadImageFromUrl(imageUrl, size);
				// On any failure nothing is cached and the callback is never called.
				if (drawable == null) {
					return;
				}
				synchronized (imageCache) {
					imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(drawable, imageUrl);
					}
				});
			}
		}.start();
		return null;
	}

	@SuppressWarnings("deprecation")
	private static Drawable loadImageFromUrl(String url, int size) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			// Only status 200 goes on; any other status returns null without reading the body.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			byte[] data;
			try {
				data = ScreenUtils.readInputStream(in);
			} finally {
				in.close();
				conn.disconnect();
			}
			BitmapFactory.Options opt = new BitmapFactory.Options();
			if (size > 0) {
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, opt);
				int sample = 1;
				// Doubles the sample until the long edge fits within size times the sample. For
				// 1600x1200 and size 500 the loop goes 1, 2, 4, giving a 400x300 bitmap.
				while (Math.max(opt.outWidth, opt.outHeight) > size * sample) {
					sample *= 2;
				}
				// The bounds pass produced no bitmap; turning the flag off makes the second decode
				// a real one.
				opt.inJustDecodeBounds = false;
				opt.inSampleSize = sample;
			}
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
			return bitmap == null ? null : new BitmapDrawable(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
