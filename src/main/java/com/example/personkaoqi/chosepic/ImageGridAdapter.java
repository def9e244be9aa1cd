/*
 * Gallery grid that allows at most five pictures, counting those chosen before it opened. Paths
 * and selection flags come from ImageItem fields. getImageUri returns the map of selected paths in
 * selection order.
 */
package com.example.personkaoqi.chosepic;

import android.content.Context;
import android.os.Handler;

import java.util.List;
import java.util.Map;

/**
 * 相册图片的网格：点一下选中或取消；已有的加上选中的最多 5 张，超过时给 handler 发 0
 */
public class ImageGridAdapter extends BaseImageGridAdapter<ImageItem> {

	/**
	 * The limit is passed to the base class as max and checked against chosen plus this grid's
	 * selections.
	 */
	private static final int MAX = 5;

	/**
	 * @param chosen 进来之前已经选了几张
	 */
	public ImageGridAdapter(Context context, List<ImageItem> list, Handler mHandler, int chosen) {
		super(context, list, mHandler, MAX, chosen);
	}

	public Map<String, String> getImageUri() {
		// This returns the adapter's own map, not a copy, so later taps change what the caller
		// holds.
		return map;
	}

	@Override
	protected String pathOf(ImageItem item) {
		return item.imagePath;
	}

	@Override
	protected boolean isSelected(ImageItem item) {
		return item.isSelected;
	}

	@Override
	protected void setSelected(ImageItem item, boolean selected) {
		item.isSelected = selected;
	}
}
