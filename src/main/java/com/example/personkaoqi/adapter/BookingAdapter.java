/*
 * Lists venues for booking, showing each Booking's lowest price with a "起" suffix, its name, its
 * address and its first picture loaded over HTTP by Volley. Row views are reused through the
 * HoleView tag, and each holder keeps its pending image request so the request can be cancelled
 * when the row is rebound. onLoadMore and onRefresh append to or prepend to the caller's list in
 * place, then refresh the view.
 */
package com.example.personkaoqi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Booking;
import com.example.personkaoqi.ui.RoundImageView;
import com.example.personkaoqi.utils.BitmapCache;

import java.util.List;

public class BookingAdapter extends BaseAdapter {
	Context context;
	List<Booking> bookingList;
	HoleView hold;

	private static RequestQueue sQueue;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	public BookingAdapter(Context mcontext, List<Booking> mbookingList) {
		context = mcontext;
		bookingList = mbookingList;
		// All adapter instances share one request queue.
		if (sQueue == null) {
			// The queue is created from the application context, not from the context passed in.
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		mQueue = sQueue;
		// Each adapter gets its own ImageLoader and BitmapCache, so cached bitmaps are not shared
		// between instances.
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
	}

	@Override
	public int getCount() {
		return bookingList.size();
	}

	@Override
	public Object getItem(int position) {
		return bookingList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			hold = new HoleView();
			// The context is cast to Activity to reach its inflater, so the adapter must be built
			// with an Activity.
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.item_booking, null);
			hold.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			hold.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			hold.tv_address = (TextView) convertView
					.findViewById(R.id.tv_address);
			hold.imageview = (RoundImageView) convertView
					.findViewById(R.id.imageview);
			convertView.setTag(hold);
		} else {
			hold = (HoleView) convertView.getTag();
		}
		Booking booking = bookingList.get(position);
		// For a lowest price of 80 the label reads "80起".
		hold.tv_price.setText((booking.getLowest_price() + "") + "起");
		hold.tv_name.setText(booking.getVenues_name());
		hold.tv_address.setText(booking.getAddress());
		ImageLoader.ImageListener plistener = ImageLoader.getImageListener(
				hold.imageview, R.drawable.image63, R.drawable.image63);
		// A recycled row may still be loading the previous item's picture; cancelling it keeps
		// that image from landing on this row.
		if (hold.imageContainer != null) {
			hold.imageContainer.cancelRequest();
		}
		// The URL is a fixed base with the item's first_pic appended directly; image63 is shown
		// while loading and on error.
		hold.imageContainer = mImageLoader.get("http://images.sports-venue.example/ImagesUpload/upload" + booking.getFirst_pic(),
				plistener);
		return convertView;
	}

	class HoleView {
		TextView tv_price;// 价格
		TextView tv_name;// 场馆名称
		TextView tv_address;// 场馆地址
		RoundImageView imageview;
		ImageLoader.ImageContainer imageContainer;
	}

	public void onLoadMore(List<Booking> list) {
		if (bookingList != null) {
			bookingList.addAll(list);
			notifyDataSetChanged();
		}
	}

	public void onRefresh(List<Booking> list) {
		if (bookingList != null) {
			// Inserts the new items at the front, ahead of the existing ones.
			bookingList.addAll(0, list);// 复制list到指定的位置
			notifyDataSetChanged();
		}
	}

	/**
	 * Does not call notifyDataSetChanged, so the list view shows the change only at the next
	 * notify, such as one from onLoadMore.
	 */
	public void clear() {
		if (bookingList != null && !bookingList.isEmpty()) {
			bookingList.clear();
		}
	}

	public List<Booking> getlist() {
		if (bookingList != null) {
			return bookingList;
		} else {
			return null;
		}
	}

}
