/*
 * Lists carnival events with their date range, a status label and a banner image loaded through
 * Volley. The image height is fixed at a third of the screen width; it is computed once in the
 * constructor and applied when each row is inflated. Row views are reused through the HoleView
 * tag. onLoadMore and onRefresh change the caller's list in place and refresh the view.
 */
package com.example.personkaoqi.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Carnival;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class CarnivalAllAdapter extends BaseAdapter {
	Activity context;
	List<Carnival> carnivallist;
	HoleView hold;
	int screenHeight;
	int screenWidth;
	int imageHeight;
	private static RequestQueue sQueue;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	public CarnivalAllAdapter(Activity mcontext, List<Carnival> mcarnivallist) {
		context = mcontext;
		carnivallist = mcarnivallist;
		// The screen size and request queue are set up only when an Activity is given; otherwise
		// the sizes stay 0.
		if (context != null) {
			screenHeight = ScreenUtils.getScreenHeight(mcontext);
			screenWidth = ScreenUtils.getScreenWidth(mcontext);
			if (sQueue == null) {
				sQueue = Volley.newRequestQueue(context.getApplicationContext());
			}
			mQueue = sQueue;
		}
		// On a screen 1080 pixels wide the banner is 360 pixels tall, with its width matching the
		// parent.
		imageHeight = screenWidth / 3;
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
	}

	@Override
	public int getCount() {
		return carnivallist.size();
	}

	@Override
	public Object getItem(int position) {
		return carnivallist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			hold = new HoleView();
			convertView = context.getLayoutInflater().inflate(
					R.layout.carnival_all_item, null);
			hold.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			hold.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			hold.iv_background = (ImageView) convertView
					.findViewById(R.id.iv_background);
			// The height is applied only on inflation, since it is the same for every row.
			hold.iv_background.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight));
			convertView.setTag(hold);
		} else {
			hold = (HoleView) convertView.getTag();
		}
		Carnival carnival = carnivallist.get(position);
		// The range is shown as the start and end dates joined by "~".
		hold.tv_date.setText(carnival.getStart_date() + "~"
				+ carnival.getEnd_date());
		String state = carnival.getStatus();
		// Status "1" reads "报名中" (signing up), "2" reads "进行中" (in progress) and "3" reads "已结束"
		// (ended); any other value sets no text.
		if ("1".equals(state)) {
			hold.tv_state.setText("报名中");
		} else if ("2".equals(state)) {
			hold.tv_state.setText("进行中");
		} else if ("3".equals(state)) {
			hold.tv_state.setText("已结束");
		}

		ImageLoader.ImageListener plistener = ImageLoader.getImageListener(
				hold.iv_background, R.drawable.image63, R.drawable.image63);
		// The banner URL is a fixed base with first_pic appended; image63 is the placeholder and
		// the error image.
		mImageLoader.get("http://images.sports-venue.example/ImagesUpload/upload" + carnival.getFirst_pic(),
				plistener);
		return convertView;
	}

	class HoleView {
		ImageView iv_background;
		TextView tv_date;
		TextView tv_state;
	}

	public void onLoadMore(List<Carnival> list) {
		if (carnivallist != null) {
			carnivallist.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void onRefresh(List<Carnival> list) {
		if (carnivallist != null) {
			carnivallist.addAll(0, list);// 复制list到指定的位置
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the list without notifying the view; the next onLoadMore or onRefresh triggers the
	 * refresh.
	 */
	public void clear() {
		if (carnivallist != null && !carnivallist.isEmpty()) {
			carnivallist.clear();
		}
	}

	public List<Carnival> getlist() {
		if (carnivallist != null) {
			return carnivallist;
		} else {
			return null;
		}
	}
}
