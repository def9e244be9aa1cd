/*
 * Shows the bitmaps in the shared Bimp.bmp list as square cells, four across, followed by one
 * "add" cell. update() snapshots the paths in Bimp.drr from index Bimp.max onward and decodes them
 * on a background thread with Bimp.revitionImageSize. Back on the handler's thread it appends the
 * bitmaps to Bimp.bmp and advances Bimp.max, so Bimp.max counts the paths already decoded. A
 * message with what == 1 sent to the handler only refreshes the grid.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.Bimp;
import com.example.personkaoqi.utils.ScreenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选好的风采图片（Bimp.bmp）加上末尾的“添加”格
 */
public class GridAdater extends BaseAdapter {
	private LayoutInflater inflater;
	private int width;

	public GridAdater(Context context) {
		inflater = LayoutInflater.from(context);
		// 一行四格
		width = (ScreenUtils.getScreenWidth(context) - 167) / 4;
	}

	public int getCount() {
		// The extra cell is the add cell, so an empty Bimp.bmp still shows one cell.
		return Bimp.bmp.size() + 1;
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			ViewGroup.LayoutParams params = holder.image.getLayoutParams();
			params.width = width;
			params.height = width;
			holder.image.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The last position equals the bitmap count, so it shows the add drawable.
		if (position == Bimp.bmp.size()) {
			holder.image.setImageResource(R.drawable.addimg);
		} else {
			holder.image.setImageBitmap(Bimp.bmp.get(position));
		}
		return convertView;
	}

	class ViewHolder {
		ImageView image;
	}

	/**
	 * The handler is bound to the thread that created the adapter, and update posts its results
	 * here so the Bimp lists change on that thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				notifyDataSetChanged();
			}
		}
	};

	/* 把 Bimp.drr 里还没解码的路径（从 Bimp.max 起）解码进 Bimp.bmp，然后刷新 */
	public void update() {
		// start and paths are taken before the thread starts, so the background work never reads
		// Bimp.drr while it may be changing.
		final int start = Bimp.max;
		final List<String> paths = new ArrayList<String>();
		for (int i = start; i < Bimp.drr.size(); i++) {
			paths.add(Bimp.drr.get(i));
		}
		new Thread(new Runnable() {
			public void run() {
				final List<Bitmap> bms = new ArrayList<Bitmap>();
				// failed[i] marks a path whose decode threw. bms keeps a null in that slot so its
				// indexes stay aligned with paths.
				final boolean[] failed = new boolean[paths.size()];
				for (int i = 0; i < paths.size(); i++) {
					try {
						bms.add(Bimp.revitionImageSize(paths.get(i)));
					} catch (IOException e) {
						e.printStackTrace();
						bms.add(null);
						failed[i] = true;
					}
				}
				handler.post(new Runnable() {
					public void run() {
						// If Bimp.max moved or Bimp.drr shrank after the snapshot, the results may
						// no longer match their slots. They are dropped, and a fresh update runs
						// if undecoded paths remain; otherwise the grid is only refreshed.
						if (Bimp.max != start || Bimp.drr.size() < start + paths.size()) {
							if (Bimp.max < Bimp.drr.size()) {
								update();
							} else {
								notifyDataSetChanged();
							}
							return;
						}
						for (int i = 0; i < bms.size(); i++) {
							if (failed[i]) {
								// 读不出的图片不留在列表里
								Bimp.drr.remove(Bimp.max);
							} else {
								Bimp.bmp.add(bms.get(i));
								Bimp.max += 1;
							}
						}
						notifyDataSetChanged();
					}
				});
			}
		}).start();
	}
}
