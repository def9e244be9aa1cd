/*
 * Binds a list of Train entries to a grid that has three row layouts, chosen by each entry's type.
 * getView first works out the type, then inflates a layout and a matching holder or takes the
 * holder from the recycled view, and then fills that holder. The holder fields keep only the row
 * being bound at that moment. Student rows load their picture through a Volley ImageLoader that
 * runs on one request queue, which every instance of this adapter shares.
 */
package com.example.personkaoqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class MyGird_Adapter extends BaseAdapter {

	private static final int TYPE_COUNT = 3;
	private static final int TYPE_MIEN = 0;
	private static final int TYPE_STUDENT = 1;
	private static final int TYPE_RECOMMEND = 2;

	private List<Train> trains = null;
	private Context mcontext = null;

	private LayoutInflater inflater = null;
	private int currentType = 0;
	private Handle_student handle_student = null;
	private Handle_mine handle_mine = null;
	private Handle_recommend handle_recommend = null;

	/**
	 * Static, so it is created only once, by the first constructor call that has a non-null
	 * context, and then reused by later adapters through mQueue.
	 */
	private static RequestQueue sQueue;
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;

	public MyGird_Adapter(Context context, List<Train> trains) {
		this.trains = trains;
		mcontext = context;
		// With a null context, both inflater and mQueue stay null.
		if (mcontext != null) {
			inflater = LayoutInflater.from(mcontext);
			// 初始化volley的实例
			if (sQueue == null) {
				// Built on the application context, so the shared queue refers to the application
				// rather than to the context passed in.
				sQueue = Volley.newRequestQueue(context.getApplicationContext());
			}
			mQueue = sQueue;
		}
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
	}

	@Override
	public int getCount() {
		return trains.size();
	}

	@Override
	public Object getItem(int position) {
		return trains.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 maps to 1 and type 2 maps to 2, and any other value, such as 5, falls back to 0.
		// This keeps the result within 0 to TYPE_COUNT - 1, the range that getViewTypeCount
		// declares.
		int type = 0;
		if (trains.get(position).getType() == 0) {
			type = 0;
		} else if (trains.get(position).getType() == 1) {
			type = 1;
		} else if (trains.get(position).getType() == 2) {
			type = 2;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values that getItemViewType can return, or the grid's
		// view recycling breaks.
		return TYPE_COUNT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentType = getItemViewType(position);
		if (convertView == null) {
			switch (currentType) {
			case TYPE_MIEN:
				convertView = inflater.inflate(
						R.layout.person_mien_griditem, null);
				handle_mine = new Handle_mine();
				handle_mine.img = (ImageView) convertView
						.findViewById(R.id.grid_item_img);

				handle_mine.date = (TextView) convertView
						.findViewById(R.id.grid_item_date);
				handle_mine.name = (TextView) convertView
						.findViewById(R.id.grid_item_name);
				handle_mine.description = (TextView) convertView
						.findViewById(R.id.grid_item_description);

				convertView.setTag(handle_mine);
				break;
			case TYPE_STUDENT:
				convertView = inflater.inflate(
						R.layout.person_student_griditem, null);
				handle_student = new Handle_student();
				handle_student.image = (ImageView) convertView
						.findViewById(R.id.grid_item_img);
				handle_student.level = (TextView) convertView
						.findViewById(R.id.grid_item_level);
				handle_student.name = (TextView) convertView
						.findViewById(R.id.grid_item_name);
				handle_student.playage = (TextView) convertView
						.findViewById(R.id.grid_item_age);
				convertView.setTag(handle_student);
				break;
			case TYPE_RECOMMEND:
				convertView = inflater.inflate(
						R.layout.grid_item_recommend, null);
				handle_recommend = new Handle_recommend();
				handle_recommend.imageView = (ImageView) convertView
						.findViewById(R.id.grid_img);
				handle_recommend.tvtrain = (TextView) convertView
						.findViewById(R.id.grid_class);
				handle_recommend.tvprice = (TextView) convertView
						.findViewById(R.id.grid_price);
				convertView.setTag(handle_recommend);
				break;
			}

		} else {
			// The grid passes back a recycled view only of the same declared type, so the cast
			// matches the holder stored at inflation.
			switch (currentType) {
			case TYPE_MIEN:
				handle_mine = (Handle_mine) convertView.getTag();
				break;
			case TYPE_STUDENT:
				handle_student = (Handle_student) convertView.getTag();
				break;
			case TYPE_RECOMMEND:
				handle_recommend = (Handle_recommend) convertView.getTag();
				break;

			}
		}
		switch (currentType) {
		case TYPE_MIEN:
			// Two columns: (screen width - 20dp) / 2. On a 1080 px screen where 20dp is 60 px, the
			// width is 510 px.
			int mien_width = (ScreenUtils.getScreenWidth(mcontext) - DensityUtil
					.dip2px(mcontext, 20)) / 2;
			FrameLayout.LayoutParams mien_params = new FrameLayout.LayoutParams(mien_width,
					FrameLayout.LayoutParams.MATCH_PARENT);
			handle_mine.img.setLayoutParams(mien_params);
			handle_mine.date.setText(trains.get(position).getTrain_habit());
			handle_mine.name.setText(trains.get(position).getTrain_name());
			handle_mine.description.setText(trains.get(position)
					.getTrain_content());
			break;
		case TYPE_STUDENT:
			// Three square cells: on the same screen, (1080 - 60) / 3 gives a 340 by 340 px image.
			int student_width = (ScreenUtils.getScreenWidth(mcontext) - DensityUtil
					.dip2px(mcontext, 20)) / 3;
			FrameLayout.LayoutParams student_params = new FrameLayout.LayoutParams(student_width,
					student_width);
			handle_student.image.setLayoutParams(student_params);
			// The text "null", an empty string and a real null all count as missing, and the level
			// then shows as "1.0级". The literal.equals form is fine with a null value.
			if ("null".equals(trains.get(position).getTrain_content())
					|| "".equals(trains.get(position).getTrain_content())
					|| trains.get(position).getTrain_content() == null) {
				handle_student.level.setText("1.0级");
			} else {
				handle_student.level.setText(trains.get(position)
						.getTrain_content() + "级");
			}
			if ("null".equals(trains.get(position).getTrain_name())
					|| "".equals(trains.get(position).getTrain_name())
					|| trains.get(position).getTrain_name() == null) {
				handle_student.name.setText("暂无");
			} else {
				handle_student.name.setText(trains.get(position)
						.getTrain_name());
			}
			// The sex icon is set only for "0" and "1". Any other value shows no icon.
			handle_student.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			if (!("null".equals(trains.get(position).getSex())
					|| "".equals(trains.get(position).getSex()) || trains
					.get(position).getSex() == null)) {
				if ("0".equals(trains.get(position).getSex())) {
					handle_student.name.setCompoundDrawablesWithIntrinsicBounds(
							null,
							null,
							mcontext.getResources().getDrawable(R.drawable.nan),
							null);
				} else if ("1".equals(trains.get(position).getSex())) {
					handle_student.name.setCompoundDrawablesWithIntrinsicBounds(
							null, null, mcontext.getResources().getDrawable(
									R.drawable.nv), null);
				}
			}
			// train_type is shown as years of play, and 0 is used when the value is missing.
			if ("null".equals(trains.get(position).getTrain_type())
					|| "".equals(trains.get(position).getTrain_type())
					|| trains.get(position).getTrain_type() == null) {
				handle_student.playage.setText("球龄:0年");
			} else {
				handle_student.playage.setText("球龄："
						+ trains.get(position).getTrain_type() + "年");
			}
			String path = "http://images.example/ImagesUpload/upload"
					+ trains.get(position).getTrain_path();
			// Volley shows mrtp100px while the image loads and again if the request fails.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(
					handle_student.image, R.drawable.mrtp100px,
					R.drawable.mrtp100px);
			// 使用ImageLoader加载网络图片
			mImageLoader.get(path, listener);
			break;
		case TYPE_RECOMMEND:
			handle_recommend.tvtrain.setText(trains.get(position)
					.getTrain_name());
			// Recommend rows show only text: the name and, as the price line, train_content.
			handle_recommend.tvprice.setText(trains.get(position)
					.getTrain_content());
			break;
		}
		return convertView;
	}

	class Handle_student {
		ImageView image;
		TextView level;
		TextView name;
		TextView playage;
	}

	class Handle_mine {
		ImageView img;
		TextView date;
		TextView name;
		TextView description;
		TextView uploading;
	}

	class Handle_recommend {
		TextView tvtrain;
		TextView tvprice;
		ImageView imageView;
	}

}
