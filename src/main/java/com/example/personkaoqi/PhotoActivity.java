package com.example.personkaoqi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.Bimp;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览选中的图片（Bimp.bmp），从 "ID" 那张开始；可删除当前这张，点"完成"后才改动 Bimp，
 * 点返回则不改。调用它的界面在 onRestart 里按 Bimp 刷新网格。
 */
public class PhotoActivity extends Activity implements View.OnClickListener {

	private ViewPager pager;
	private PhotoAdapter adapter;
	private List<Bitmap> bmp = new ArrayList<Bitmap>();
	private List<String> drr = new ArrayList<String>();
	private List<Bitmap> deleted = new ArrayList<Bitmap>();
	/* 进来时 Bimp.bmp 的张数：drr 的前这么多条是已显示的图片 */
	private int shown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		SysApplication.getInstance().addActivity(this);
		shown = Bimp.bmp.size();
		bmp.addAll(Bimp.bmp);
		drr.addAll(Bimp.drr.subList(0, shown));
		findViewById(R.id.photo_bt_exit).setOnClickListener(this);
		findViewById(R.id.photo_bt_del).setOnClickListener(this);
		findViewById(R.id.photo_bt_enter).setOnClickListener(this);
		pager = (ViewPager) findViewById(R.id.photo_viewpager);
		adapter = new PhotoAdapter();
		pager.setAdapter(adapter);
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo_bt_exit:
			finish();
			break;
		case R.id.photo_bt_del:
			int position = pager.getCurrentItem();
			deleted.add(bmp.remove(position));
			drr.remove(position);
			if (bmp.size() == 0) {
				save();
				finish();
			} else {
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.photo_bt_enter:
			save();
			finish();
			break;
		default:
			break;
		}
	}

	/* 删除生效：改动 Bimp 里原来的列表（调用它的界面拿着这些列表） */
	private void save() {
		Bimp.bmp.removeAll(deleted);
		Bimp.drr.subList(0, shown).clear();
		Bimp.drr.addAll(0, drr);
		Bimp.max -= deleted.size();
		for (Bitmap bitmap : deleted) {
			bitmap.recycle();
		}
	}

	class PhotoAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return bmp.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(PhotoActivity.this);
			image.setImageBitmap(bmp.get(position));
			container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 删除后重建所有页
			return POSITION_NONE;
		}
	}
}
