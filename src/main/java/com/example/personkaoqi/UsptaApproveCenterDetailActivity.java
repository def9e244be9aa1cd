/*
 * Shows the detail of one exam point picked from a list. The list entry arrives as a serialized
 * intent extra, and its exam point id is sent to Class_Json.queryPointDetail on a background
 * thread. The result goes into the shared pointDetail field, and the main thread picks it up
 * through message 1 of the handler. The handler fills the header from the list entry and
 * everything else (name, field rows, address, venue pictures, trainers) from the fetched detail.
 * Tapping a trainer opens the trainer page with that trainer's id and the exam point id.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaExaminationAddress;
import com.example.personkaoqi.enity.UsptaPointDetail;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.ui.MyListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点详情页面
 */
public class UsptaApproveCenterDetailActivity extends BaseAct implements
		View.OnClickListener {
	private MyListView mylistView_uspta_approve;
	private MyGridView myGridView_uspta_approve;
	/**
	 * Both adapters start on empty lists and receive data only through resetData once the detail
	 * reply succeeds.
	 */
	private CustomAdapter<UsptaPointDetail.TrainerList> customAdapterTrainer;
	private CustomAdapter<UsptaPointDetail.PicList> customAdapterVenue;
	private List<UsptaPointDetail.PicList> listVenues;
	private List<UsptaPointDetail.TrainerList> listTrainers;
	private ImageView iv_uspta_center_head, iv_back;
	private ScrollView scrollview_approve_center;
	private DisplayImageOptions options;
	private TextView tv_user_name, tv_contact, tv_exam_point, tv_field_name1,
			tv_field_name2, tv_address, tv_pic;
	private LinearLayout ll_field;
	private UsptaExaminationAddress.AddressList addressList; // 从考点列表得到的
	/**
	 * Written by the worker thread in run, then read on the main thread in handleMessage and in
	 * the trainer click listener.
	 */
	private UsptaPointDetail pointDetail;// 从考点详情得到的数据
	/**
	 * Set in onDestroy so that a reply arriving late only dismisses the progress dialog and
	 * touches no views.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_approve_center_detail);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		// Shared by every image load on this page: in-sample integer scaling plus RGB_565 decoding
		// keeps each bitmap at two bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);

		mylistView_uspta_approve = (MyListView) findViewById(R.id.mylistView_uspta_approve);
		myGridView_uspta_approve = (MyGridView) findViewById(R.id.myGridView_uspta_approve);
		scrollview_approve_center = (ScrollView) findViewById(R.id.scrollview_approve_center);
		iv_uspta_center_head = (ImageView) findViewById(R.id.iv_uspta_center_head);
		tv_user_name = (TextView) findViewById(R.id.tv_user_name);
		tv_contact = (TextView) findViewById(R.id.tv_contact);
		tv_exam_point = (TextView) findViewById(R.id.tv_exam_point);
		tv_field_name1 = (TextView) findViewById(R.id.tv_field_name1);
		tv_field_name2 = (TextView) findViewById(R.id.tv_field_name2);
		ll_field = (LinearLayout) findViewById(R.id.ll_field);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_pic = (TextView) findViewById(R.id.tv_pic);
	}

	@Override
	protected void initDatas() {
		// Required: run, handleMessage and the click listener all dereference addressList, so the
		// opener must put an AddressList under this key.
		addressList = (UsptaExaminationAddress.AddressList) getIntent()
				.getSerializableExtra("AddressList");

		// Declared final so both anonymous adapters can size their image views from it inside
		// convert.
		final int screenWidth = ScreenUtils.getScreenWidth(this);
		listVenues = new ArrayList<UsptaPointDetail.PicList>();
		listTrainers = new ArrayList<UsptaPointDetail.TrainerList>();

		customAdapterVenue = new CustomAdapter<UsptaPointDetail.PicList>(this,
				listVenues, R.layout.item_uspta_center_listview) {
			@Override
			public void convert(CustomHoldView helper,
					UsptaPointDetail.PicList item, int position) {
				ImageView iv_uspta_trainer_bg = helper
						.getImageView(R.id.iv_uspta_center_listview);
				// Venue pictures span the full width at a 60:27 ratio; on a 1080-pixel screen the
				// height is 1080*27/60 = 486.
				iv_uspta_trainer_bg.setLayoutParams(new RelativeLayout.LayoutParams(
						screenWidth, screenWidth * 27 / 60));
				// The server returns relative picture paths, which are appended to the upload base
				// URL.
				ImageLoader.getInstance().displayImage(
						"http://images.sportapp.example/ImagesUpload/upload" + item.getPic_url(),
						iv_uspta_trainer_bg, options);
			}
		};
		mylistView_uspta_approve.setAdapter(customAdapterVenue);

		customAdapterTrainer = new CustomAdapter<UsptaPointDetail.TrainerList>(
				this, listTrainers, R.layout.item_uspta_center_trainer) {
			@Override
			public void convert(CustomHoldView helper,
					UsptaPointDetail.TrainerList item, int position) {
				ImageView iv_uspta_center_trainer = helper
						.getImageView(R.id.iv_uspta_center_trainer);
				// Trainer tiles take a third of the screen width and are 50 pixels shorter than
				// wide: on 1080 that is 360 wide by 310 high.
				iv_uspta_center_trainer
						.setLayoutParams(new RelativeLayout.LayoutParams(
								screenWidth / 3, screenWidth / 3 - 50));
				ImageLoader.getInstance().displayImage(
						"http://images.sportapp.example/ImagesUpload/upload" + item.getHead_portrait(),
						iv_uspta_center_trainer, options);
			}
		};
		myGridView_uspta_approve.setAdapter(customAdapterTrainer);
		// 跳转到其它页面
		myGridView_uspta_approve
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position indexes pointDetail's trainer list, the same list handed to
						// customAdapterTrainer, so the grid cell and the trainer id match.
						Intent intent = new Intent(
								UsptaApproveCenterDetailActivity.this,
								UsptaApproveCenterTrainerActivity.class);
						intent.putExtra("trainer_id", pointDetail
								.getTrainer_list().get(position)
								.getTrainer_id());
						intent.putExtra("exam_point_id",
								addressList.getExam_point_id());
						startActivity(intent);
					}
				});

		scrollview_approve_center.smoothScrollTo(0, 20);
		// Runs last, after both adapters are attached, so the reply has adapters to fill.
		queryPointDetail();
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there;
	 * only what == 1 is handled.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The dialog is dismissed before the destroyed check so that it closes in every
				// case.
				ScreenUtils.dismisProgressDialog();
				if (destroyed) {
					break;
				}
				// A null result, or any result_code other than "0", counts as a failure and shows
				// a network-error alert.
				if (pointDetail != null
						&& "0".equals(pointDetail.getResult_code())) {
					// Header photo, manager name and phone come from the list entry that was
					// passed in, not from the fetched detail.
					ImageLoader.getInstance().displayImage(
							"http://images.sportapp.example/ImagesUpload/upload" + addressList.getHead_portrait(),
							iv_uspta_center_head, options);
					tv_user_name.setText("负责人：" + addressList.getUser_name());
					tv_contact.setText("联系电话：" + addressList.getContact());
					tv_exam_point.setText(pointDetail.getExam_point());
					List<UsptaPointDetail.FieldList> field_list = pointDetail.getField_list();
					// One field entry fills the first row and hides the second, and two entries
					// fill both rows. An empty or null list hides the whole field block, while
					// three or more entries match neither branch and leave both rows as laid out.
					if (null != field_list && field_list.size() > 0) {
						if (field_list.size() == 1) {
							tv_field_name1.setText(field_list.get(0)
									.getField_name()
									+ "  "
									+ field_list.get(0).getField_count() + "片");
							tv_field_name2.setVisibility(View.GONE);
						} else if (field_list.size() == 2) {
							tv_field_name1.setText(field_list.get(0)
									.getField_name()
									+ "  "
									+ field_list.get(0).getField_count() + "片");
							tv_field_name2.setText(field_list.get(1)
									.getField_name()
									+ "  "
									+ field_list.get(1).getField_count() + "片");
						}
					} else {
						ll_field.setVisibility(View.GONE);
					}
					tv_address.setText(pointDetail.getAddress());
					// With no pictures, the venue heading is hidden and the venue adapter keeps
					// its empty list.
					if (pointDetail.getPic_list().size() > 0) {
						customAdapterVenue.resetData(pointDetail.getPic_list());
					} else {
						tv_pic.setVisibility(View.GONE);
					}
					customAdapterTrainer.resetData(pointDetail
							.getTrainer_list());
				} else {
					ScreenUtils.createAlertDialog(
							UsptaApproveCenterDetailActivity.this, "网络异常，请稍后重试");
				}
				break;
			}
		};
	};

	/**
	 * Runs on a new thread: the blocking query result is stored in pointDetail before message 1 is
	 * sent, so the handler reads it only after it is set.
	 */
	Runnable run = new Runnable() {

		@Override
		public void run() {
			pointDetail = Class_Json.queryPointDetail(addressList
					.getExam_point_id());
			handler.sendEmptyMessage(1);
		}
	};

	/**
	 * Without a connection, no thread starts and no progress dialog appears; ConfigureNetwork is
	 * called instead.
	 */
	private void queryPointDetail() {
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "", true);
			new Thread(run).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		boolean isJump = false;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
		if (isJump) {
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		handler.removeCallbacks(run);
		handler.removeMessages(1);
	}
}
