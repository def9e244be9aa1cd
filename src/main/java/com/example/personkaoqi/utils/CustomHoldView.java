/*
 * Row holder for list adapters. get either inflates a new row and tags it with a new holder, or
 * returns the holder stored in a recycled row's tag. The holder caches child views by id, so
 * findViewById runs once per id per row, and its setters return the holder so calls can be
 * chained. The image setters go through Universal Image Loader's singleton, which must be
 * initialised before they are called.
 */
package com.example.personkaoqi.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * CustomAdapter 的行缓存：第一次填充布局，之后从 convertView 的 tag 取回，子控件按 id 缓存
 */
public class CustomHoldView {

	/* 服务器图片路径的前缀 */
	private static final String IMAGE_URL = "http://203.0.113.10:18180/ImagesUpload/upload";

	/**
	 * Keyed by view id; it lives as long as the row view it belongs to.
	 */
	private final SparseArray<View> mViews;
	private View mConvertView;
	private Context mContext;

	private CustomHoldView(Context context, ViewGroup parent, int layoutId) {
		this.mContext = context;
		this.mViews = new SparseArray<View>();
		// Inflated against parent without attaching, so the layout's params resolve while the
		// adapter view still adds the row itself.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// This tag is what lets get recover the holder when the row is recycled.
		mConvertView.setTag(this);
	}

	public static CustomHoldView get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new CustomHoldView(context, parent, layoutId);
		}
		// A recycled convertView must have come from get; otherwise its tag is not a
		// CustomHoldView and the cast fails.
		return (CustomHoldView) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The caller chooses T, and asking for the wrong type throws ClassCastException where the
		// result is assigned.
		return (T) view;
	}

	public ImageView getImageView(int viewId) {
		return getView(viewId);
	}

	public CustomHoldView setText(int viewId, String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	/* colorResId 是 R.color 的 id */
	public CustomHoldView setTextColor(int viewId, int colorResId) {
		TextView view = getView(viewId);
		view.setTextColor(mContext.getResources().getColor(colorResId));
		return this;
	}

	/* url 是服务器返回的图片路径 */
	public CustomHoldView setImageByUrl(int viewId, String url) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).build();
		// The server path is appended to the fixed prefix with no separator added.
		ImageLoader.getInstance().displayImage(IMAGE_URL + url,
				getImageView(viewId), options);
		return this;
	}

	/* 圆形头像 */
	public CustomHoldView setRoundImageByUrl(int viewId, String url) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(1000)).build();
		ImageLoader.getInstance().displayImage(IMAGE_URL + url,
				getImageView(viewId), options);
		return this;
	}
}
