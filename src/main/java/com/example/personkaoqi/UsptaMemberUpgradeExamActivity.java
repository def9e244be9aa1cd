/*
 * Shows a member's upgrade exam status and lets them book an exam slot. On creation it fetches the
 * appointment record on a background thread, and the handler then shows course progress,
 * assessment percentage, name, certificate ID, rank image and exam items. Picking an address opens
 * a second screen whose result clears the chosen date and time, and onResume then loads the dates
 * and times for that exam point. Submitting needs an address and a date, sends the booking with
 * the appointment's reserve id, and opens the success screen when the server returns result code
 * "0". Each network call runs on a new thread that stores its result in a field and sends a
 * message code to the main-thread handler.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.UsptaAppointment;
import com.example.personkaoqi.enity.UsptaExamTime;
import com.example.personkaoqi.enity.UsptaExaminationAddress;
import com.example.personkaoqi.ui.HorizontalListView;
import com.example.personkaoqi.ui.Pop_Uspta_Time;
import com.example.personkaoqi.ui.RoundProgressBar;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级考试信息页
 * 
 */
public class UsptaMemberUpgradeExamActivity extends BaseAct implements View.OnClickListener{
	
	/**
	 * Message codes for the handler. The booking result uses the literal code 1.
	 */
	private static final int QUERYEXAMTIME = 2;
	private static final int QUERYAPPOINTMENT = 3;
	private TextView tv_uspta_upgrade_course_total,//总课时
					 tv_uspta_upgrade_appraise_per ,//测评进度
					 tv_upgrade_name,
					 tv_upgrade_idnum;
	private ImageView iv_upgrade_current_rank,//会员等级
				iv_back;
	private HorizontalListView horizontalListView_exam;//考试项目
	private TextView tv_uspta_member_exam_address,//考试预约地址
					 tv_uspta_member_exam_address_detail,
					 tv_uspta_member_exam_date,//考试时间
					 tv_uspta_member_exam_time,
					 tv_uspta_new_member_submit;//预约确认按钮
	private Pop_Uspta_Time pop_Uspta_Time;
	private ProgressBar progressbar_class_hour;
	/**
	 * Course progress as a percentage, 0 to 100 while current does not exceed total. It also sets
	 * where the ball and the percentage label are drawn.
	 */
	private int progressNum = 0;
	private ImageView iv_progress_headball;
	private TextView tv_uspta_progress_num;
	private CustomAdapter<UsptaAppointment.ExamItemsList> customAdapter;
	private int screenWidth;
	private RoundProgressBar roundProgressBar;
	private DisplayImageOptions options;
	private List<UsptaAppointment.ExamItemsList> examContentList;
	private UsptaAppointment appointment;
	/**
	 * Read from the intent extra, default true. False makes the page read-only and fills the exam
	 * fields from the server record.
	 */
	private boolean canEdit;
	/**
	 * Holds the booking reply. It is kept apart from appointment, which holds the page data and
	 * supplies the reserve exam id.
	 */
	private UsptaAppointment appointment_make;
	private UsptaExaminationAddress.AddressList addressList;
	private UsptaExamTime examTime;
	/**
	 * Parallel to times: times.get(i) lists the slot strings for date[i]. Null means no slots are
	 * loaded for the current exam point, so the next date click fetches them.
	 */
	private String[] date;
	private List<String[]> times;
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views. Workers only
	 * set fields and send a code.
	 */
	Handler handler = new Handler(){
		@SuppressLint("NewApi")
		public void handleMessage(android.os.Message msg) {
			// Set in onDestroy, so a reply that arrives after the page closes changes no views and
			// opens no dialogs.
			if (destroyed) {
				return;
			}
			switch (msg.what) {
			case 1:
				ScreenUtils.dismisProgressDialog();
				// A null result, from a missing appointment or a failed request, takes the failure
				// branch like any non-zero code.
				if (appointment_make != null && "0".equals(appointment_make.getResult_code())) {
					Intent intent = new Intent(UsptaMemberUpgradeExamActivity.this, UsptaReservationSuccessActivity.class);
					intent.putExtra("address", tv_uspta_member_exam_address.getText().toString());
					intent.putExtra("addressDetail", tv_uspta_member_exam_address_detail.getText().toString());
					// Date and time are joined with two spaces, so the success screen receives
					// both as one string.
					intent.putExtra("date", tv_uspta_member_exam_date.getText().toString()+"  "+tv_uspta_member_exam_time.getText().toString());
					startActivity(intent);
				}else {
					ScreenUtils.createAlertDialog(UsptaMemberUpgradeExamActivity.this, "预约失败");
				}
				break;
			case QUERYEXAMTIME:
				ScreenUtils.dismisProgressDialog();
				if (examTime != null && "0".equals(examTime.getResult_code())) {
					// With an empty date list, date keeps its old value, which is null after an
					// address change, so the next date click asks again.
					if (examTime.getDate_list().size()>0) {
						date = new String[examTime.getDate_list().size()];
						// Example: two dates, the first with three slots, give date a length of 2
						// and times.get(0) a length of 3.
						times = new ArrayList<String[]>();
						for (int i = 0; i < date.length; i++) {
							UsptaExamTime.DateList d = examTime.getDate_list().get(i);
							date[i] = d.getExam_date();
							List<UsptaExamTime.ExamTimeList> l = d.getExam_time_list();
							String[] time = new String[l.size()];
							for (int j = 0; j < l.size(); j++) {
								time[j] = l.get(j).getExam_time();
							}
							times.add(time);
						}
						// needPop is true only when the fetch came from a date click. The fetch
						// from onResume only stores the lists.
						if (needPop) {
							pop_Uspta_Time = new Pop_Uspta_Time(UsptaMemberUpgradeExamActivity.this, findViewById(R.id.main)
									, tv_uspta_member_exam_date, tv_uspta_member_exam_time,date,times);
						}
					}
				}
				break;
			case QUERYAPPOINTMENT:
				ScreenUtils.dismisProgressDialog();
				if (appointment != null && "0".equals(appointment.getResult_code())) {
					// Read-only pages show the booked slot from the server. Editable pages keep
					// what the user picked.
					if (!canEdit) {
						tv_uspta_member_exam_address.setText(appointment.getExam_info().getAddress());
						tv_uspta_member_exam_address_detail.setText(appointment.getExam_info().getAddress_desc());
						tv_uspta_member_exam_date.setText(appointment.getExam_info().getAppointment_date());
						tv_uspta_member_exam_time.setText(appointment.getExam_info().getAppointment_time());
					}
					UsptaAppointment.LearningInfo learning_info = appointment.getLearning_info();
					tv_uspta_upgrade_course_total.setText(learning_info.getCourse_total());
					// Both values must be integer strings. A zero total shows 0%.
					// Multiplying before dividing keeps the percentage from truncating to 0:
					// current 12 of total 40 gives 1200/40 = 30.
					int course_total = Integer.parseInt(learning_info.getCourse_total());
					progressNum = course_total == 0 ? 0 : (Integer.parseInt(learning_info.getCourse_current())*100)/course_total;
					progressbar_class_hour.setProgress(progressNum);
					/*进度小球与百分比文字跟随进度定位，约15px偏移修正*/
					iv_progress_headball.setX((screenWidth-screenWidth/9)*progressNum/100 + 15);
					// The label is centred on the ball's x by subtracting half its own width, then
					// moved right by the ball's width.
					tv_uspta_progress_num.setX((screenWidth-screenWidth/9)*progressNum/100 + 15 - ScreenUtils.getWidth(tv_uspta_progress_num)/2+ScreenUtils.getWidth(iv_progress_headball));
					tv_uspta_progress_num.setText(progressNum+"%");
					String appraise_per = learning_info.getAppraise_per();
					// An empty percentage shows 0. Any other value must be an integer string.
					if ("".equals(appraise_per)) {
						roundProgressBar.setProgress(0);
						tv_uspta_upgrade_appraise_per.setText("0%");
					}else {
						roundProgressBar.setProgress(Integer.parseInt(appraise_per));
						tv_uspta_upgrade_appraise_per.setText(Integer.parseInt(appraise_per)+"%");
					}
					UsptaAppointment.UpstaInfo upsta_info = appointment.getUpsta_info();
					tv_upgrade_name.setText("姓名："+upsta_info.getChinese_name());
					tv_upgrade_idnum.setText("证书ID："+upsta_info.getMember_no());
					String rank_url = upsta_info.getRank_url();
					// An empty rank path passes an empty URI, which shows the fallback head image
					// set in options. Otherwise the path is added to a fixed upload prefix.
					ImageLoader.getInstance().displayImage(TextUtils.isEmpty(rank_url) ? "" : "http://images.example/ImagesUpload/upload" + rank_url, iv_upgrade_current_rank,options);
					examContentList = appointment.getExam_items_list();
					// More than five exam items shows the arrow that hints the horizontal list
					// scrolls.
					if (examContentList.size()>5) {
						findViewById(R.id.iv_listview_arrow).setVisibility(View.VISIBLE);
					}else {
						findViewById(R.id.iv_listview_arrow).setVisibility(View.INVISIBLE);
					}
					// Each successful reply builds a new adapter that replaces the old one.
					customAdapter = new CustomAdapter<UsptaAppointment.ExamItemsList>(UsptaMemberUpgradeExamActivity.this, examContentList, R.layout.item_uspta_newmember_exam) {
						@SuppressLint("NewApi")
						@Override
						public void convert(CustomHoldView helper, UsptaAppointment.ExamItemsList item, int position) {
							/*奇偶项交替背景*/
							LinearLayout ll_uspta_newmember_exam = (LinearLayout) helper.getView(R.id.ll_uspta_newmember_exam);
							// Even positions get the blue background and odd positions get the red
							// one.
							if (position%2==0) {
								ll_uspta_newmember_exam.setBackground(getResources().getDrawable(R.drawable.round_blue));
							}else {
								ll_uspta_newmember_exam.setBackground(getResources().getDrawable(R.drawable.round_red));
							}
							// Names are split after two characters: a four-character name shows
							// two on each line, and a two-character name hides the second line.
							// Each name must have at least two characters for substring(0, 2).
							helper.setText(R.id.tv_uspta_newmember_item_text1, item.getItems_name().substring(0, 2));
							if (item.getItems_name().length()>2) {
								helper.setText(R.id.tv_uspta_newmember_item_text2, item.getItems_name().substring(2));
								helper.getView(R.id.tv_uspta_newmember_item_text2).setVisibility(View.VISIBLE);
							}else {
								helper.getView(R.id.tv_uspta_newmember_item_text2).setVisibility(View.GONE);
							}
						}
					};
					horizontalListView_exam.setAdapter(customAdapter);
				}else {
					ScreenUtils.createAlertDialog(UsptaMemberUpgradeExamActivity.this, "网络异常");
				}
				break;

			default:
				break;
			}
		};
	};
	
