/*
 * Gallery grid for picking play-partner photos, built on BaseImageGridAdapter. It uses picnum as
 * the limit and the size of Bimp.drr as the number already chosen, so the limit covers earlier
 * picks and new ones together. Paths and selection flags come from ImageItem fields.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.os.Handler;

import com.example.personkaoqi.chosepic.BaseImageGridAdapter;
import com.example.personkaoqi.enity.ImageItem;
import com.example.personkaoqi.utils.Bimp;

import java.util.List;

/**
 * 手机相册的图片网格（陪打照片）：点一下选中或取消；已选的（Bimp.drr）加上这次选的最多 picnum 张，
 * 超过时给 handler 发 0
 */
public class ImageGridPlaypartnerAdapter extends BaseImageGridAdapter<ImageItem> {

	public ImageGridPlaypartnerAdapter(Context context, List<ImageItem> list, Handler mHandler, int picnum) {
		// Bimp.drr.size() is read once here, so later changes to Bimp.drr do not change this
		// grid's count.
		super(context, list, mHandler, picnum, Bimp.drr.size());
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
