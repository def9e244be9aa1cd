package com.example.personkaoqi.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.personkaoqi.utils.BitmapUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页式的广告轮播：网络图片或本地图片逐张自动切换，圆点标出当前一张。recycle() 停止切换并
 * 释放本地图片，界面回到前台时重新读取并继续切换。
 */
@SuppressWarnings("deprecation")
public class HomeMyAdGallery extends Gallery {

	private int mSwitchTime;
	private boolean started;
	private BaseAdapter adapter;
	private Map<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

	private final Runnable mSwitchRunnable = new Runnable() {
		@Override
		public void run() {
			if (getSelectedItemPosition() < getCount() - 1) {
				onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
			} else {
				setSelection(0);
			}
			postDelayed(this, mSwitchTime);
		}
	};

	public HomeMyAdGallery(Context context) {
		super(context);
	}

	public HomeMyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeMyAdGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * imageUrls 为 null 时显示本地图片 imageIds；每 switchTime 毫秒换一张；ovalLayout 里每张一个圆点。
	 * 最后一个参数调用处都传 false，这里不用。
	 */
	public void start(final Context context, final String[] imageUrls, final int[] imageIds, int switchTime,
			final LinearLayout ovalLayout, final int focusedId, final int normalId, boolean isShowTitle) {
		mSwitchTime = switchTime;
		final int count = imageUrls != null ? imageUrls.length : imageIds.length;
		setUnselectedAlpha(1f);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = (ImageView) convertView;
				if (imageView == null) {
					imageView = new ImageView(context);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
				}
				if (imageUrls != null) {
					ImageLoader.getInstance().displayImage(imageUrls[position], imageView);
				} else {
					Bitmap bitmap = bitmaps.get(position);
					if (bitmap == null) {
						bitmap = BitmapUtil.ReadBitmapById(context, imageIds[position]);
						bitmaps.put(position, bitmap);
					}
					imageView.setImageBitmap(bitmap);
				}
				return imageView;
			}
		};
		setAdapter(adapter);

		ovalLayout.removeAllViews();
		int margin = (int) (3 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(context);
			dot.setImageResource(i == 0 ? focusedId : normalId);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, 0, margin, 0);
			ovalLayout.addView(dot, lp);
		}
		setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < ovalLayout.getChildCount(); i++) {
					((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? focusedId : normalId);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		started = true;
		removeCallbacks(mSwitchRunnable);
		postDelayed(mSwitchRunnable, mSwitchTime);
	}

	/**
	 * 停止切换，释放本地图片
	 */
	public void recycle() {
		removeCallbacks(mSwitchRunnable);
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
			adapter.notifyDataSetChanged();
			removeCallbacks(mSwitchRunnable);
			postDelayed(mSwitchRunnable, mSwitchTime);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 一次只翻一张
		int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(mSwitchRunnable);
	}
}