	private boolean needPop;
	private boolean destroyed;
	/**
	 * Each runnable is started on its own new Thread, not posted to the handler, and its network
	 * call blocks only that thread.
	 */
	Runnable runQueryAppointment = new Runnable() {
		
		@Override
		public void run() {
			appointment = Class_Json.queryAppointment(SPFUtil.getUser_id(UsptaMemberUpgradeExamActivity.this));
			handler.sendEmptyMessage(QUERYAPPOINTMENT);
		}
	};
	Runnable runQueryExamTime = new Runnable() {
		
		@Override
		public void run() {
			// Needs addressList. On editable pages the address text is set only from
			// onActivityResult, so a non-empty address means addressList has been picked.
			examTime = Class_Json.queryExamTime(addressList.getExam_point_id());
			handler.sendEmptyMessage(QUERYEXAMTIME);
		}
	};
	Runnable runMakeAppointment = new Runnable() {
		
		@Override
		public void run() {
			// This runs only from submit, which needs an address and date on screen. It relies on
			// addressList having been picked; a missing appointment counts as a failed booking.
			// The TextViews are read from this worker thread.
			appointment_make = appointment == null ? null : Class_Json.makeAppointment(SPFUtil.getUser_id(UsptaMemberUpgradeExamActivity.this)
					, appointment.getReserve_exam_id()
					,addressList.getExam_point_id()
					, tv_uspta_member_exam_date.getText().toString()
					, tv_uspta_member_exam_time.getText().toString());
			handler.sendEmptyMessage(1);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_member_upgrade_exam);
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void initViews() {
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.showImageForEmptyUri(R.drawable.uspta_head)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		tv_uspta_upgrade_course_total = (TextView) findViewById(R.id.tv_uspta_upgrade_course_total);
		tv_uspta_upgrade_appraise_per = (TextView) findViewById(R.id.tv_uspta_upgrade_appraise_per);
		tv_upgrade_name = (TextView) findViewById(R.id.tv_upgrade_name);
		tv_upgrade_idnum = (TextView) findViewById(R.id.tv_upgrade_idnum);
		iv_upgrade_current_rank = (ImageView) findViewById(R.id.iv_upgrade_current_rank);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		horizontalListView_exam = (HorizontalListView) findViewById(R.id.horizontalListView_exam);
		tv_uspta_member_exam_address = (TextView) findViewById(R.id.tv_uspta_member_exam_address);
		tv_uspta_member_exam_address_detail = (TextView) findViewById(R.id.tv_uspta_member_exam_address_detail);
		tv_uspta_member_exam_date = (TextView) findViewById(R.id.tv_uspta_member_exam_date);
		tv_uspta_member_exam_time = (TextView) findViewById(R.id.tv_uspta_member_exam_time);
		tv_uspta_new_member_submit = (TextView) findViewById(R.id.tv_uspta_new_member_submit);
		progressbar_class_hour = (ProgressBar) findViewById(R.id.progressbar_class_hour);
		iv_progress_headball = (ImageView) findViewById(R.id.iv_progress_headball);
		tv_uspta_progress_num = (TextView) findViewById(R.id.tv_uspta_progress_num);
		screenWidth = ScreenUtils.getScreenWidth(this);
		roundProgressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void initDatas() {
		needPop = false;
		// Listeners are attached only in edit mode, so a read-only page ignores taps on the exam
		// fields and the submit button.
		canEdit = getIntent().getBooleanExtra("canEdit", true);
		if (canEdit) {
			tv_uspta_member_exam_address.setOnClickListener(this);
			tv_uspta_member_exam_address_detail.setOnClickListener(this);
			tv_uspta_member_exam_date.setOnClickListener(this);
			tv_uspta_member_exam_time.setOnClickListener(this);
			tv_uspta_new_member_submit.setOnClickListener(this);
		}else{
			findViewById(R.id.ll_uspta_new_member_submit).setVisibility(View.GONE);
			tv_uspta_new_member_submit.setBackground(getResources().getDrawable(R.drawable.dlz2x));
		}
		queryAppointment();
	}
	
	private void queryAppointment(){
		// Without a connection the request is skipped and ScreenUtils.ConfigureNetwork is called
		// instead. The other two request helpers follow the same pattern.
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(UsptaMemberUpgradeExamActivity.this, "", true);
			new Thread(runQueryAppointment).start();
		}else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}
	
	private void queryExamTime(){
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(UsptaMemberUpgradeExamActivity.this, "", true);
			new Thread(runQueryExamTime).start();
		}else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}
	
