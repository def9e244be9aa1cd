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
 * 相册图片的网格：点一下选中或取消；已有的加上选中的最多 5 张，超过时给 handler 发 0
 */
public class ImageGridAdapter extends BaseAdapter {

	private static final int MAX = 5;

	private Context context;
	private List<ImageItem> dataList;
	private Handler mHandler;
	private int chosen;
	private int selectTotal = 0;
	/* 选中的图片，按选择的先后：路径 -> 路径 */
	private Map<String, String> map = new LinkedHashMap<String, String>();
	private TextCallback textcallback;

	public interface TextCallback {
		void onListen(int count);
	}

	/**
	 * @param chosen 进来之前已经选了几张
	 */
	public ImageGridAdapter(Context context, List<ImageItem> list, Handler mHandler, int chosen) {
		this.context = context;
		this.dataList = list;
		this.mHandler = mHandler;
		this.chosen = chosen;
	}

	public void setTextCallback(TextCallback listener) {
		textcallback = listener;
	}

	public Map<String, String> getImageUri() {
		return map;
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
		final ImageItem item = dataList.get(position);
		ImageLoader.getInstance().displayImage("file://" + item.imagePath, holder.iv);
		show(holder, item.isSelected);
		holder.iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!item.isSelected && chosen + selectTotal >= MAX) {
					mHandler.sendEmptyMessage(0);
					return;
				}
				item.isSelected = !item.isSelected;
				if (item.isSelected) {
					selectTotal++;
					map.put(item.imagePath, item.imagePath);
				} else {
					selectTotal--;
					map.remove(item.imagePath);
				}
				show(holder, item.isSelected);
				textcallback.onListen(chosen + selectTotal);
			}
		});
		return convertView;
	}

	private void show(Holder holder, boolean selected) {
		holder.selected.setVisibility(selected ? View.VISIBLE : View.GONE);
		holder.text.setVisibility(selected ? View.VISIBLE : View.GONE);
	}
}
