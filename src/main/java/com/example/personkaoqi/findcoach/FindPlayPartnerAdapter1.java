/*
 * Simpler variant of the play-partner adapter for the coach row layout. Each instance builds its
 * own request queue and image loader; setList and clear manage the inherited list; getView
 * inflates a row once and then rebinds the photo, the name with a sex icon, and the fee for each
 * position. Unlike FindPlayPartnerAdapter, the view holder here is a local variable, and the
 * placeholder image shows while loading as well as on error.
 */
package com.example.personkaoqi.findcoach;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.PlayPartner;
import com.example.personkaoqi.ui.RoundImageView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class FindPlayPartnerAdapter1 extends MyBaseAdapter {
		private LayoutInflater inflater = null;
		private RequestQueue mQueue;
		private ImageLoader mImageLoader;
		private int screenWidth;
		private int screenHeight;
		public FindPlayPartnerAdapter1(Context context) {
			inflater = LayoutInflater.from(context);
			mContext = context;
			// A new queue per adapter instance, built on the passed context rather than the
			// application context.
			mQueue = Volley.newRequestQueue(mContext);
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
			// Appends rather than replaces; notifies only when boo is true, so callers may batch
			// additions.
			this.alObjects.addAll(alObjects);
			if (boo) {
				notifyDataSetChanged();
			}
		}
		public void clear(){
			alObjects.clear();
			notifyDataSetChanged();
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Local to each call, so no holder reference is carried between binds.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_find_coach,parent, false);
				viewHolder = new ViewHolder();
				viewHolder.iv_background = (RoundImageView) convertView.findViewById(R.id.iv_background);
				RelativeLayout.LayoutParams linearParams =(RelativeLayout.LayoutParams) viewHolder.iv_background.getLayoutParams();
			    // Same sizing as the other adapter, (screenHeight - 280) / 2; e.g. a 1280 px tall
			    // screen gives 500 px.
			    linearParams.height = (screenHeight-280)/2;
			    viewHolder.iv_background.setLayoutParams(linearParams);
				viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			PlayPartner playPartner = new PlayPartner();
			playPartner = (PlayPartner) alObjects.get(position);
			// ceshi serves as both the loading placeholder and the error image, so a recycled row
			// shows it instead of the old photo until the new one arrives.
			ImageLoader.ImageListener plistener = ImageLoader.getImageListener(viewHolder.iv_background, R.drawable.ceshi, R.drawable.ceshi);
			// Cancels the earlier item's request on this recycled row before the new one starts,
			// so a late response cannot land in the wrong row.
			if (viewHolder.imageContainer != null) {
				viewHolder.imageContainer.cancelRequest();
			}
			viewHolder.imageContainer = mImageLoader.get("http://images.app.example/ImagesUpload/upload"+playPartner.getPic_url(),plistener);
			viewHolder.tv_name.setText(playPartner.getReal_name());
			// Only "1" picks the nv icon; any other value, including null, picks nan. setBounds is
			// required because setCompoundDrawables draws with the drawable's current bounds, and
			// without them the icon would have no size.
			if("1".equals(playPartner.getSex())){//女
				Drawable nv = mContext.getResources().getDrawable(R.drawable.nv);
				nv.setBounds(0, 0, nv.getMinimumWidth(), nv.getMinimumHeight());
				viewHolder.tv_name.setCompoundDrawables(null, null, nv, null);
				viewHolder.tv_name.setCompoundDrawablePadding(10);
			}else{//男
				Drawable nan = mContext.getResources().getDrawable(R.drawable.nan);
				nan.setBounds(0, 0, nan.getMinimumWidth(), nan.getMinimumHeight());
				viewHolder.tv_name.setCompoundDrawables(null, null, nan, null);
				viewHolder.tv_name.setCompoundDrawablePadding(10);
			}
			viewHolder.tv_price.setText(playPartner.getFees());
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
			// The position is returned as the id, so ids shift whenever the list changes.
			return arg0;
		}

		static class ViewHolder {
			TextView tvIndexItemValue;
			RoundImageView iv_background;
			ImageLoader.ImageContainer imageContainer;
			TextView tv_name;
			TextView tv_price;
		}

	}