	private void makeAppointment() {
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(UsptaMemberUpgradeExamActivity.this, "", true);
			new Thread(runMakeAppointment).start();
		}else {
			ScreenUtils.ConfigureNetwork(this);
		}
		
	}
	@Override
	public void onClick(View v) {
		Intent intent = null;
		boolean load = false;
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
			/*确认预约*/
		case R.id.tv_uspta_new_member_submit:
			// Checks stop at the first empty field and show its alert, so no request is sent.
			if (TextUtils.isEmpty(tv_uspta_member_exam_address.getText().toString())) {
				ScreenUtils.createAlertDialog(this, "请选择预约地点");
				break;
			}
			if (TextUtils.isEmpty(tv_uspta_member_exam_date.getText().toString())) {
				ScreenUtils.createAlertDialog(this, "请选择预约日期");
				break;
			}
			makeAppointment();
			break;
			/*选择考试地点*/
		case R.id.tv_uspta_member_exam_address:
		case R.id.tv_uspta_member_exam_address_detail:
			Intent intentAddress = new Intent(this, UsptaNewMemberExamAddressActivity.class);
			// Request code 0 matches the only case handled in onActivityResult.
			startActivityForResult(intentAddress, 0);
			break;
			/*选择考试时间*/
		case R.id.tv_uspta_member_exam_date:
		case R.id.tv_uspta_member_exam_time:
			//选择考试时间之前一定要先选择考试地点，因为考试地点不一样可选择的时间也就不一样
			if (TextUtils.isEmpty(tv_uspta_member_exam_address.getText())) {
				ScreenUtils.createAlertDialog(this, "请先选择预约地点");
				break;
			}
			// If slots are already loaded for this point, the picker opens at once. Otherwise they
			// are fetched with needPop set, so the reply opens it.
			if (date == null) {
				needPop = true;
				queryExamTime();
				break;
			}
			pop_Uspta_Time = new Pop_Uspta_Time(this, findViewById(R.id.main)
					, tv_uspta_member_exam_date, tv_uspta_member_exam_time,date,times);
			break;
		default:
			break;
		}
		if (load) {
			startActivity(intent);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data!=null) {
			// addressList is replaced from any result that carries data, before the request code
			// is checked.
			addressList = (UsptaExaminationAddress.AddressList) data.getSerializableExtra("AddressList");
			switch (requestCode) {
			case 0:
				if (addressList!=null) {
					// Clearing date and times drops the slots of the previous point.
					// onActivityResult runs before onResume, so onResume then fetches slots for
					// the new point.
					date = null;
					times = null;
					tv_uspta_member_exam_date.setText("");
					tv_uspta_member_exam_time.setText("");
					tv_uspta_member_exam_address.setText(addressList.getExam_point());
					tv_uspta_member_exam_address_detail.setText(addressList.getAddress());
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Slots are fetched again on every resume once a point has been chosen, without opening
		// the picker.
		if (addressList !=null) {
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
		destroyed = true;
		// Removing all pending messages with a null token, together with the destroyed flag, keeps
		// late replies away from the views. The worker threads keep running until their calls
		// return.
		handler.removeCallbacksAndMessages(null);
	}
	

}
