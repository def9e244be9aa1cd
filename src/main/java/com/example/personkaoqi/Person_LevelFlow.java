/*
 * Shows a static web page chosen by the Ability_Type extra, where "0", "1" or "2" each set a title
 * and a page address. With a network connection, run is posted to the WebView, which loads that
 * address; without one, ScreenUtils.ConfigureNetwork is called and nothing loads. The activity
 * registers itself in both of SysApplication's activity lists.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ScreenUtils;

public class Person_LevelFlow extends Activity{
	
	private WebView web=null;
	private ImageView train_back=null;
	private TextView mtrain_club_ti2=null;
	private String url=null;

	/**
	 * Reads url only when it runs, which is after onCreate has set it, because it is posted to the
	 * WebView's message queue.
	 */
	Runnable run=new Runnable() {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			web.setBackgroundColor(2);
			// Overview mode zooms out so the page's full width fits the view.
			web.getSettings().setLoadWithOverviewMode(true);			
			web.loadUrl(url);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_leaveflow);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		mtrain_club_ti2=(TextView) findViewById(R.id.train_club_ti2);
		web=(WebView) findViewById(R.id.trainer_lf_web);
		String type=getIntent().getStringExtra("Ability_Type");
		if(ScreenUtils.isNetworkConnected(Person_LevelFlow.this))
		{
			// A missing extra leaves type null, and this equals call then throws
			// NullPointerException.
			if(type.equals("0"))
			{
				mtrain_club_ti2.setText(getResources().getString(R.string.trainer_levelflow));	
				url="http://static.vendor.example/ratings.html";
			}else if(type.equals("1"))
			{
				mtrain_club_ti2.setText(getResources().getString(R.string.trainer_levelproblem));
				url="http://static.vendor.example/FrequentlyQuestions.html";
			}else if(type.equals("2")){
				mtrain_club_ti2.setText("价格说明");	
				url="http://static.vendor.example/pingjishuoming.html";
			}
		    // For any type other than "0", "1" or "2", url stays null when run passes it to
		    // loadUrl.
		    web.post(run);
		}else{
			ScreenUtils.ConfigureNetwork(Person_LevelFlow.this);
		}
		train_back=(ImageView) findViewById(R.id.train_back);
		train_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
