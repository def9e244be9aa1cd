/*
 * Full-screen viewer for the "PICURL" list that opens at IMAGEPOSITION (default 0) and loads each
 * picture through Universal Image Loader's shared instance. A tap on a picture finishes the
 * activity; a "position/total" label follows the pager.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 全屏看图：PICURL 为图片地址，从第 IMAGEPOSITION 张开始左右翻看，点图片关闭
 */
public class ImageShowActivity extends Activity {
	private ViewPager image_show_viewpage;
	private TextView image_show_text;
	private ArrayList<String> picurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_show);
		SysApplication.getInstance().addActivity(this);
		picurl = getIntent().getStringArrayListExtra("PICURL");
		image_show_viewpage = (ViewPager) findViewById(R.id.image_show_viewpage);
		image_show_text = (TextView) findViewById(R.id.image_show_text);
		image_show_viewpage.setAdapter(new ImagePagerAdapter());
		image_show_viewpage.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				image_show_text.setText((position + 1) + "/" + picurl.size());
			}
		});
		// With the default 0 the viewer opens on the first picture; e.g. 2 of 5 shows "3/5".
		int position = getIntent().getIntExtra("IMAGEPOSITION", 0);
		image_show_viewpage.setCurrentItem(position);
		// Set directly rather than left to the page listener, so the label is right even when no
		// page change is reported for the start page.
		image_show_text.setText((position + 1) + "/" + picurl.size());
	}

	/**
	 * One ImageView per page, built on demand and removed in destroyItem.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return picurl.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(ImageShowActivity.this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Universal Image Loader has to be initialised before displayImage is called on its
			// shared instance.
			ImageLoader.getInstance().displayImage("http://203.0.113.10:18180/ImagesUpload/upload" + picurl.get(position), image);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
