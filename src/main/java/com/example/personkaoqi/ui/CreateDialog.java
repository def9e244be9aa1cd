/*
 * Builds, but does not show, a cancellable dialog from dialog_loading, starts the image's frame
 * animation and sets the tip text. The caller shows and dismisses the returned Dialog.
 */
package com.example.personkaoqi.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;

/**
 * 加载中的对话框：转动的图片和一行提示
 */
public class CreateDialog {

	public Dialog createLoadingDialog(Context context, String msg) {
		View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
		// The image's drawable in the layout must be an AnimationDrawable, or the cast below
		// throws a ClassCastException.
		ImageView loadingImageView = (ImageView) v.findViewById(R.id.loadingImageView);
		((AnimationDrawable) loadingImageView.getDrawable()).start();
		((TextView) v.findViewById(R.id.tipTextView)).setText(msg);
		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setContentView(v);
		return loadingDialog;
	}
}
