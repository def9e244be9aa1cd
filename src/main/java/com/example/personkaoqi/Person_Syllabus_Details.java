/*
 * Displays the details of one course, identified by the "Ability_Id" intent extra. CourseInfo
 * fetches a Course_Detail through Class_Json.QueryCourseInfo on a worker thread, stores it in
 * course_detail and posts PERSON_SYLLABUS_ADD. The handler checks connectivity, then either fills
 * the screen through Dateil_Sysllabus, shows an alert when the detail is null, or calls
 * ScreenUtils.ConfigureNetwork when offline. Dateil_Sysllabus writes the text fields, adds one
 * square avatar per student loaded through the Volley ImageLoader, and binds
 * Trainer_Syllabus_Adapter to the course content list. The request queue is created in onCreate
 * and stopped in onDestroy.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Course_Detail;
import com.example.personkaoqi.enity.ImageItem;
import com.example.personkaoqi.ui.MyListView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class Person_Syllabus_Details extends Activity {
	/**
	 * This is the only message code the handler acts on, and every other code falls through to the
	 * default branch.
	 */
	private final static int PERSON_SYLLABUS_ADD = 0x01;
	private TextView mtrain_addsyllabus_title = null;
	private TextView mtrain_addsyllabus_date = null;
	private TextView mtrain_addsyllabus_time = null;
	private TextView mtrain_addsyllabus_repeat = null;
	private TextView mtrain_addsyllabus_endrepeat = null;
	private TextView mtrain_addsyllabus_remind = null;
	private TextView mtrain_addsyllabus_sturemind = null;
	private TextView mtrain_addsyllabus_tvprice = null;
	private TextView mtrain_addsyllabus_address = null;
	private TextView mtrain_addsyllabus_tvpricetype = null;
	private LinearLayout mtrain_syllabus_add = null;
	/**
	 * Created in onCreate and shared by the ImageLoader, which caches bitmaps through BitmapCache.
	 */
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	private Course_Detail course_detail = null;
	private Trainer_Syllabus_Adapter syllabus_adapter = null;
	private MyListView mtrain_addsyllabus_addcontent = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_syllabus_add);
		// The queue and loader are built before the query starts, so they already exist when the
		// handler adds avatars.
		mQueue = Volley.newRequestQueue(this);
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		initView();
		CourseInfo(getIntent().getStringExtra("Ability_Id"));
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue keeps pending image requests from being dispatched after the activity
		// is gone.
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}

	private void initView() {
		mtrain_addsyllabus_addcontent = (MyListView) findViewById(R.id.train_addsyllabus_addcontent);
		mtrain_syllabus_add = (LinearLayout) findViewById(R.id.train_syllabus_add);
		mtrain_addsyllabus_title = (TextView) findViewById(R.id.train_addsyllabus_title);
		mtrain_addsyllabus_date = (TextView) findViewById(R.id.train_addsyllabus_date);
		mtrain_addsyllabus_time = (TextView) findViewById(R.id.train_addsyllabus_time);
		mtrain_addsyllabus_repeat = (TextView) findViewById(R.id.train_addsyllabus_repeat);
		mtrain_addsyllabus_endrepeat = (TextView) findViewById(R.id.train_addsyllabus_endrepeat);
		mtrain_addsyllabus_remind = (TextView) findViewById(R.id.train_addsyllabus_remind);
		mtrain_addsyllabus_sturemind = (TextView) findViewById(R.id.train_addsyllabus_sturemind);
		mtrain_addsyllabus_tvprice = (TextView) findViewById(R.id.train_addsyllabus_tvprice);
		mtrain_addsyllabus_address = (TextView) findViewById(R.id.train_addsyllabus_address);
		mtrain_addsyllabus_tvpricetype = (TextView) findViewById(R.id.train_addsyllabus_tvpricetype);

	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PERSON_SYLLABUS_ADD:
				// Connectivity is checked when the result arrives, not before the query. A null
				// detail while connected is reported with an alert, and no connection opens the
				// network settings prompt.
				if (ScreenUtils
						.isNetworkConnected(Person_Syllabus_Details.this)) {

					if (course_detail != null) {
						Dateil_Sysllabus(course_detail);
					} else {
						ScreenUtils.createAlertDialog(Person_Syllabus_Details.this, "网络异常");
					}

				} else {
					ScreenUtils.ConfigureNetwork(Person_Syllabus_Details.this);
				}
				break;

			default:
				break;
			}
		};
	};

	public void CourseInfo(final String id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The worker thread writes the shared field and then posts the message, and the
				// handler reads the field only after that message arrives.
				course_detail = Class_Json.QueryCourseInfo(id);
				handler.sendEmptyMessage(PERSON_SYLLABUS_ADD);
			}
		}).start();
	}

	public void Dateil_Sysllabus(Course_Detail course_detail) {
		mtrain_addsyllabus_title.setText(course_detail.getCourse_title());
		mtrain_addsyllabus_date.setText(course_detail.getStart_date());
		mtrain_addsyllabus_time.setText(course_detail.getStart_time() + "-"
				+ course_detail.getEnd_time());
		
		// The literal string "null" is shown as an empty price, and the paid type below is handled
		// the same way.
		if (course_detail.getCourse_price().equals("null")) {
			mtrain_addsyllabus_tvprice.setText("");
		}else {
			mtrain_addsyllabus_tvprice.setText(course_detail.getCourse_price());
		}
		if (course_detail.getIs_paid().equals("null")) {
			mtrain_addsyllabus_tvpricetype.setText("");
		}else {
			mtrain_addsyllabus_tvpricetype.setText(course_detail.getIs_paid());
		}
		mtrain_addsyllabus_address.setText(course_detail.getSite_name());

		for (int i = 0; i < course_detail.getStu_list().size(); i++) {
			// Each avatar is a square that fits the container height minus its side margins. At
			// density 2 with a 60 px container, the margin is 20 px, so the square is 40 px with
			// 10 px on each side.
			int margins = DensityUtil.dip2px(Person_Syllabus_Details.this, 10);
			int width = mtrain_syllabus_add.getHeight() - margins;
			ImageView imageView = new ImageView(Person_Syllabus_Details.this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,
					width);
			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setBackgroundColor(getResources().getColor(R.color.default_img));
			// This mutates the params object already attached to the view, so the margins still
			// apply at layout.
			layoutParams.setMargins(margins / 2, 0, margins / 2, 0);
			// Each student's head image path is appended to the fixed upload base to form the
			// request URL.
			String url = "http://203.0.113.1:18180/ImagesUpload/upload"
					+ course_detail.getStu_list().get(i).getHeadimg();
			// The same placeholder drawable is shown while loading and on error.
			ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(
					imageView, R.drawable.mrtp100px, R.drawable.mrtp100px);
			mImageLoader.get(url, imageListener);
			mtrain_syllabus_add.addView(imageView);
		}
		// Each ImageItem is shown with imagePath as the content text and thumbnailPath as a
		// duration, as getView below does.
		syllabus_adapter = new Trainer_Syllabus_Adapter(this,course_detail.getCourse_content());
		mtrain_addsyllabus_addcontent.setAdapter(syllabus_adapter);
	}

	/**
	 * Lists the course content rows, one per ImageItem, using a view holder stored in each row's
	 * tag.
	 */
	class Trainer_Syllabus_Adapter extends BaseAdapter {
		private Activity mcontext = null;
		private List<ImageItem> imageItems = null;
		private LayoutInflater inflater;
		public Trainer_Syllabus_Adapter(Activity mcontext,
				List<ImageItem> imageItems) {
			super();
			this.mcontext = mcontext;
			this.imageItems = imageItems;
			inflater = (LayoutInflater) mcontext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list yields zero rows, so getView is never asked for an item.
			return imageItems == null ? 0 : imageItems.size();
		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself rather than the ImageItem, so callers of getItem receive
			// an Integer.
			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Handler_Content handler_content = null;
			// A new row is inflated only when there is no view to recycle, and recycled rows reuse
			// the holder from their tag.
			if (convertView == null) {
				handler_content = new Handler_Content();
				convertView = inflater.inflate(
						R.layout.trainer_addcontent_item, null);
				handler_content.tvcontent = (TextView) convertView
						.findViewById(R.id.train_addsyllabus_content);
				handler_content.tvtime = (TextView) convertView
						.findViewById(R.id.train_addsyllabus_time);
				handler_content.tvtitle = (TextView) convertView
						.findViewById(R.id.train_addsyllabus_title);
				convertView.setTag(handler_content);
			} else {
				handler_content = (Handler_Content) convertView.getTag();
			}
			// Only the first row shows the title. Later rows use INVISIBLE rather than GONE, so
			// the title's space is kept and the columns stay aligned.
			if (position == 0) {
				handler_content.tvtitle.setVisibility(View.VISIBLE);
			}else {
				handler_content.tvtitle.setVisibility(View.INVISIBLE);
			}
			handler_content.tvcontent.setText(imageItems.get(position).imagePath);
			// The duration text gets a fixed unit suffix appended.
			handler_content.tvtime.setText(imageItems.get(position).thumbnailPath+ "分钟");
			return convertView;
		}

		/**
		 * Caches the three TextViews of a row so recycled rows skip findViewById.
		 */
		class Handler_Content {
			TextView tvcontent;
			TextView tvtime;
			TextView tvtitle;
		}

	}

}
