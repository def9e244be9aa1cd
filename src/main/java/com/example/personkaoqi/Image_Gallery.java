/*
 * Reuses the Image_Gallery_Playpartner picker, putting 10 into the "picnum" extra before calling
 * the parent's onCreate.
 */
package com.example.personkaoqi;

import android.os.Bundle;

/**
 * 从手机相册选风采图片：和选陪练照片同一个界面，最多 10 张，选中的路径加进 Bimp.drr，发表页在 onRestart 里解码显示
 */
public class Image_Gallery extends Image_Gallery_Playpartner {
	private static final int PICNUM = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("picnum", PICNUM);
		super.onCreate(savedInstanceState);
	}
}
