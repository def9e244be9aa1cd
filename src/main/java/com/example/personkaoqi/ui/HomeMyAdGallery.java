/*
 * Extends the banner so local images are decoded once into bitmaps cached by resource id.
 * recycle() stops the switching, takes the bitmaps off the visible children, recycles them and
 * empties the cache. After start() has run, the view becoming visible again makes the adapter
 * rebind its views, which refills the cache, and restarts the timer.
 */
package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.personkaoqi.utils.BitmapUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页式的广告轮播：网络图片或本地图片逐张自动切换，圆点标出当前一张。recycle() 停止切换并
 * 释放本地图片，界面回到前台时重新读取并继续切换。
 */
public class HomeMyAdGallery extends MyAdGallery {

	/**
	 * Set only after start(), so the visibility hook never touches the adapter before one exists.
	 */
	private boolean started;
	private Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

	public HomeMyAdGallery(Context context) {
		super(context);
	}

	public HomeMyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeMyAdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void start(Context context, String[] imageUrls, int[] imageIds, int switchTime, LinearLayout ovalLayout,
			int focusedId, int normalId, boolean isShowTitle) {
		super.start(context, imageUrls, imageIds, switchTime, ovalLayout, focusedId, normalId, isShowTitle);
		started = true;
	}

	/* 本地图片读成 Bitmap 留着，recycle() 时释放 */
	@Override
	protected void showLocal(Context context, ImageView imageView, int position, int imageId) {
		Bitmap bitmap = bitmaps.get(imageId);
		if (bitmap == null) {
			bitmap = BitmapUtil.ReadBitmapById(context, imageId);
			bitmaps.put(imageId, bitmap);
		}
		imageView.setImageBitmap(bitmap);
	}

	/**
	 * 停止切换，释放本地图片
	 */
	public void recycle() {
		stopSwitch();
		// The children drop their bitmaps before those bitmaps are recycled, so no view is left
		// drawing a recycled bitmap.
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageDrawable(null);
		}
		for (Bitmap bitmap : bitmaps.values()) {
			bitmap.recycle();
		}
		bitmaps.clear();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// 回到前台：重新取图（recycle 之后）并继续切换
		if (visibility == View.VISIBLE && started) {
			((BaseAdapter) getAdapter()).notifyDataSetChanged();
			restartSwitch();
		}
	}
}
