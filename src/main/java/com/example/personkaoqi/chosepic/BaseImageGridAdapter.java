/*
 * Gallery grid in which a tap on a picture selects it or clears it. A new selection is refused,
 * and 0 is sent to the handler, once the chosen count plus this grid's selections reaches max.
 * Subclasses say how to read an item's path and selection flag. Each accepted tap updates that
 * flag, selectTotal and the ordered path map, redraws the mark and reports the new total through
 * TextCallback.
 */
package com.example.personkaoqi.chosepic;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册图片的网格：点一下选中或取消；进来之前已选的 chosen 张加上这次选的最多 max 张，超过时给 handler 发 0。
 * 子类给出图片项的路径和选中标记
 */
public abstract class BaseImageGridAdapter<T> extends BaseAdapter {

	private Context context;
	private List<T> dataList;
	private Handler mHandler;
	private int max;
	/**
	 * This is the number of pictures chosen before the grid opened; it counts toward max together
	 * with selectTotal.
	 */
	private int chosen;
	/**
	 * Net selections made in this grid: plus one for each select and minus one for each deselect.
	 */
	private int selectTotal = 0;
	/* 选中的图片，按选择的先后：路径 -> 路径 */
	public Map<String, String> map = new LinkedHashMap<String, String>();
	/**
	 * This must be set through setTextCallback before the first accepted tap, because every
	 * accepted tap calls it.
	 */
	private TextCallback textcallback;

	public interface TextCallback {
		void onListen(int count);
	}

	protected BaseImageGridAdapter(Context context, List<T> list, Handler mHandler, int max, int chosen) {
		this.context = context;
		this.dataList = list;
		this.mHandler = mHandler;
		this.max = max;
		this.chosen = chosen;
	}

	protected abstract String pathOf(T item);

	protected abstract boolean isSelected(T item);

	protected abstract void setSelected(T item, boolean selected);

	public void setTextCallback(TextCallback listener) {
		textcallback = listener;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class Holder {
		ImageView iv;
		ImageView selected;
		TextView text;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
			holder.iv = (ImageView) convertView.findViewById(R.id.image);
			holder.selected = (ImageView) convertView.findViewById(R.id.isselected);
			holder.text = (TextView) convertView.findViewById(R.id.item_image_grid_text);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final T item = dataList.get(position);
		ImageLoader.getInstance().displayImage("file://" + pathOf(item), holder.iv);
		show(holder, isSelected(item));
		// A new listener is set on each bind, capturing this position's item and holder, so a
		// recycled view acts on the item it now shows.
		holder.iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only selecting is limited; clearing a selection is always allowed. Example: max
				// 5, chosen 2 and selectTotal 3 give 5 >= 5, so a tap on an unselected picture
				// sends 0 and changes nothing.
				if (!isSelected(item) && chosen + selectTotal >= max) {
					mHandler.sendEmptyMessage(0);
					return;
				}
				setSelected(item, !isSelected(item));
				if (isSelected(item)) {
					selectTotal++;
					// The path is both key and value. The LinkedHashMap keeps selection order, and
					// a picture selected again after being cleared goes to the end.
					map.put(pathOf(item), pathOf(item));
				} else {
					selectTotal--;
					map.remove(pathOf(item));
				}
				show(holder, isSelected(item));
				// The callback gets the full total, counting pictures chosen before, not just this
				// grid's selections.
				textcallback.onListen(chosen + selectTotal);
			}
		});
		return convertView;
	}

	/**
	 * The check mark and the text are always shown or hidden together.
	 */
	private void show(Holder holder, boolean selected) {
		holder.selected.setVisibility(selected ? View.VISIBLE : View.GONE);
		holder.text.setVisibility(selected ? View.VISIBLE : View.GONE);
	}
}
