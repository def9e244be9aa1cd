/*
 * Shows a three-page first-launch guide that the user swipes through: two full-screen images, then
 * an inflated last page. That page's start button opens Person_Main2 and finishes this activity,
 * so pressing back does not return to the guide. The pages are built up front and handed to
 * MyAdapter as an array.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.MyAdapter;

/**
 * 首次启动的引导页：三页图片，最后一页的开始按钮进入主页
 */
public class WelcomeGuideActivity extends Activity implements View.OnClickListener {
	private ViewPager welcome_pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_guide);
		SysApplication.getInstance().addActivity(this);
		View last = View.inflate(this, R.layout.welcome_guide_last, null);
		// The button is wired on the inflated view directly, because that view is not part of this
		// activity's content view when onCreate runs.
		last.findViewById(R.id.welcome_start).setOnClickListener(this);
		View[] pages = new View[] { page(R.drawable.welcome1), page(R.drawable.welcome2), last };
		welcome_pager = (ViewPager) findViewById(R.id.welcome_pager);
		welcome_pager.setAdapter(new MyAdapter(pages));
	}

	/**
	 * Builds an image page with FIT_XY, which stretches the picture to fill the page without
	 * keeping its aspect ratio.
	 */
	private View page(int drawable) {
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(drawable);
		return image;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.welcome_start:
			startActivity(new Intent(this, Person_Main2.class));
			finish();
			break;
		default:
			break;
		}
	}
}
