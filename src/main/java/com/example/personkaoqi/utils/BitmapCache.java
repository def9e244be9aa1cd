/*
 * Gives Volley's ImageLoader an in-memory LRU bitmap cache, keyed by the string Volley passes and
 * capped at 10 MB of pixel data.
 */
package com.example.personkaoqi.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * Volley 图片的内存缓存，最多 10M
 */
public class BitmapCache implements ImageCache {

	private LruCache<String, Bitmap> mCache;

	public BitmapCache() {
		int maxSize = 10 * 1024 * 1024;
		mCache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Entries are sized in bytes to match the byte limit, so a 100x100 ARGB_8888
				// bitmap counts as 400 × 100 = 40,000.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return mCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		mCache.put(url, bitmap);
	}
}
