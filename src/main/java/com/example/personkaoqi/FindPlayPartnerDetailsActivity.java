/*
 * Shows one play partner's profile. On creation it reads the partner id from the Intent and loads
 * the record on a background thread. A Handler then returns control to the UI thread, where it
 * fills the text fields, appends district, venue and schedule rows made by the small TextView
 * factories, and puts a chart view at the top of the scroll area. The loaded record stays in a
 * field that the click handler later passes to the login or order screen. Other clicks go back, to
 * the evaluation list or to the photo album, and onDestroy stops the arrow animation and the
 * Volley queue.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.PartnerFind;
import com.example.personkaoqi.ui.Yanzhi_View;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class FindPlayPartnerDetailsActivity extends Activity implements View.OnClickListener{

	TextView partner_detail_headname,partner_detail_description,partner_detail_age,partner_detail_height,partner_detail_constellation,partner_detail_bloodtype,partner_detail_playhabit,partner_detail_job,partner_detail_fees;
	ImageView partner_detail_back,partner_detail_photo,partner_detail_judgeof,partner_detail_imagebg;
	RelativeLayout partner_detail_relative;
	LinearLayout partner_detail_scrolinear,partner_detail_order;
	private LinearLayout partner_detail_ballpark,partner_detail_time;
	 private Yanzhi_View chartView;
	 ImageView iv_partner_jiantou;
	 AnimationDrawable animation;
	/**
	 * Points at the instance that last opened the album; onDestroy clears it only when it still
	 * refers to that instance.
	 */
	public static FindPlayPartnerDetailsActivity findplaypartnerdetails;
	/**
	 * Device model string, checked when the chart view's margins are set.
	 */
	String model = android.os.Build.MODEL;
	
	/**
	 * Partner id from the STUDENTID extra; it is used for the lookup and passed on as STUDENT_ID
	 * to the evaluation and album screens.
	 */
	String user_id = "";
	private RequestQueue mQueue;
	 private ImageLoader mImageLoader;
	@SuppressLint("NewApi")
	public TextView newLine(int number,int padding2) {
		 TextView line = new TextView(this);
		 line.setBackground(getResources().getDrawable(R.drawable.linexuxian));
		 line.setPadding(0, number, 0, padding2);
		 return line;
	    }
	@SuppressLint("NewApi")
	public TextView newPriceText(String key) {
		 TextView tvContent = new TextView(this);
		 tvContent.setText(key);
		 tvContent.setTextColor(getResources().getColor(R.color.error_tvcolor));
		 tvContent.setTextSize(20);
		 tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
		 tvContent.setPadding(0, 15, 0, 0);
		 return tvContent;
	    }
	@SuppressLint("NewApi")
	public TextView newContentText(String key) {
		 TextView tvContent = new TextView(this);
		 tvContent.setText(key);
		 tvContent.setTextColor(getResources().getColor(R.color.hei));
		 tvContent.setTextSize(15);
		 tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
		 tvContent.setPadding(0, 15, 0, 0);
		 return tvContent;
	    }


		/**
		 * Section heading row: centered, green and slightly larger than content text.
		 */
		private TextView newTitle(String title) {
			 TextView tvtitle = new TextView(this);
			 tvtitle.setText(title);
			 tvtitle.setTextColor(getResources().getColor(R.color.title_green));
			 tvtitle.setTextSize(18);
			 tvtitle.setGravity(Gravity.CENTER_HORIZONTAL);
			 tvtitle.setPadding(0, 15, 0, 0);
			 return tvtitle;
		    }
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);
		SysApplication.getInstance().addActivityPay(this);
		setContentView(R.layout.activity_find_playpartner_details);
		// This is null when the extra is absent, and it is passed on unchanged.
		user_id = getIntent().getStringExtra("STUDENTID");
		mQueue = Volley.newRequestQueue(this);
		// The image loader shares the request queue and uses BitmapCache as its cache; onDestroy
		// stops the queue.
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		initView();
		
		 // Type 0 is the only message code the handler acts on.
		 queryCoachInfo(0);
		
	}


	

	private void initView() {
		partner_detail_ballpark = (LinearLayout) findViewById(R.id.partner_detail_ballpark);
		partner_detail_time = (LinearLayout) findViewById(R.id.partner_detail_time);
		partner_detail_headname = (TextView) findViewById(R.id.partner_detail_headname);
		partner_detail_description = (TextView) findViewById(R.id.partner_detail_description);
		partner_detail_age = (TextView) findViewById(R.id.partner_detail_age);
		partner_detail_height = (TextView) findViewById(R.id.partner_detail_height);
		partner_detail_constellation = (TextView) findViewById(R.id.partner_detail_constellation);
		partner_detail_bloodtype = (TextView) findViewById(R.id.partner_detail_bloodtype);
		partner_detail_playhabit = (TextView) findViewById(R.id.partner_detail_playhabit);
		partner_detail_job = (TextView) findViewById(R.id.partner_detail_job);
		partner_detail_judgeof = (ImageView) findViewById(R.id.partner_detail_judgeof);
		partner_detail_judgeof.setOnClickListener(this);
		partner_detail_photo = (ImageView) findViewById(R.id.partner_detail_photo);
		partner_detail_photo.setOnClickListener(this);
		iv_partner_jiantou = (ImageView) findViewById(R.id.iv_partner_jiantou);
		// The cast fails unless the arrow image holds an animation-list drawable; the animation
		// runs until onDestroy.
		animation = (AnimationDrawable) iv_partner_jiantou.getDrawable();
	    animation.start();
		partner_detail_relative = (RelativeLayout) findViewById(R.id.partner_detail_relative);
		partner_detail_scrolinear = (LinearLayout) findViewById(R.id.partner_detail_scrolinear);
		partner_detail_scrolinear.getLayoutParams();
		// The height difference is already in pixels and is used as it is.
		int bottom_padding= ScreenUtils.getScreenHeight(this)-partner_detail_relative.getHeight();
		partner_detail_scrolinear.setPadding(0, 0, 0, bottom_padding);
		partner_detail_back = (ImageView) findViewById(R.id.partner_detail_back);
		partner_detail_back.setOnClickListener(this);
		partner_detail_order = (LinearLayout) findViewById(R.id.partner_detail_order);
		partner_detail_fees = (TextView) findViewById(R.id.partner_detail_fees);
		partner_detail_imagebg = (ImageView) findViewById(R.id.partner_detail_imagebg);
	}
	
	/**
	 * Runs the JSON lookup off the UI thread. It stores the result in partner before sending the
	 * type as msg.what, so the handler reads partner only after it has been written. With no
	 * network connection nothing is fetched and the network settings prompt is shown instead.
	 */
	public void queryCoachInfo(final int type) {// 查教练信息
		if (ScreenUtils.isNetworkConnected(this)) {
			new Thread(new Runnable() {

				public void run() {
					partner = Class_Json.queryPlayPartner(user_id);
					handler.sendEmptyMessage(type);
				}
			}).start();
		} else {
			ScreenUtils.ConfigureNetwork(FindPlayPartnerDetailsActivity.this);
		}
	}
	
	/**
	 * Stays null until the fetch finishes, and also when the fetch returns nothing; the order
	 * button gets its listener only after a successful record lands here.
	 */
	PartnerFind partner = null;
	/**
	 * Created as a field, so it binds to the looper of the thread building the activity (the UI
	 * thread), which lets it update views.
	 */
	Handler handler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				
				// A failed fetch leaves the layout defaults in place and no order listener.
				if (partner == null) {
					return;
				}
				// Only result code "0" counts as success; any other code is dropped without
				// notice.
				if ("0".equals(partner.result_code)) {
					
					// The cover image loads asynchronously; the placeholder drawable shows while
					// it loads and also on error.
					mImageLoader.get("http://images.partner-app.example/ImagesUpload/upload"+partner.cover_url, ImageLoader.getImageListener(partner_detail_imagebg, R.drawable.partnerdetails, R.drawable.partnerdetails));
					
					partner_detail_headname.setText(partner.real_name);
					partner_detail_description.setText(partner.description);
					partner_detail_age.setText(partner.age+"岁");
					partner_detail_height.setText(partner.height+"cm");
					// An empty constellation shows a "not filled in yet" message instead of a
					// blank.
					if("".equals(partner.constellation)){
						partner_detail_constellation.setText("还未填写哦");
					}else{partner_detail_constellation.setText(partner.constellation);}
					partner_detail_bloodtype.setText(partner.blood_type);
					partner_detail_fees.setText(partner.fees);
					// Play habit "0" means left hand and "1" right hand; any other value leaves
					// the field's existing text.
					if ("0".equals(partner.play_habit)) {
						partner_detail_playhabit.setText("左手");
					} else if ("1".equals(partner.play_habit)) {
						partner_detail_playhabit.setText("右手");
					}
					partner_detail_job.setText(partner.job);
					
					// Rows are appended, not replaced, so each successful message adds another
					// full set of district and venue rows.
					partner_detail_ballpark.addView(newLine(15,0));
					partner_detail_ballpark.addView(newTitle("可打球商圈"));
					int lenDistrict = partner.district_list.size();
					for (int i = 0; i < lenDistrict; i++) {
						partner_detail_ballpark.addView(newContentText(partner.district_list.get(i).district_name));
					}
					partner_detail_ballpark.addView(newLine(15,0));
					partner_detail_ballpark.addView(newTitle("可陪打场馆"));
					// Each venue adds two rows, its name and its hourly fee; a fee of 80 shows as
					// "80元/小时".
					int lenVenues = partner.venues_List.size();
					for (int i = 0; i < lenVenues; i++) {
						PartnerFind.Venues vn = partner.venues_List.get(i);
						partner_detail_ballpark.addView(newContentText(vn.venues_name));
						partner_detail_ballpark.addView(newPriceText(vn.venues_fee+"元/小时"));
					}
					partner_detail_ballpark.addView(newLine(15,15));
					
					partner_detail_time.addView(newLine(15,0));
					partner_detail_time.addView(newTitle("时间"));
					// Each schedule row appears only when both its start and end are present; the
					// rest-day row needs only its own value.
					if(partner.start_work_time!=null&&partner.end_work_time!=null){
					partner_detail_time.addView(newContentText("工作日  "+partner.start_work_time + "-" +partner.end_work_time));}
					if(partner.start_week_time!=null&&partner.end_week_time!=null){
					partner_detail_time.addView(newContentText("周六、日  "+partner.start_week_time +"-"+ partner.end_week_time));
					}
				    if(partner.rest_date!=null){partner_detail_time.addView(newContentText("不接单日  "+partner.rest_date));}
					partner_detail_time.addView(newLine(15,15));
					
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					
					params.gravity= Gravity.RIGHT;
					// Both branches set the same margins: 100 left, 100 top, 50 right and 5 bottom
					// pixels.
					if("GT-N7108".equals(model)||model.contains("HM")){
						params.setMargins(100, 100, 50,5);
					}else{
						params.setMargins(100, 100, 50, 5);
				   }
				  chartView = new Yanzhi_View(FindPlayPartnerDetailsActivity.this);
				  // Sex "0" gets the blue color and the first bitmap; any other value, null
				  // included, gets the magenta color and the other bitmap.
				  if("0".equals(partner.sex)){
					  chartView.setColor(Color.rgb(2, 97, 255));
					  chartView.setBmp(BitmapFactory.decodeResource(getResources(), R.drawable.wdj));}
				  else{chartView.setColor(Color.rgb(255, 0, 252));
				  chartView.setBmp(BitmapFactory.decodeResource(getResources(), R.drawable.wdj_nv));}
				  // The chart takes the complement of color_value, so "0.3" gives 0.7 and an empty
				  // value gives 1.
				  if("".equals(partner.color_value)){chartView.setNum(1);}
				  else{
				  chartView.setNum(1-Double.parseDouble(partner.color_value));}
					chartView.setLayoutParams(params);
					// Index 0 puts the chart above the other children of the scroll area.
					partner_detail_scrolinear.addView(chartView,0);
					// The listener is attached here so that a tap before a successful load does
					// nothing and never passes on a null partner.
					partner_detail_order.setOnClickListener(FindPlayPartnerDetailsActivity.this);
				}
			}
		}

	};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.partner_detail_back:// 返回
			finish();
			break;
		case R.id.partner_detail_judgeof:// 评价
			Intent intent0 = new Intent(FindPlayPartnerDetailsActivity.this,EvaluationList.class);
			intent0.putExtra("STUDENT_ID", user_id);
			startActivity(intent0);
			break;
		case R.id.partner_detail_photo:// 相册
			// The static reference is set only when the album is opened and stays until it is
			// overwritten or this screen is destroyed.
			findplaypartnerdetails = this;
			Intent intent = new Intent(FindPlayPartnerDetailsActivity.this,PartnerPhoto.class);
			intent.putExtra("STUDENT_ID", user_id);
			startActivity(intent);
			break;
		case R.id.partner_detail_order://预约
			// The SIGN value tells the login screen which page sent the user, and the partner
			// record travels with it.
			if (!SPFUtil.getLoginState(this) || SPFUtil.getUser_id(this).equals("")) {// 未登录跳至登录页，登陆后跳回本页
				Intent intent1 = new Intent(FindPlayPartnerDetailsActivity.this, Person_Login.class);
				intent1.putExtra("SIGN", "FINDPLAYPARTNERDETAILS");
				intent1.putExtra("PARTNERFIND", partner);
				startActivity(intent1);
			}else{//已登录跳至确认订单界面
				// The loaded partner record goes straight to the order screen.
				Intent intent2 = new Intent(FindPlayPartnerDetailsActivity.this, OrderPlayPartner.class);
				intent2.putExtra("PARTNERFIND", partner);
				startActivity(intent2);
			}
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onDestroy() {
		// Comparing with this lets a newer instance that opened the album keep its reference.
		if (findplaypartnerdetails == this) {
			findplaypartnerdetails = null;
		}
		animation.stop();
		iv_partner_jiantou.clearAnimation();
		// Stopping the queue halts dispatch of this screen's pending image requests.
		mQueue.stop();
		super.onDestroy();
	}

}
