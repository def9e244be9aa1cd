/*
 * Shows the photos listed in the "PIC_URL" extra full screen in a ViewPager, appending each path
 * to the server upload path and loading it through a Volley ImageLoader with BitmapCache. A tap on
 * any photo finishes the activity, and a "position/total" label follows page changes.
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.BitmapCache;

import java.util.ArrayList;

/**
 * 我的陪打相册：全屏左右翻看照片（PIC_URL 为照片的相对路径），点一下返回
 */
public class Detail_Img2 extends Activity {

	private ViewPager club_detailimg_viewpager2;
	private TextView club_detailimg_num;
	private ArrayList<String> pic_url;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_img2);
		SysApplication.getInstance().addActivity(this);
		// Read without a null check, so the caller supplies this list.
		pic_url = getIntent().getStringArrayListExtra("PIC_URL");
		mQueue = Volley.newRequestQueue(this);
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		club_detailimg_num = (TextView) findViewById(R.id.club_detailimg_num);
		club_detailimg_viewpager2 = (ViewPager) findViewById(R.id.club_detailimg_viewpager2);
		club_detailimg_viewpager2.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pic_url.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(Detail_Img2.this);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				mImageLoader.get("http://203.0.113.10:18180/ImagesUpload/upload" + pic_url.get(position),
						ImageLoader.getImageListener(image, 0, 0));
				// Every page gets its own listener, so a tap anywhere on a photo closes the
				// viewer.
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
		});
		club_detailimg_viewpager2.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				club_detailimg_num.setText((position + 1) + "/" + pic_url.size());
			}
		});
		// The pager opens on its first page, so with n photos the label starts as "1/n".
		club_detailimg_num.setText("1/" + pic_url.size());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue this screen created so pending image requests are not served after it
		// closes.
		mQueue.stop();
	}
}
