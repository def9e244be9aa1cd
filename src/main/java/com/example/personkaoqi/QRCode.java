/*
 * Shows a QR code image fetched from a fixed URL with Volley and lets the user save it from a
 * bottom popup menu. Tapping the image or the menu button opens the popup, whose save item stores
 * the bitmap the view shows at that moment through ALLUtil.saveImg. The request queue is stopped
 * when the activity is destroyed.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.ui.CustomButtomPopupWin;
import com.example.personkaoqi.utils.ALLUtil;
import com.example.personkaoqi.utils.BitmapCache;

public class QRCode extends Activity implements View.OnClickListener{

	 private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	
 	private ImageView qrcode_image;
 	private String path;
 	
 	private CustomButtomPopupWin pop;
 	private Bitmap weixinBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
		mQueue = Volley.newRequestQueue(this);
	    // BitmapCache acts as the loader's in-memory image cache, so a repeat load can be served
	    // without a network request.
	    mImageLoader = new ImageLoader(mQueue, new BitmapCache());	    	
	    SysApplication.getInstance().addActivity(this);		
		path = "http://static.app.example/images/broker2DCode.jpg";
		qrcode_image = (ImageView)findViewById(R.id.qrcode_image);
		qrcode_image.setOnClickListener(this);
		  // The view shows mrtp100px while loading and the platform delete icon if the load fails.
		  ImageLoader.ImageListener listener = ImageLoader.getImageListener(qrcode_image, R.drawable.mrtp100px, android.R.drawable.ic_delete);
	        mImageLoader.get(path, listener);
		 // Right after get() the view holds the placeholder, or the loaded image on a cache hit,
		 // so the save handler reads the drawable again when tapped.
		 weixinBitmap = ((BitmapDrawable)qrcode_image.getDrawable()).getBitmap();
		pop = new CustomButtomPopupWin(QRCode.this,R.layout.popu_qrcode_menu);
		findViewById(R.id.qrcode_menu).setOnClickListener(this);
		pop.getView().findViewById(R.id.popu_qrcode_saveimg).setOnClickListener(this);
	}
	
	
	/**
	 * Ends this activity; the View argument gives it the shape of a click handler.
	 */
	public void back(View v ){
		finish();
	}

	@Override
	protected void onDestroy() {
		if (mQueue != null) {
			// Stops the queue so no further request is dispatched once the screen is gone.
			mQueue.stop();
		}
		super.onDestroy();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qrcode_menu:
			pop.show(findViewById(R.id.qrcode_view));
			break;
		case R.id.qrcode_image:
			pop.show(findViewById(R.id.qrcode_view));
			break;			
		case R.id.popu_qrcode_saveimg:
    	   // Saves the image the view shows now (the loaded QR code), then closes the popup.
    	   weixinBitmap = ((BitmapDrawable)qrcode_image.getDrawable()).getBitmap();
    	   ALLUtil.saveImg(weixinBitmap,QRCode.this);
    	   pop.dismiss();
			break;
		};
	}
	

}
