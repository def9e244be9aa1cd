/*
 * Books an exam slot. The user picks an exam point in the address screen, which returns it as a
 * result, then picks a date and time from a popup built from that point's time list, and then
 * submits. Each onResume reloads the user's appointment, which sets the exam-bank progress and the
 * horizontal list of exam items, and unlocks submit only when the progress is complete and editing
 * is allowed. Three runnables run on worker threads, write the shared fields appointment, examTime
 * and appointment_make, and post codes 1, QUERYEXAMTIME and QUERYAPPOINTMENT to a main-thread
 * handler that reads those fields. With canEdit false the screen is read-only and shows the stored
 * appointment.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaAppointment;
import com.example.personkaoqi.enity.UsptaAppointment.ExamBank;
import com.example.personkaoqi.enity.UsptaAppointment.ExamItemsList;
import com.example.personkaoqi.enity.UsptaExamTime;
import com.example.personkaoqi.enity.UsptaExamTime.DateList;
import com.example.personkaoqi.enity.UsptaExamTime.ExamTimeList;
import com.example.personkaoqi.enity.UsptaExaminationAddress;
import com.example.personkaoqi.ui.HorizontalListView;
import com.example.personkaoqi.ui.Pop_Uspta_Time;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class UsptaNewMemberExamActivity extends BaseAct implements
		View.OnClickListener {
	private ImageView iv_back;
	private TextView tv_uspta_member_exam_address;
	private TextView tv_uspta_member_exam_address_detail;
	private TextView tv_uspta_member_exam_date;
	private TextView tv_uspta_member_exam_time;
	private TextView tv_uspta_new_member_submit;
	private TextView tv_uspta_member_exam_trainer;
	private TextView tv_uspta_member_exam_datanum;
	private HorizontalListView horizontalListView_exam;
	private CustomAdapter<ExamItemsList> customAdapter;
	private List<ExamItemsList> examContentList;
	/**
	 * Exam point chosen in the address screen; its exam_point_id feeds both the exam-time query
	 * and the booking. It is null until a result arrives.
	 */
	private UsptaExaminationAddress.AddressList addressList;
	private UsptaExamTime examTime;
	private Pop_Uspta_Time pop_Uspta_Time;
	/**
	 * Parallel to times: times.get(i) holds the slots for date[i]. Both are reset to null when a
	 * new point is chosen, so the next date tap fetches them again.
	 */
	private String[] date;
	private List<String[]> times;
	/**
	 * Set only by a date or time tap that has to fetch first, so the popup opens when the times
	 * arrive. The onResume refresh clears it, so a background reload opens no popup.
	 */
	private boolean needPop;
	/**
	 * appointment is the loaded state; appointment_make is the response to a booking request.
	 */
	private UsptaAppointment appointment, appointment_make;
	private static final int QUERYEXAMTIME = 2;
	private static final int QUERYAPPOINTMENT = 3;
	private boolean canEdit;
	/**
	 * Set in onDestroy; the handler checks it so results from threads that finish later are
	 * ignored.
	 */
	private boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_new_member_exam);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}

	@Override
	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		horizontalListView_exam = (HorizontalListView) findViewById(R.id.horizontalListView_exam);
		tv_uspta_member_exam_address = (TextView) findViewById(R.id.tv_uspta_member_exam_address);
		tv_uspta_member_exam_address_detail = (TextView) findViewById(R.id.tv_uspta_member_exam_address_detail);
		tv_uspta_member_exam_date = (TextView) findViewById(R.id.tv_uspta_member_exam_date);
		tv_uspta_member_exam_time = (TextView) findViewById(R.id.tv_uspta_member_exam_time);
		tv_uspta_new_member_submit = (TextView) findViewById(R.id.tv_uspta_new_member_submit);
		tv_uspta_member_exam_datanum = (TextView) findViewById(R.id.tv_uspta_member_exam_datanum);
		tv_uspta_member_exam_datanum.setOnClickListener(this);
		tv_uspta_member_exam_trainer = (TextView) findViewById(R.id.tv_uspta_member_exam_trainer);
		tv_uspta_member_exam_trainer.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	protected void initDatas() {
		needPop = false;
		// Without the extra the screen is editable.
		canEdit = getIntent().getBooleanExtra("canEdit", true);
		examContentList = new ArrayList<ExamItemsList>();
		// In read-only mode the address, date, time and submit views get no listeners, so only
		// back, the data count and the trainer entry respond.
		if (!canEdit) {
			tv_uspta_new_member_submit.setBackground(getResources()
					.getDrawable(R.drawable.dlz2x));
		} else {
			tv_uspta_member_exam_address.setOnClickListener(this);
			tv_uspta_member_exam_address_detail.setOnClickListener(this);
			tv_uspta_member_exam_date.setOnClickListener(this);
			tv_uspta_member_exam_time.setOnClickListener(this);
			tv_uspta_new_member_submit.setOnClickListener(this);

			// Must come after setOnClickListener, which makes the view clickable. Submit stays
			// locked until QUERYAPPOINTMENT finds every exam-bank item done.
			tv_uspta_new_member_submit.setClickable(false);
		}
	}

	Handler handler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			// Drops every message delivered after onDestroy, so no views or dialogs of a finished
			// activity are touched.
			if (destroyed)
				return;
			switch (msg.what) {
			case 1:
				ScreenUtils.dismisProgressDialog();
				// A booking succeeds only with a non-null response whose code is "0". The next
				// screen gets the values shown in the text views, with date and time joined by two
				// spaces.
				if (appointment_make != null
						&& "0".equals(appointment_make.getResult_code())) {
					Intent intent = new Intent(
							UsptaNewMemberExamActivity.this,
							UsptaReservationSuccessActivity.class);
					intent.putExtra("address",
							tv_uspta_member_exam_address.getText().toString());
					intent.putExtra("addressDetail",
							tv_uspta_member_exam_address_detail.getText()
									.toString());
					intent.putExtra(
							"date",
							tv_uspta_member_exam_date.getText().toString()
									+ "  "
									+ tv_uspta_member_exam_time.getText()
											.toString());
					startActivity(intent);
				} else {
					ScreenUtils.createAlertDialog(
							UsptaNewMemberExamActivity.this, "预约失败");
				}
				break;
			case QUERYEXAMTIME:
				ScreenUtils.dismisProgressDialog();
				// Only a successful result with at least one date replaces the arrays; otherwise
				// the previous arrays stay and no popup opens.
				if (examTime != null && "0".equals(examTime.getResult_code())
						&& examTime.getDate_list().size() > 0) {
					// For example, two dates with three and one slots give date of length 2 and
					// times as [[t1,t2,t3],[t4]].
					date = new String[examTime.getDate_list().size()];
					times = new ArrayList<String[]>();
					for (int i = 0; i < date.length; i++) {
						DateList dateList = examTime.getDate_list().get(i);
						date[i] = dateList.getExam_date();
						List<ExamTimeList> exam_time_list = dateList
								.getExam_time_list();
						String[] time = new String[exam_time_list.size()];
						for (int j = 0; j < exam_time_list.size(); j++) {
							time[j] = exam_time_list.get(j).getExam_time();
						}
						times.add(time);
					}
					if (needPop) {
						pop_Uspta_Time = new Pop_Uspta_Time(
								UsptaNewMemberExamActivity.this,
								findViewById(R.id.main),
								tv_uspta_member_exam_date,
								tv_uspta_member_exam_time, date, times);
					}
				}
				break;
			case QUERYAPPOINTMENT:
				ScreenUtils.dismisProgressDialog();
				if (appointment != null
						&& "0".equals(appointment.getResult_code())) {
					// Read-only mode fills the fields from the stored appointment; in edit mode
					// the user's own picks are left in place.
					if (!canEdit) {
						tv_uspta_member_exam_address.setText(appointment
								.getExam_info().getAddress());
						tv_uspta_member_exam_address_detail
								.setText(appointment.getExam_info()
										.getAddress_desc());
						tv_uspta_member_exam_date.setText(appointment
								.getExam_info().getAppointment_date());
						tv_uspta_member_exam_time.setText(appointment
								.getExam_info().getAppointment_time());
					}
					ExamBank examBank = appointment.getExam_bank();
					// Compares the counts as strings. For example, "5" and "5" in edit mode unlock
					// submit, give it the dlh2x background and show the completed label, while "3"
					// and "5" show "3/5". In read-only mode the ratio is shown even when complete.
					if (examBank.getCurrent_num().equals(
							examBank.getTotal_num())
							&& canEdit) {
						tv_uspta_new_member_submit.setBackground(getResources()
								.getDrawable(R.drawable.dlh2x));
						tv_uspta_new_member_submit.setClickable(true);
						tv_uspta_member_exam_datanum.setText("已完成");
					} else {
						tv_uspta_member_exam_datanum
								.setText(examBank.getCurrent_num() + "/"
										+ examBank.getTotal_num());
					}
					examContentList = appointment.getExam_items_list();
					// Seven items, for example, show the arrow; five or fewer hide it.
					if (examContentList.size() > 5)
						findViewById(R.id.iv_listview_arrow).setVisibility(
								View.VISIBLE);
					else
						findViewById(R.id.iv_listview_arrow).setVisibility(
								View.INVISIBLE);
					customAdapter = new CustomAdapter<ExamItemsList>(
							UsptaNewMemberExamActivity.this, examContentList,
							R.layout.item_uspta_newmember_exam) {
						@SuppressLint("NewApi")
						@Override
						public void convert(CustomHoldView helper,
								ExamItemsList item, int position) {
							LinearLayout ll_uspta_newmember_exam = (LinearLayout) helper
									.getView(R.id.ll_uspta_newmember_exam);
							// Backgrounds alternate by position: blue on even positions, red on
							// odd ones.
							if (position % 2 == 0) {
								ll_uspta_newmember_exam
										.setBackground(getResources()
												.getDrawable(
														R.drawable.round_blue));
							} else {
								ll_uspta_newmember_exam
										.setBackground(getResources()
												.getDrawable(
														R.drawable.round_red));
							}
							// The first two characters of the item name go on the first line and
							// the rest on the second, which is hidden when nothing remains. A
							// four-character name splits two and two. substring(0, 2) needs names
							// of at least two characters.
							helper.setText(
									R.id.tv_uspta_newmember_item_text1, item
											.getItems_name().substring(0, 2));
							if (item.getItems_name().length() > 2) {
								helper.setText(
										R.id.tv_uspta_newmember_item_text2, item
												.getItems_name().substring(2));
								helper.getView(
										R.id.tv_uspta_newmember_item_text2)
										.setVisibility(View.VISIBLE);
							} else {
								helper.getView(
										R.id.tv_uspta_newmember_item_text2)
										.setVisibility(View.GONE);
							}
						}
					};
					horizontalListView_exam.setAdapter(customAdapter);
				} else {
					ScreenUtils.createAlertDialog(
							UsptaNewMemberExamActivity.this, "网络异常");
				}
				break;
			}
		}
	};
	Runnable runMakeAppointment = new Runnable() {
		@Override
		public void run() {
			// Reads appointment once into a local, so a refresh running on another thread cannot
			// change it between the null check and its use. With no appointment loaded,
			// appointment_make becomes null and the handler shows the failure dialog.
			UsptaAppointment current = appointment;
			appointment_make = current == null ? null : Class_Json.makeAppointment(
					SPFUtil.getUser_id(UsptaNewMemberExamActivity.this),
					current.getReserve_exam_id(),
					addressList.getExam_point_id(),
					tv_uspta_member_exam_date.getText().toString(),
					tv_uspta_member_exam_time.getText().toString());
			handler.sendEmptyMessage(1);
		}
	};
	Runnable runQueryAppointment = new Runnable() {
		@Override
		public void run() {
			appointment = Class_Json.queryAppointment(SPFUtil
					.getUser_id(UsptaNewMemberExamActivity.this));
			handler.sendEmptyMessage(QUERYAPPOINTMENT);
		}
	};
	Runnable runQueryExamTime = new Runnable() {
		@Override
		public void run() {
			// Uses addressList, so it is started only once a point has been chosen: from a date
			// tap after the address text is set, or from onResume when addressList is set.
			examTime = Class_Json.queryExamTime(addressList.getExam_point_id());
			handler.sendEmptyMessage(QUERYEXAMTIME);
		}
	};

	private void makeAppointment() {
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(UsptaNewMemberExamActivity.this, "",
					true);
			new Thread(runMakeAppointment).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	private void queryAppointment() {
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(UsptaNewMemberExamActivity.this, "",
					true);
			new Thread(runQueryAppointment).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	/**
	 * Shows no progress dialog, so the refresh started from onResume runs quietly.
	 */
	private void queryExamTime() {
		if (ScreenUtils.isNetworkConnected(this)) {
			new Thread(runQueryExamTime).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.tv_uspta_new_member_submit:
			// Only the address and the date are checked before booking.
			if (TextUtils.isEmpty(tv_uspta_member_exam_address.getText()
					.toString())) {
				ScreenUtils.createAlertDialog(this, "请选择预约地点");
				return;
			} else if (TextUtils.isEmpty(tv_uspta_member_exam_date.getText()
					.toString())) {
				ScreenUtils.createAlertDialog(this, "请选择预约日期");
				return;
			}
			makeAppointment();
			break;
		case R.id.tv_uspta_member_exam_address:
		case R.id.tv_uspta_member_exam_address_detail:
			Intent intentAddress = new Intent(this,
					UsptaNewMemberExamAddressActivity.class);
			// Request code 0 matches the only case handled in onActivityResult.
			startActivityForResult(intentAddress, 0);
			break;
		case R.id.tv_uspta_member_exam_date:
		case R.id.tv_uspta_member_exam_time:
			if (TextUtils.isEmpty(tv_uspta_member_exam_address.getText())) {
				ScreenUtils.createAlertDialog(this, "请先选择预约地点");
				return;
			}
			// A null date means no times are cached for the current point, so they are fetched and
			// the handler opens the popup; otherwise the popup opens at once from the cached
			// arrays.
			if (date == null) {
				needPop = true;
				queryExamTime();
			} else {
				pop_Uspta_Time = new Pop_Uspta_Time(this,
						findViewById(R.id.main), tv_uspta_member_exam_date,
						tv_uspta_member_exam_time, date, times);
			}
			break;
		case R.id.tv_uspta_member_exam_datanum:
			intent = new Intent(this, UsptaDataLibraryActivity.class);
			break;
		case R.id.tv_uspta_member_exam_trainer:
			intent = new Intent(this, UsptaTrainerActivity.class);
			break;
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A new point clears the date, the time and the cached slots, because they belonged to the
		// previous point.
		if (data != null) {
			addressList = (UsptaExaminationAddress.AddressList) data
					.getSerializableExtra("AddressList");
			switch (requestCode) {
			case 0:
				if (addressList != null) {
					date = null;
					times = null;
					tv_uspta_member_exam_date.setText("");
					tv_uspta_member_exam_time.setText("");
					tv_uspta_member_exam_address.setText(addressList
							.getExam_point());
					tv_uspta_member_exam_address_detail.setText(addressList
							.getAddress());
				}
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the appointment every time the screen comes to the front, and reloads the times
		// for a chosen point without opening the popup.
		queryAppointment();
		if (addressList != null) {
			needPop = false;
			queryExamTime();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(runMakeAppointment);
		handler.removeCallbacks(runQueryAppointment);
		handler.removeCallbacks(runQueryExamTime);
		// Together with the cleared message queue below, this makes any worker that finishes later
		// post to a handler that ignores it.
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}
}
