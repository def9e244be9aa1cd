/*
 * Builds a bottom-anchored menu popup from the pop_graph2 layout, but unlike the pickers it is not
 * displayed until show() is called. Callers reach its inner views through getView to attach their
 * own handlers. The cancel button and a touch released above the pop_layout2 panel both dismiss
 * it.
 */
package com.example.personkaoqi.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ScreenUtils;

public class SelectPicPopupWindow2 extends PopupWindow {

	
	private View mMenuView;
	/**
	 * Kept so that show() has an anchor view for showAtLocation.
	 */
	private View parent;
	
	/**
	 * top and the status bar height are subtracted from the screen height, so the popup spans only
	 * the area below the caller's header.
	 */
	public SelectPicPopupWindow2(Activity context, View mparent,int top) {
		super(context);
		parent=mparent;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_graph2, null);
		mMenuView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
		LinearLayout ll_popup = (LinearLayout) mMenuView.findViewById(R.id.pop_layout2);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pop_in));
		// 取消按钮
		
		mMenuView.findViewById(R.id.btn_cancel2).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				//销毁弹出框
				dismiss();
			}
		});
		//设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		//设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		//设置SelectPicPopupWindow弹出窗体的高
		
		this.setHeight(ScreenUtils.getScreenHeight(context)-top-ScreenUtils.getStatusHeight(context));
		//设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		//设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		this.update();
		//mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Read at touch time, after layout has placed the panel; its top is the boundary
				// between the panel and the area above it.
				int height = mMenuView.findViewById(R.id.pop_layout2).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}				
				// Returning true consumes every touch that reaches the root view, so only a
				// release above the panel has an effect here.
				return true;
			}
		});

	}

	public View getView(){
		return mMenuView;
	}
	public void show() {
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
	
}
