/*
 * Wraps an inflated layout in a full-width popup that slides in at the bottom of a parent's
 * window. Callers reach the content through getView() to attach click handlers, then call show()
 * with any view of the target window.
 */
package com.example.personkaoqi.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.garnetix.koqeeS.R;

/**
 * 从底部弹出的菜单，内容为传入的布局；点外面或返回键关闭
 */
public class CustomButtomPopupWin extends PopupWindow {
	private View mMenuView;

	public CustomButtomPopupWin(Activity context, int layoutId) {
		super(context);
		mMenuView = View.inflate(context, layoutId, null);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focus, outside touch and the transparent background set below work together so that a
		// tap outside the popup or the back key dismisses it.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	public View getView() {
		return mMenuView;
	}

	/* 在 parent 所在窗口的底部显示 */
	public void show(View parent) {
		mMenuView.startAnimation(AnimationUtils.loadAnimation(mMenuView.getContext(), R.anim.pop_in));
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
