/*
 * Shows a background plus three screen-scaled images and plays entry animations on images 2 and 3
 * when the host calls startAnimation. The four bitmap fields are filled in onCreateView, released
 * in onPause and rebuilt in onResume, so the views and bitmaps are shared state across those
 * lifecycle calls. The close button finishes the hosting activity with a custom transition.
 */
package com.example.personkaoqi;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.ReadBitMap;
import com.example.personkaoqi.utils.ScreenUtils;

public class Person_Alliance_Third extends BaseFragment implements View.OnClickListener{
	private ImageView background,image1,image2,image3,bottom;
	private Bitmap readBitMap1,readBitMap2,readBitMap3, readBitMapBg;
	private ImageView iv_close;
	AnimatorSet image2_right;
	AnimatorSet image3_left;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.trainer_alliance_third, null);
		// The close listener is attached before the images load, so it is wired even though the
		// rest of the view is still being filled.
		iv_close = (ImageView) view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(this);
		background = (ImageView) view.findViewById(R.id.background);
		readBitMapBg = ReadBitMap.readBitMap(getActivity(), R.drawable.alliance_bg3);
		background.setImageBitmap(readBitMapBg);
		image1 = (ImageView) view.findViewById(R.id.image1);
		image2 = (ImageView) view.findViewById(R.id.image2);
		image3 = (ImageView) view.findViewById(R.id.image3);
		
		readBitMap1 =  ReadBitMap.readBitMap(getActivity(), R.drawable.alliance3_1);
		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) image1.getLayoutParams();
		// All sizes are computed with int math, multiplying first. On a 1280x720 screen image1 is
		// 1280*7/20 = 448 by 720*7/10 = 504, image2 is 128 by 288 and image3 is 256 by 576.
		layoutParams1.height = ScreenUtils.getScreenHeight(getActivity())*7/20;
		layoutParams1.width = ScreenUtils.getScreenWidth(getActivity())*7/10;
		image1.setLayoutParams(layoutParams1);
		image1.setImageBitmap(readBitMap1);
		
		readBitMap2 =  ReadBitMap.readBitMap(getActivity(), R.drawable.alliance3_2);
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) image2.getLayoutParams();
		layoutParams2.height = ScreenUtils.getScreenHeight(getActivity())/10;
		layoutParams2.width = ScreenUtils.getScreenWidth(getActivity())*2/5;
		image2.setLayoutParams(layoutParams2);
		image2.setImageBitmap(readBitMap2);
		
		readBitMap3 =  ReadBitMap.readBitMap(getActivity(), R.drawable.alliance3_3);
		RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) image3.getLayoutParams();
		layoutParams3.height = ScreenUtils.getScreenHeight(getActivity())/5;
		layoutParams3.width = ScreenUtils.getScreenWidth(getActivity())*4/5;
		image3.setLayoutParams(layoutParams3);
		image3.setImageBitmap(readBitMap3);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	/**
	 * 动画
	 * @param time
	 */
	@SuppressLint("NewApi")
	private void anim(int time){
		// Each animator is inflated fresh per call, so repeated startAnimation calls never share a
		// running set; both use the duration passed in rather than the XML value.
		image2_right = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.anim.carnival_obanim_in);
		image2_right.setDuration(time);
		image2_right.setTarget(image2);
		image2_right.start();
		
		image3_left = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.anim.peakedness_obanim_in);
		image3_left.setDuration(time);
		image3_left.setTarget(image3);
		image3_left.start();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Recycles all four bitmaps, the background included. They are reloaded in onResume.
		ReadBitMap.bitMapGC(readBitMap1);
		ReadBitMap.bitMapGC(readBitMap2);
		ReadBitMap.bitMapGC(readBitMap3);
		ReadBitMap.bitMapGC(readBitMapBg);
	}
	@Override
	public void onResume() {
		super.onResume();
		// readBitMap1 stands in for all four bitmaps: on the first resume after onCreateView it is
		// not recycled and nothing reloads, and after onPause has released it the whole set is
		// decoded again. The layout params set in onCreateView persist, so only the image bitmaps
		// need replacing.
		if (readBitMap1 != null && readBitMap1.isRecycled()) {
			readBitMapBg = ReadBitMap.readBitMap(getActivity(), R.drawable.alliance_bg3);
			background.setImageBitmap(readBitMapBg);
			readBitMap1 = ReadBitMap.readBitMap(getActivity(), R.drawable.alliance3_1);
			image1.setImageBitmap(readBitMap1);
			readBitMap2 = ReadBitMap.readBitMap(getActivity(), R.drawable.alliance3_2);
			image2.setImageBitmap(readBitMap2);
			readBitMap3 = ReadBitMap.readBitMap(getActivity(), R.drawable.alliance3_3);
			image3.setImageBitmap(readBitMap3);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			// finish comes first and overridePendingTransition right after, so the two given
			// animations are used for this exit.
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.activity_restar, R.anim.activity_finish);
			break;
	
		default:
			break;
		}
		
	}
	@Override
	public void startAnimation() {
		// Skips the animation when the fragment has no activity, since anim needs one to inflate
		// the animators.
		if(getActivity() !=null){
			anim(1300);
		}
		
	}
	

}
