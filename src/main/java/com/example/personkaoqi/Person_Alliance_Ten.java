/*
 * Shows a full-screen background plus four images, sizes images 1 to 4 as fixed fractions of the
 * screen, and slides images 2, 3 and 4 in when the host calls startAnimation. onCreateView fills
 * the view and bitmap fields; anim reads those view fields and onDestroyView reads the bitmap
 * fields, so startAnimation only has an effect once onCreateView has run. The close button
 * finishes the hosting activity with a custom transition.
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

public class Person_Alliance_Ten extends BaseFragment implements View.OnClickListener{
	private ImageView background,image1,image2,image3,image4,bottom;
	private ImageView iv_close;
	private Bitmap readBitMapBg,readBitMap1,readBitMap2,readBitMap3,readBitMap4;
	/**
	 * Kept as fields only so the running sets stay reachable; each is replaced by a fresh instance
	 * on every anim call.
	 */
	AnimatorSet image2_right;
	AnimatorSet image3_left;
	AnimatorSet image4_right;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.trainer_alliance_eight, null);
		image1 = (ImageView) view.findViewById(R.id.image1);
		image2 = (ImageView) view.findViewById(R.id.image2);
		image3 = (ImageView) view.findViewById(R.id.image3);
		image4 = (ImageView) view.findViewById(R.id.image4);
		background = (ImageView) view.findViewById(R.id.background);
		// The background is loaded but not resized, so it keeps whatever size the layout XML gives
		// it.
		readBitMapBg =  ReadBitMap.readBitMap(getActivity(), R.drawable.alliance_bg10);
		background.setImageBitmap(readBitMapBg);
		readBitMap1 =  ReadBitMap.readBitMap(getActivity(), R.drawable.alliance10_1);
		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) image1.getLayoutParams();
		// Multiplying before dividing keeps int precision: on a 1920x1080 screen this gives
		// 1920*1/20 = 96 px tall and 1080*1/2 = 540 px wide, whereas dividing first (3/20, 11/20
		// and so on) would truncate to 0.
		layoutParams1.height = ScreenUtils.getScreenHeight(getActivity())*1/20;
		layoutParams1.width = ScreenUtils.getScreenWidth(getActivity())*1/2;
		// The params object is changed in place, but setLayoutParams is what makes the view
		// request a new layout with the new size.
		image1.setLayoutParams(layoutParams1);
		image1.setImageBitmap(readBitMap1);
		readBitMap2 =  ReadBitMap.readBitMap(getActivity(), R.drawable.alliance10_2);
		RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) image2.getLayoutParams();
		layoutParams2.height = ScreenUtils.getScreenHeight(getActivity())*3/20;
		layoutParams2.width = ScreenUtils.getScreenWidth(getActivity())*11/20;
		image2.setLayoutParams(layoutParams2);
		image2.setImageBitmap(readBitMap2);
		readBitMap3 =  ReadBitMap.readBitMap(getActivity(), R.drawable.alliance10_3);
		RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) image3.getLayoutParams();
		layoutParams3.height = ScreenUtils.getScreenHeight(getActivity())*4/20;
		layoutParams3.width = ScreenUtils.getScreenWidth(getActivity())*10/20;
		image3.setLayoutParams(layoutParams3);
		image3.setImageBitmap(readBitMap3);
		readBitMap4 =  ReadBitMap.readBitMap(getActivity(), R.drawable.alliance10_4);
		RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) image4.getLayoutParams();
		layoutParams4.height = ScreenUtils.getScreenHeight(getActivity())*3/20;
		layoutParams4.width = ScreenUtils.getScreenWidth(getActivity())*13/20;
		image4.setLayoutParams(layoutParams4);
		image4.setImageBitmap(readBitMap4);
		iv_close = (ImageView) view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Hands only the four image bitmaps to ReadBitMap.bitMapGC, after super has torn down the
		// view hierarchy that displayed them.
		ReadBitMap.bitMapGC(readBitMap1);
		ReadBitMap.bitMapGC(readBitMap2);
		ReadBitMap.bitMapGC(readBitMap3);
		ReadBitMap.bitMapGC(readBitMap4);
		
	}
	/**
	 * 动画
	 * @param time
	 */
	@SuppressLint("NewApi")
	private void anim(int time){
		// The same animator resource is loaded again for image4 rather than shared, because an
		// AnimatorSet drives one target and retargeting a shared set would move only the last
		// view. The given duration overrides the one in the XML.
		image2_right = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.anim.carnival_obanim_in);
		image2_right.setDuration(time);
		image2_right.setTarget(image2);
		image2_right.start();
		
		image3_left = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.anim.peakedness_obanim_in);
		image3_left.setDuration(time);
		image3_left.setTarget(image3);
		image3_left.start();
		
		image4_right = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.anim.carnival_obanim_in);
		image4_right.setDuration(time);
		image4_right.setTarget(image4);
		image4_right.start();
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			// overridePendingTransition must follow finish immediately so the two given animations
			// replace the default exit transition.
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.activity_restar, R.anim.activity_finish);
			break;

		default:
			break;
		}
		
	}

	@Override
	public void startAnimation() {
		// getActivity is null while the fragment is detached, and anim needs it as the Context for
		// loading the animators. 1300 ms is the duration applied to every set.
		if(getActivity() !=null){
			anim(1300);
		}
	}
	

}
