/*
 * Shows a web page with the type extra as its title, and can offer a buy button. The type is
 * compared with the first four entries of the trainer_name array to choose a fixed page. Any other
 * type uses the URL extra. The buy button opens Person_CoachAddOrder with the Train from the
 * extras, and it is visible only when the isbuy extra is true. The page is loaded by a posted
 * Runnable, which onDestroy removes if it is still pending.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Train;

public class Constellation extends Activity {
	WebView constellation_web;
	TextView constellation_title;
	String url = "";
	String name = "";
	private String[] mtrainr_name = null;
	private Train train;
	private boolean isbuy = false;
	TextView tv_buy ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in both activity lists kept by SysApplication.
		SysApplication.getInstance().addActivity(this); 
		SysApplication.getInstance().addActivityPay(this); 
		setContentView(R.layout.activity_constellation);
		constellation_web = (WebView) findViewById(R.id.constellation_web);
		constellation_title = (TextView) findViewById(R.id.constellation_title);
		tv_buy = (TextView) findViewById(R.id.tv_buy);
		mtrainr_name = getResources().getStringArray(R.array.trainer_name);
		 
		Intent i = getIntent(); 
		train=(Train) i.getSerializableExtra("train");
		name=i.getStringExtra("type");
		 // isbuy is false when the extra is missing.
		 isbuy=i.getBooleanExtra("isbuy", false);
		 if(isbuy)
		 {
			 tv_buy.setVisibility(View.VISIBLE);
		 }else
		 {
			 tv_buy.setVisibility(View.GONE);
		 }
		 // The title keeps its layout text when the type is null, empty or the text "null".
		 if(name!=null && !"".equals(name) && !"null".equals(name))
		 {
			 constellation_title.setText(name);
			 
		 }
		 // This chain needs the array to have at least four entries.
		 if (mtrainr_name[0].equals(name)) {
		
			url="http://static.app.example/xingzuo/chunv.html";

				} else if (mtrainr_name[1].equals(name)) {
 		 			
				   url="http://static.app.example/xingzuo/juxie.html";
				   
				  } else if (mtrainr_name[2].equals(name)) {
					  url="http://static.app.example/xingzuo/jinniu.html";
						} else if (mtrainr_name[3].equals(name)) {
								 url="http://static.app.example/xingzuo/shuiping.html";
								} else
								{
					   // No match among the four names uses the URL extra, which is null when the
					   // caller didn't send one.
					   url = i.getStringExtra("URL");
								}
			  
		// Posting runs the load after onCreate returns, and onDestroy removes it if it hasn't run
		// yet.
		constellation_web.post(run);
		tv_buy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				Intent intent=new Intent(Constellation.this, Person_CoachAddOrder.class);
				// The Train from the extras is passed on unchanged.
				intent.putExtra("train", train);
				startActivity(intent);
			}
		});
	}
	Runnable run=new Runnable() {
		@SuppressLint("NewApi") @Override
		public void run() {
			constellation_web.setBackgroundColor(0x02);
			constellation_web.loadUrl(url);
		}
	};
	public void back(View v) {
		finish();
	}
	
	@Override
	protected void onDestroy() {
		constellation_web.removeAllViews();
		constellation_web.removeCallbacks(run);
		super.onDestroy();
	}
}
