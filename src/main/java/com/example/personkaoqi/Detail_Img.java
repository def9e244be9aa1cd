/*
 * Shows one mien entry's title and description and pages through its pictures in a ViewPager,
 * loading each through a Volley ImageLoader backed by BitmapCache. Each element of getPic_list()
 * is a string array whose first entry is appended to the server upload path. A "position/total"
 * label is refreshed on every page change. The Volley queue created in onCreate is stopped in
 * onDestroy.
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
import com.example.personkaoqi.enity.Mien_G;
import com.example.personkaoqi.utils.BitmapCache;

/**
 * 一条风采的图片：标题、描述，左右翻看图片（mien_g 的 pic_list，每项 {pic_url, pic_id}）
 */
public class Detail_Img extends Activity {

	private Mien_G mien_g;
	private ImageView club_mienDetil_back;
	private TextView club_detailimg_title;
	private TextView club_detailimg_des;
	private TextView club_detailimg_num;
	private ViewPager club_mienDetil_view;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_img);
		SysApplication.getInstance().addActivity(this);
		mien_g = (Mien_G) getIntent().getSerializableExtra("mien_g");
		// One request queue per screen, stopped in onDestroy.
		mQueue = Volley.newRequestQueue(this);
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		club_mienDetil_back = (ImageView) findViewById(R.id.club_mienDetil_back);
		club_detailimg_title = (TextView) findViewById(R.id.club_detailimg_title);
		club_detailimg_des = (TextView) findViewById(R.id.club_detailimg_des);
		club_detailimg_num = (TextView) findViewById(R.id.club_detailimg_num);
		club_mienDetil_view = (ViewPager) findViewById(R.id.club_mienDetil_view);
		club_mienDetil_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		club_detailimg_title.setText(mien_g.getMien_title());
		club_detailimg_des.setText("描述：" + mien_g.getMien_detail());
		club_mienDetil_view.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// One page per picture; an empty list gives no pages.
				return mien_g.getPic_list().size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(Detail_Img.this);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// Only element [0] of each entry builds the address; the same drawable serves as
				// loading and error image.
				mImageLoader.get("http://203.0.113.10:18180/ImagesUpload/upload" + mien_g.getPic_list().get(position)[0],
						ImageLoader.getImageListener(image, R.drawable.mrtp100px, R.drawable.mrtp100px));
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Removes the view instantiateItem added, keeping the container in step with the
				// pager.
				container.removeView((View) object);
			}
		});
		club_mienDetil_view.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				club_detailimg_num.setText((position + 1) + "/" + mien_g.getPic_list().size());
			}
		});
		// Initial label before any page change: three pictures give "1/3", none gives "0/0".
		club_detailimg_num.setText((mien_g.getPic_list().size() > 0 ? 1 : 0) + "/" + mien_g.getPic_list().size());
	}

	@Override
	protected void onDestroy() {
		mQueue.stop();
		super.onDestroy();
	}
}
