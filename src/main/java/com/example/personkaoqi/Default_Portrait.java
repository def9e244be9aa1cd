/*
 * Lets the user pick a default portrait from a grid filled by Default_PortraitAdapter. A tap
 * returns that item's Bitmap to the caller under KEY_SKILL_CHOOSE with RESULT_OK and closes the
 * screen. The back image closes the screen without calling setResult.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.Default_PortraitAdapter;

public class Default_Portrait extends Activity {
	private ImageView mdefault_fan=null;
	private GridView mdefault_gr=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_portrait);
		SysApplication.getInstance().addActivity(this); 
		mdefault_gr=(GridView)findViewById(R.id.default_gr);
		mdefault_fan=(ImageView)findViewById(R.id.default_fan);
		mdefault_fan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			Default_Portrait.this.finish();
			}
		});
		mdefault_gr.setAdapter(new Default_PortraitAdapter(this));
		mdefault_gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 
			@Override
	         public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
	        		 long arg3) {
				// The adapter's getItem must return a Bitmap for the tapped position, or this cast
				// throws ClassCastException.
				Bitmap bm=(Bitmap)((Adapter) arg0.getAdapter()).getItem(arg2);
				 Intent intent = new Intent();
			        // Bitmap is Parcelable, so it travels in the result intent itself.
			        intent.putExtra("KEY_SKILL_CHOOSE", bm);
			        setResult(RESULT_OK, intent);
					Default_Portrait.this.finish();
			}
		});
	}	 
}
