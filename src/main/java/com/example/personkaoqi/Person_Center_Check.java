/*
 * Shows another student's profile page. The page reads a Train from the launching intent under
 * "Ability_Id" and fetches that student's Person_Data on a background thread through
 * Class_Json.QueryStudentInfo. A main-thread Handler then fills in the name, sex icon, avatar,
 * rank texts, badge row, progress bar and skill labels. The worker thread only writes the shared
 * data field, and the handler reads it after the message arrives. InitView runs on create and
 * again on restart, so each return to the page fetches and redraws. The Volley queue and image
 * loader are created once in onCreate, and the queue is stopped in onDestroy.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.example.personkaoqi.enity.Ability;
import com.example.personkaoqi.enity.Person_Data;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.ui.CircleImageView;
import com.example.personkaoqi.ui.MyGrade;
import com.example.personkaoqi.ui.PcapproveView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.DensityUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class Person_Center_Check extends Activity {
	/**
	 * The worker thread sends this code, but handleMessage never checks msg.what, so any message
	 * to the handler triggers rendering.
	 */
	private  static  final int PERSON_CENTER=1; 
	private RelativeLayout rl_level = null;
	private RelativeLayout rl_level_official = null;
	private TextView mtrainer_persinal_official =null;
	
	private RequestQueue mQueue;
	private ImageLoader mImageLoader;
	private Drawable drawable = null;
	private Person_Data data = null;
	private RelativeLayout mtrainer_persinal_relative = null;
	/**
	 * These hold the measured size of the relative layout, taken in InitView; Skill uses them to
	 * place the ability labels.
	 */
	private int width=0;
	private int height=0;
	private int badgewidth=0;
	private PcapproveView mtrainer_persinal_pcapprove = null;
	private  MyGrade mgrade = null;
	/**
	 * Holds the weight fraction of each ability, in list order, for the radar view.
	 */
	private double [] num =null;
	private List<Ability> abilitys =null;
	/**
	 * Keeps the labels Skill added so that the next call removes exactly those before adding new
	 * ones.
	 */
	private final List<TextView> skillLabels = new ArrayList<TextView>();
	
	private TextView mtrainer_persinal_tvslogan_top=null;
	private TextView mtrainer_persinal_tvslogan_middle=null;
	private TextView mtrainer_persinal_tvslogan_bottom=null;
	private TextView mtrainer_persinal_name=null;
	private TextView mtrainer_persinal_tvlevel=null;
	private TextView mtrainer_persinal_glevel=null;
	private TextView mtrainer_persinal_dlevel=null;
	private TextView trainer_persinal_tvtitle=null;
	private CircleImageView mtrainer_persinal_headimg=null;
	private ImageView mtrainer_persinal_imgfh=null;
	private LinearLayout mtrainer_persinal_badgelinear=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_center_check);
		// The queue is built only here and not in onRestart, so avatar loads after a restart reuse
		// the same queue and bitmap cache.
		mQueue = Volley.newRequestQueue(this);
		mImageLoader = new ImageLoader(mQueue, new BitmapCache());
		SysApplication.getInstance().addActivity(this);
		InitView();
	}
	
	@Override
	protected void onRestart() {
		
		super.onRestart();
		InitView();
	}

	@Override
	protected void onDestroy() {
		// Stops the queue's dispatcher threads so that queued image requests are no longer
		// processed once the activity is gone.
		mQueue.stop();
		super.onDestroy();
	}
	@SuppressLint("NewApi")
	public void InitView() {
		rl_level = (RelativeLayout) findViewById(R.id.rl_level);
		rl_level_official = (RelativeLayout) findViewById(R.id.rl_level_official);
		mtrainer_persinal_official = (TextView) findViewById(R.id.trainer_persinal_official);
		
		mtrainer_persinal_imgfh=(ImageView) findViewById(R.id.trainer_persinal_imgfh);
		mtrainer_persinal_headimg=(CircleImageView) findViewById(R.id.trainer_persinal_headimg);
		trainer_persinal_tvtitle=(TextView) findViewById(R.id.trainer_persinal_tvtitle);
		mtrainer_persinal_tvslogan_top=(TextView) findViewById(R.id.trainer_persinal_tvslogan_top);
		mtrainer_persinal_tvslogan_middle=(TextView) findViewById(R.id.trainer_persinal_tvslogan_middle);
		mtrainer_persinal_tvslogan_bottom=(TextView) findViewById(R.id.trainer_persinal_tvslogan_bottom);
		mtrainer_persinal_name=(TextView) findViewById(R.id.trainer_persinal_name);
		mtrainer_persinal_tvlevel=(TextView) findViewById(R.id.trainer_persinal_tvlevel);
		mtrainer_persinal_glevel=(TextView) findViewById(R.id.trainer_persinal_glevel);
		mtrainer_persinal_dlevel=(TextView) findViewById(R.id.trainer_persinal_dlevel);
		mtrainer_persinal_badgelinear=(LinearLayout) findViewById(R.id.trainer_persinal_badgelinear);
		mtrainer_persinal_pcapprove=(PcapproveView) findViewById(R.id.trainer_persinal_pcapprove);
		mgrade = (MyGrade) findViewById(R.id.grade);
		mtrainer_persinal_relative = (RelativeLayout) findViewById(R.id.trainer_persinal_relative);
		
		// badgewidth为徽章的宽度，由5个徽章均分
		badgewidth=(ScreenUtils.getWidth(mtrainer_persinal_badgelinear)
				-DensityUtil.dip2px(this, 50))/5;
		// Skill later reads width and height to position the labels, so they must be measured
		// before the handler runs.
		width =ScreenUtils.getWidth(mtrainer_persinal_relative);
		height = ScreenUtils.getHeight(mtrainer_persinal_relative);
		// Clears the old badges before the handler adds growth_rank new ones, so a restart does
		// not double the row.
		mtrainer_persinal_badgelinear.removeAllViews();
		// The launching intent must carry a Train under "Ability_Id". When the name is the literal
		// text "null", the title keeps its layout default.
		final Train train = (Train) getIntent().getSerializableExtra(
				"Ability_Id");
		if (!train.getTrain_name().toString().trim().equals("null")) {
			trainer_persinal_tvtitle.setText(train.getTrain_name()
					+ "的个人主页");// 修改学员名字
		}
		Log.i("train", train.toString());
		// The network query runs off the main thread. Its result reaches the UI only through the
		// handler message, which is sent after data has been assigned.
		new Thread(new Runnable() {
			@Override
			public void run() {
				data = Class_Json.QueryStudentInfo(Person_Center_Check.this,
						train.getTrain_id());
				Log.i("ld---data", String.valueOf(data));
				handler.sendEmptyMessage(PERSON_CENTER);
			}
		}).start();
		
		mtrainer_persinal_imgfh.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 
				finish();// 功能同返回键
			}
		});
		 
	}
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			// Connectivity is checked at render time, not when fetching. With no network the page
			// opens network settings; with a network but null data it shows an alert.
			if (ScreenUtils.isNetworkConnected(Person_Center_Check.this)) {
				if (data != null) {
					 // Adds one badge image per rank step. For example, "3" gives three badges,
					 // each badgewidth wide with 5dp margins on every side.
					 int growth_rank = Integer.parseInt(data.growth_rank);
					 for (int i = 0; i < growth_rank; i++) {
						int dip2px = DensityUtil.dip2px(Person_Center_Check.this, 5);
							ImageView imageView = new ImageView(Person_Center_Check.this);
							LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(
							badgewidth, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(dip2px, dip2px, dip2px, dip2px);
						imageView.setLayoutParams(params);
						imageView.setImageResource(R.drawable.xunzhang);
						mtrainer_persinal_badgelinear.addView(imageView);
					}
					//是否是正规教练
					if("0".equals(data.is_official)){
					    
					 	// "0" shows the numbered level block with the "级" suffix. Any other value
					 	// shows the official block, with the rank after four spaces.
					 	rl_level.setVisibility(View.VISIBLE);
					 	rl_level_official.setVisibility(View.GONE);
					 	mtrainer_persinal_tvlevel.setText(data.rank.toString()+"级");// 目前等级
					
					}
					else{
						
						rl_level.setVisibility(View.GONE);
					    rl_level_official.setVisibility(View.VISIBLE);
					  	mtrainer_persinal_official.setText("    "+data.rank.toString());// 目前等级
					}
					
					mtrainer_persinal_glevel.setText(data.next_rank.toString()
							+ "级");// 下一等级
					mtrainer_persinal_dlevel.setText(data.rank.toString() + "级");// 底部目前等级
					mtrainer_persinal_tvslogan_top.setText( "以目前训练节奏,达到下一级还需");
					mtrainer_persinal_tvslogan_middle.setText("" + data.class_hour);
					mtrainer_persinal_tvslogan_bottom.setText("课时,加油");
					// The name falls back to "暂无" when the server sends an empty string or the
					// text "null".
					if (data.student_name.toString().equals("null")
							|| data.student_name.toString().equals("")) {
						mtrainer_persinal_name.setText("暂无");
					} else {
						mtrainer_persinal_name.setText(data.student_name
								.toString());
					}
					// head_portrait is appended straight to the upload path. The same placeholder
					// shows while loading and on error.
					String imageUrl = "http://203.0.113.10:18180/ImagesUpload/upload"
							+ data.head_portrait;
					ImageLoader.ImageListener plistener = ImageLoader.getImageListener(
							mtrainer_persinal_headimg, R.drawable.mrtp100px,
							R.drawable.mrtp100px);
					mImageLoader.get(imageUrl, plistener);
					// "0" gets the male icon and "1" the female icon, while "null" clears the
					// icon. Any other value leaves the previous drawable in place. setBounds is
					// needed because setCompoundDrawables draws using the drawable's own bounds.
					if (data.sex.equals("null")) {
						mtrainer_persinal_name.setCompoundDrawables(null, null,
								null, null);
					} else if (data.sex.equals("0")) {
						drawable = getResources().getDrawable(R.drawable.nan);
						drawable.setBounds(0, 0,
								drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						mtrainer_persinal_name.setCompoundDrawables(null, null,
								drawable, null);
					} else if (data.sex.equals("1")) {
						drawable = getResources().getDrawable(R.drawable.nv);
						drawable.setBounds(0, 0,
								drawable.getMinimumWidth(),
								drawable.getMinimumHeight());
						mtrainer_persinal_name.setCompoundDrawables(null, null,
								drawable, null);
					}
					// 指定分母n
					int n_=(int) (Double.valueOf
							(data.current_point)+Double.valueOf(data.goup_point));
					//指定分子m
					int m_ =(int)(Double.valueOf(data.current_point)+0);
					// Scales the current share of points to 50 steps using integer division. For
					// example, current 30 and goup 70 give n_=100, m_=30, w=15, and holdnum 35.
					int w=m_*50/n_;
					mgrade.setTotalnum(50);
					mgrade.setHoldnum(50-w);
					mgrade.invalidate();
					abilitys = data.ability_list;
					// Skill runs only for a non-empty list; otherwise labels from an earlier
					// render stay on screen.
					if (abilitys != null && abilitys.size() > 0) {
						Skill(abilitys);
					}
				} else {
					ScreenUtils.createAlertDialog(Person_Center_Check.this, "网络异常");
				}
			} else {
				ScreenUtils.ConfigureNetwork(Person_Center_Check.this);
			}
		}
	
	};

	@SuppressLint("NewApi")
	public void Skill(List<Ability> abilitys) {
		num = new double[abilitys.size()];
		// Removes the labels from the previous call before adding new ones, so a restart does not
		// stack duplicates.
		for (TextView old : skillLabels) {
			mtrainer_persinal_relative.removeView(old);
		}
		skillLabels.clear();
		for (int i = 0; i < abilitys.size(); i++) {
			TextView textView = new TextView(this);
			textView.setText(abilitys.get(i).ability_name.toString());
			// Label ids are their list indexes, starting at 0.
			textView.setId(i);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(params);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.grzx_icon);
			textView.setTextColor(getResources().getColor(R.color.white));
			// The angle for label i is (4i+1)·18°, so labels step 72° from 18°: i=0 at 18°, i=1 at
			// 90° and i=2 at 162°. A sixth label lands at 378°, on top of the first. The centre is
			// (0.77·width, 0.4·height) and the radius is 0.8·width on both axes. y subtracts the
			// sine because screen y grows downward.
			float x = (float) (width * 0.77 + width * 0.8 * Math.cos(2
					* ((4 * i + 1) / 20.0) * Math.PI));
			float y = (float) (height * 0.4 - width * 0.8 * Math.sin(2
					* ((4 * i + 1) / 20.0) * Math.PI));
			textView.setX(x);
			textView.setY(y);
			// Truncates next_rank divided by 0.5, so "3.5" gives 7. Each pass sets the same value
			// on the radar view.
			int n = (int) (Double.valueOf(data.next_rank) / 0.5);
			mtrainer_persinal_pcapprove.setN(n);
			mtrainer_persinal_relative.addView(textView);
			skillLabels.add(textView);
			// Turns a weight into a fraction, so 80 becomes 0.8.
			num[i] = (abilitys.get(i).weight) / 100.0;
		}

		// The radar view is invalidated after the whole array is set, so it redraws once with
		// every value.
		mtrainer_persinal_pcapprove.setNum(num);
		mtrainer_persinal_pcapprove.invalidate();
	}
}
