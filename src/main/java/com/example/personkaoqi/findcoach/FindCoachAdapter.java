/*
 * Binds Coach objects to grid cells. Each cell gets a cover image fetched through Volley's
 * ImageLoader, the coach name with a sex icon on its right, the hourly fee, and a discount badge
 * shown or hidden per coach. Pages arrive through setList, which appends to the alObjects list
 * inherited from MyBaseAdapter, and clear() empties that list. getCount, getItem and getItemId all
 * read the same list by position. Every instance shares one RequestQueue through a static field,
 * while each adapter builds its own ImageLoader.
 */
package com.example.personkaoqi.findcoach;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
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
import com.example.personkaoqi.enity.Coach;
import com.example.personkaoqi.ui.RoundImageView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

/**
 * 找教练列表的格子：封面、姓名和性别图标、课时费，有满减活动时显示满减标记
 */
public class FindCoachAdapter extends MyBaseAdapter {
	private LayoutInflater inflater = null;
	/**
	 * The queue is static so every adapter reuses it. It is built from the application context, so
	 * the static reference does not hold on to an Activity.
	 */
	private static RequestQueue sQueue;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	private int screenHeight;

	public FindCoachAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		mContext = context;
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(mContext.getApplicationContext());
		}
		mQueue = sQueue;
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		screenHeight = ScreenUtils.getScreenHeight(context);
	}

	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	/**
	 * 追加一页教练，boo 为 true 时刷新
	 */
	@Override
	public void setList(List<Object> alObjects, boolean boo) {
		// This appends rather than replaces, so clear() must run before page one is loaded again.
		// When boo is false, the caller must call notifyDataSetChanged itself.
		this.alObjects.addAll(alObjects);
		if (boo) {
			notifyDataSetChanged();
		}
	}

	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_find_coach, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.iv_background = (RoundImageView) convertView.findViewById(R.id.iv_background);
			RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) viewHolder.iv_background.getLayoutParams();
			// The cover height is half of the screen height minus 280 pixels; for example, (1920 -
			// 280) / 2 = 820 px. It is set only when a cell is inflated, and recycled cells keep
			// it. The cast needs the image's parent in item_find_coach to be a RelativeLayout.
			linearParams.height = (screenHeight - 280) / 2;
			viewHolder.iv_background.setLayoutParams(linearParams);
			viewHolder.iv_manjian = (ImageView) convertView.findViewById(R.id.iv_manjian);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Coach coach = (Coach) alObjects.get(position);
		// The placeholder and the error image are the same drawable, so a failed load looks just
		// like one still in progress.
		ImageLoader.ImageListener plistener = ImageLoader.getImageListener(viewHolder.iv_background, R.drawable.ceshi, R.drawable.ceshi);
		// The URL is the fixed upload prefix followed by the coach's relative cover_url; a null
		// cover_url becomes the text "null" in the URL.
		mImageLoader.get("http://203.0.113.10:18180/ImagesUpload/upload" + coach.getCover_url(), plistener);
		viewHolder.tv_name.setText(coach.getReal_name());
		Drawable sex;
		// Any value other than "1", including null, gets the male icon.
		if ("1".equals(coach.getSex())) {// 女
			sex = mContext.getResources().getDrawable(R.drawable.nv);
		} else {// 男
			sex = mContext.getResources().getDrawable(R.drawable.nan);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
		// first or the icon has zero size.
		sex.setBounds(0, 0, sex.getMinimumWidth(), sex.getMinimumHeight());
		viewHolder.tv_name.setCompoundDrawables(null, null, sex, null);
		viewHolder.tv_name.setCompoundDrawablePadding(10);
		viewHolder.tv_price.setText("￥" + coach.getFees() + "/小时");
		// 满减活动
		viewHolder.iv_manjian.setVisibility("1".equals(coach.getSales_type()) ? View.VISIBLE : View.GONE);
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
		// The position doubles as the id, so ids do not stay attached to a coach across clear()
		// and a reload.
		return arg0;
	}

	static class ViewHolder {
		RoundImageView iv_background;
		ImageView iv_manjian;
		TextView tv_name;
		TextView tv_price;
	}
}
