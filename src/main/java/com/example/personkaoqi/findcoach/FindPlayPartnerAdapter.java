/*
 * Binds play-partner items to grid or list rows. The constructor builds one image loader on a
 * request queue shared by all instances; setList and clear change the inherited item list. getView
 * inflates a row once, keeps its views in a ViewHolder tag, and refills them for each position.
 * Each bind restyles the level badge by certification, colors the chart view by sex and feeds it a
 * value derived from color_value, loads the photo after cancelling the row's earlier request, and
 * shows or hides the constellation label and icon.
 */
package com.example.personkaoqi.findcoach;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.PlayPartner;
import com.example.personkaoqi.ui.RoundImageView;
import com.example.personkaoqi.ui.Yanzhi_View;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class FindPlayPartnerAdapter extends MyBaseAdapter {
	private LayoutInflater inflater = null;
	private SurfaceHolder  mHolder;
	private RequestQueue mQueue;
	/**
	 * Static so every adapter instance reuses one queue; it is built from the application context,
	 * so it does not keep the activity that created the first adapter alive.
	 */
	private static RequestQueue sQueue;
	private ImageLoader mImageLoader;
	String model = Build.MODEL;
	/**
	 * Instance field rather than local: getView reassigns it on every call before use, so it only
	 * ever refers to the holder of the row being bound.
	 */
	ViewHolder viewHolder = null;
	private int screenWidth;
	private int screenHeight;
	public FindPlayPartnerAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
		if (sQueue == null) {
			// Created on the first construction only; later instances skip this and reuse it.
			sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		mQueue = sQueue;
		// Each adapter gets its own BitmapCache, so cached bitmaps are not shared between
		// instances even though the queue is.
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		screenWidth = ScreenUtils.getScreenWidth(context);
		screenHeight = ScreenUtils.getScreenHeight(context);
	}
	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}
	@Override
	public void setList(List<Object> alObjects, boolean boo) {
		// Appends rather than replaces, so call clear first to reload. Passing false for boo lets
		// several additions be batched and notified later.
		this.alObjects.addAll(alObjects);
		if (boo) {
			notifyDataSetChanged();
		}
	}
	public void clear(){
		// Notifies right away so the view drops rows that would now point past the end of the
		// list.
		alObjects.clear();
		notifyDataSetChanged();
	}
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New rows only: anything set here stays with the recycled view, so per-item state must be
		// set below, not here.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_find_playpartner,parent, false);
			viewHolder = new ViewHolder();
			viewHolder.iv_background = (RoundImageView) convertView.findViewById(R.id.iv_background);
			RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) viewHolder.iv_background.getLayoutParams();
		    // The photo height is half of (screen height minus 280) pixels; e.g. a 1920 px tall
		    // screen gives (1920-280)/2 = 820 px.
		    linearParams.height = (screenHeight-280)/2;
		    viewHolder.iv_background.setLayoutParams(linearParams);
			viewHolder.rr_playpartner = (RelativeLayout) convertView.findViewById(R.id.rr_playpartner);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.iv_constellation = (ImageView) convertView.findViewById(R.id.iv_constellation);
			viewHolder.iv_level_t = (ImageView) convertView.findViewById(R.id.iv_level_t);
			viewHolder.tv_level = (TextView) convertView.findViewById(R.id.tv_level);
			viewHolder.tv_constellation = (TextView) convertView.findViewById(R.id.tv_constellation);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// When the model matches the exact name or contains the substring, the chart gets
			// smaller margins: 250 left and 150 top instead of 400 and 200, in pixels.
			if("GT-N7108".equals(model) || model.contains("HM")){
				layoutParams.setMargins(250, 150, 5, 5);
			}else{
				layoutParams.setMargins(400, 200, 5, 5);
			}
			// The chart view is created in code and added to the row layout once, then reused
			// through the holder.
			viewHolder.chartView = new Yanzhi_View(mContext);
			viewHolder.rr_playpartner.addView(viewHolder.chartView, layoutParams);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PlayPartner playPartner = new PlayPartner();
		playPartner = (PlayPartner) alObjects.get(position);
		// Only "0" counts as not certified; any other value, including null, takes the certified
		// styling and shows the extra level icon. Both branches set background and visibility
		// because a recycled row keeps the previous item's settings.
		if("0".equals(playPartner.getIs_official())){//不是认证球手
			viewHolder.tv_level.setBackground(mContext.getResources().getDrawable(R.drawable.level_green));
			viewHolder.iv_level_t.setVisibility(View.GONE);
		}else{//是认证球手
			viewHolder.tv_level.setBackground(mContext.getResources().getDrawable(R.drawable.level_orange));
			viewHolder.iv_level_t.setVisibility(View.VISIBLE);
		}
		// Same rule for sex: only "0" picks the blue color and first bitmap; any other value picks
		// the other pair.
		if("0".equals(playPartner.getSex())){//男
			viewHolder.chartView.setColor(Color.rgb(2, 97, 255));
			viewHolder.chartView.setBmp(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.wdj));
		}else{//女
			viewHolder.chartView.setColor(Color.rgb(255, 0, 252));
			viewHolder.chartView.setBmp(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.wdj_nv));
		}
		// An empty color_value sets the chart number to 1; otherwise the number is 1 minus the
		// parsed value, e.g. "0.3" gives 0.7.
		if("".equals(playPartner.getColor_value())){
			viewHolder.chartView.setNum(1);
		}else{
			viewHolder.chartView.setNum(1 - Double.parseDouble(playPartner.getColor_value()));
		}
		// Cancels the request started for the item previously bound to this row, so a late
		// response cannot put that item's photo here.
		if (viewHolder.imageContainer != null) {
			viewHolder.imageContainer.cancelRequest();
		}
		viewHolder.iv_background.setImageDrawable(null);
		// The previous photo is cleared and no placeholder (0) is shown while loading; ceshi appears only on error.
		ImageLoader.ImageListener plistener = ImageLoader.getImageListener(viewHolder.iv_background, 0, R.drawable.ceshi);
		// The image key is a fixed base address followed by pic_url; the returned container is
		// kept so the next bind of this row can cancel it.
		viewHolder.imageContainer = mImageLoader.get("http://images.app.example/ImagesUpload/upload"+playPartner.getPic_url(),plistener);
			viewHolder.tv_name.setText(playPartner.getReal_name());
			viewHolder.tv_price.setText(playPartner.getFees());
			viewHolder.tv_level.setText("   "+ playPartner.getRank()+"级");
		// A non-empty constellation is parsed with Integer.parseInt, so non-numeric text throws
		// NumberFormatException. Codes 11001 through 11012 each set their own label and icon; any
		// other number hides both views, as an empty value does.
		if(!"".equals(playPartner.getConstellation())){
			// a recycled row may have hidden the icon
			viewHolder.iv_constellation.setVisibility(View.VISIBLE);
			switch (Integer.parseInt(playPartner.getConstellation())) {
			case 11001:
				viewHolder.tv_constellation.setText("   双鱼座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_shuangyu);
				break;
			case 11002:
				viewHolder.tv_constellation.setText("   水瓶座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_shuiping);
				break;
			case 11003:
				viewHolder.tv_constellation.setText("   白羊座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_baiyang);
				break;
			case 11004:
				viewHolder.tv_constellation.setText("   金牛座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_jinniu);
				break;
			case 11005:
				viewHolder.tv_constellation.setText("   双子座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_shuangzi);
				break;
			case 11006:
				viewHolder.tv_constellation.setText("   巨蟹座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_jvxie);
				break;
			case 11007:
				viewHolder.tv_constellation.setText("   狮子座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_shizi);
				break;
			case 11008:
				viewHolder.tv_constellation.setText("   处女座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_chunv);
				break;
			case 11009:
				viewHolder.tv_constellation.setText("   天秤座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_tianping);
				break;
			case 11010:
				viewHolder.tv_constellation.setText("   天蝎座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_tianxie);
				break;
			case 11011:
				viewHolder.tv_constellation.setText("   射手座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_sheshou);
				break;
			case 11012:
				viewHolder.tv_constellation.setText("   魔羯座");
				viewHolder.tv_constellation.setVisibility(View.VISIBLE);
				viewHolder.iv_constellation.setImageResource(R.drawable.seek_xingzuo_moxie);
				break;
			default:
				viewHolder.tv_constellation.setVisibility(View.GONE);
				viewHolder.iv_constellation.setVisibility(View.GONE);
				break;
			}
		}else{
			// Hiding both views on an empty code keeps a recycled row from showing the previous
			// item's constellation.
			viewHolder.tv_constellation.setVisibility(View.GONE);
			viewHolder.iv_constellation.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int arg0) {
		return alObjects.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position serves as the id, so ids change when items are added or removed before it.
		return arg0;
	}

	 /**
	  * Holds a row's views so findViewById runs only when the row is inflated; it is stored as the
	  * row's tag, and imageContainer tracks the row's pending photo request.
	  */
	 static class ViewHolder {
		TextView tvIndexItemValue;
		RoundImageView iv_background;
		RelativeLayout rr_playpartner;
		TextView tv_name;
		TextView tv_price;
		TextView tv_constellation;
		TextView tv_level;
		ImageView iv_constellation;
		ImageView iv_level_t;
		Yanzhi_View chartView;
		SurfaceView mSurface;
		ImageLoader.ImageContainer imageContainer;
	}

}
