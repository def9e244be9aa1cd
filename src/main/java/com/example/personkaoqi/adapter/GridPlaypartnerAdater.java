/*
 * Works like GridAdater, but the trailing add cell appears only while fewer than picnum bitmaps
 * are chosen. The shape argument is not kept.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;

import com.example.personkaoqi.utils.Bimp;

/**
 * 选好的陪打照片（Bimp.bmp）加上末尾的“添加”格；照片不足 picnum 张时才有“添加”格
 */
public class GridPlaypartnerAdater extends GridAdater {
	private int picnum;

	public GridPlaypartnerAdater(Context context, boolean shape, int picnum) {
		super(context);
		this.picnum = picnum;
	}

	public int getCount() {
		// Example: picnum 3 with 3 bitmaps gives 3 cells and no add cell; with 2 bitmaps it gives
		// 3 cells, one of them the add cell.
		return Bimp.bmp.size() < picnum ? Bimp.bmp.size() + 1 : Bimp.bmp.size();
	}
}
