/*
 * Builds a full-width dialog from one inflated layout that shows two option labels given by the
 * caller and a cancel entry. Cancel only dismisses the dialog. The caller attaches the option
 * handlers through the root view returned by getView(). The window docks at the bottom or in the
 * centre, as chosen by the type passed at construction.
 */
package com.example.personkaoqi.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

/**
 * 两个选项加取消的对话框；选项的点击由调用者通过 getView() 找到 dialog_Sex_man / dialog_Sex_woman 设置
 */
public class CustomAliertDailog extends Dialog {

	private View view;

	/**
	 * @param type 1 从屏幕底部弹出，其他值居中
	 */
	public CustomAliertDailog(Context context, int type, String first, String second) {
		super(context, R.style.loading_dialog);
		view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_aliert, null);
		((TextView) view.findViewById(R.id.dialog_Sex_man)).setText(first);
		((TextView) view.findViewById(R.id.dialog_Sex_woman)).setText(second);
		view.findViewById(R.id.dialog_Sex_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// The width is the screen width in pixels, so the dialog spans edge to edge, and the
		// height follows the content.
		setContentView(view, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		getWindow().setGravity(type == 1 ? Gravity.BOTTOM : Gravity.CENTER);
	}

	public View getView() {
		return view;
	}
}
