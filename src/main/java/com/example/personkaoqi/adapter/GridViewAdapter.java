/*
 * Fills a grid with thumbnails for a list of Pic_url entries, sizing each cell from the screen and
 * loading images in the background. A new cell starts an animated progress image that is hidden
 * once a drawable is shown. The ImageView tag holds the URL that the cell currently wants, and a
 * callback sets its drawable only when its URL still equals that tag, so a recycled cell never
 * shows a late image meant for an earlier position. With no network connection the cell shows a
 * fixed placeholder.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Pic_url;
import com.example.personkaoqi.utils.AsyncImageLoader;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context activity;
	private List<Pic_url> pic;
	/**
	 * Shared by all cells. loadDrawable returns a cached drawable or null, and it calls back later
	 * when the load finishes.
	 */
	AsyncImageLoader imageLoader = new AsyncImageLoader();
	Bitmap bitmap;

	public GridViewAdapter(Context activity, List<Pic_url> pic) {
		this.activity = activity;
		this.pic = pic;
	}

	@Override
	public int getCount() {
		return pic.size();
	}

	@Override
	public Object getItem(int position) {
		return pic.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		// 获取设备屏幕尺寸
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// The cell width is 18% of the screen width and the height is a seventh of the screen
		// height, so a 1080x1920 screen gives 194 by 274 pixels.
		int indicatorWidth = (int) (dm.widthPixels * 0.18);
		int indicatorHeight = dm.heightPixels / 7;

		Holder holder;

		if (view == null) {
			holder = new Holder();
			LayoutInflater inflater = LayoutInflater.from(activity);
			view = inflater.inflate(R.layout.image_layout, null);
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			holder.imageView_pro = (ImageView) view
					.findViewById(R.id.head_progressBar);
			holder.imageView_pro.setImageResource(R.drawable.load_image);
			AnimationDrawable animationDrawable = (AnimationDrawable) holder.imageView_pro
					.getDrawable();
			animationDrawable.start();
			// The params object is changed in place, and only on fresh views; recycled views keep
			// the size they got at inflation.
			ViewGroup.LayoutParams cursor_Params = holder.imageView.getLayoutParams();
			cursor_Params.width = indicatorWidth;
			cursor_Params.height = indicatorHeight;

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		// With no URL, the image is cleared.
		if (pic.get(position).getPic_url() != null) {
			// 获取网络状态
			if (ScreenUtils.isNetworkConnected(activity)) {

				final String imageName = "http://images.example/ImagesUpload/upload"
						+ ScreenUtils.SubSmallImage(pic.get(position)
								.getPic_url(), "-110110");
				// The tag is set before loading starts so the callback below can check that this
				// view still wants this URL.
				holder.imageView.setTag(imageName);

				// 异步加载图片
				final Holder holder1 = holder;
				Drawable cachedImage = imageLoader.loadDrawable(imageName,
						new AsyncImageLoader.ImageCallback() {

							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								if (imageName.equals(holder1.imageView.getTag())) {
									holder1.imageView.setImageDrawable(imageDrawable);
									holder1.imageView_pro
											.setVisibility(View.GONE);
								}
							}
						}, 100);
				// On a cache miss the placeholder stays, along with the progress image, until the
				// callback replaces it.
				if (cachedImage == null) { 
				
					holder.imageView
							.setImageResource(R.drawable.wuwangluoshitupian); 
				} else {
					holder.imageView.setImageDrawable(cachedImage);
					holder.imageView_pro.setVisibility(View.GONE);
				}
			} else {
				// Clearing the tag makes any pending callback for this view fail its equality
				// check, so no old image lands here.
				holder.imageView.setTag(null);
				holder.imageView
						.setImageResource(R.drawable.wuwangluoshitupian);
			}
		} else {
			holder.imageView.setTag(null);
			holder.imageView.setImageDrawable(null);
		}

		return view;
	}

	class Holder {

		ImageView imageView;
		ImageView imageView_pro;

	}
}
