/*
 * Shows a student's level statistics: a grade view, the student's name, a level badge, a hint of
 * the hours still needed for the next level, and a head image. onCreate binds the views, and
 * InitView places one label per string of R.array.persinal around a circle. onCreate then starts
 * run on a new thread, which fetches Person_Data for the stored user id and posts message 0. The
 * handler fills the views from that data on the main thread and loads the head image through a
 * Volley ImageLoader backed by a BitmapCache. onDestroy stops the request queue.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Person_Data;
import com.example.personkaoqi.ui.CircleImageView;
import com.example.personkaoqi.ui.PcapproveView;
import com.example.personkaoqi.utils.BitmapCache;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

public class Person_Data_Statistics extends Activity implements View.OnClickListener{

	private int width;
	private int height;
	private int radius;
	private RelativeLayout mperson_data_relative;
	private PcapproveView myview=null;
	private CircleImageView statistic_head;
	private String[] persinal=null;
	/**
	 * Written by the worker thread and read by the handler after message 0; when it is null, the
	 * handler leaves the screen unchanged.
	 */
	private  Person_Data data;
	private TextView statistic_name,statistic_tvgrade,statistic_tvgrade_official,statistic_individuality;
	private ImageView iv_back;
	private LinearLayout ll_grade;
	private RelativeLayout rl_grade_official;
	private Handler handler=new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			switch(msg.what)
			{
			case 0:
				if(data!=null)
				{
					// rank is parsed as a decimal and truncated, so "3.0" becomes 3; a rank that
					// is not a number throws NumberFormatException here on the main thread.
					myview.setN((int)Double.parseDouble(data.rank));
					statistic_name.setText(data.student_name);
					// An is_official of "0" shows the plain grade row; any other value, including
					// null, shows the official row instead.
					if("0".equals(data.is_official))  //是否为认证界面
					{
						rl_grade_official.setVisibility(View.INVISIBLE);
						ll_grade.setVisibility(View.VISIBLE);
						statistic_tvgrade.setText(data.rank+"级");
					}else{
						rl_grade_official.setVisibility(View.VISIBLE);
						ll_grade.setVisibility(View.INVISIBLE);
						statistic_tvgrade_official.setText(data.rank+"级");
					}
					// When class_hour is a null object reference, String.valueOf returns the text
					// "null", which the check below catches.
					String str1=String.valueOf(data.class_hour);
					if(str1==null||"null".equals(str1))
					{
						   String str="以目前训练节奏，达到下一等级还需0课时，加油";
						   // The red span covers the single "0", found by indexOf because the text
						   // before it contains no digits.
						   int fstart=str.indexOf("0");   
						   int fend=fstart+"0".length();   
						   SpannableStringBuilder style=new SpannableStringBuilder(str);   
						   style.setSpan(new ForegroundColorSpan(Color.RED),fstart,fend,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						   statistic_individuality.setText(style);
					}else
					{
						   String str="以目前训练节奏，达到下一等级还需"+str1+"课时，加油";
						   // indexOf finds the inserted number because the prefix has no digits;
						   // for example, "12" gives a red span over those two characters.
						   // EXCLUSIVE_INCLUSIVE also colours text inserted right after the span.
						   int fstart=str.indexOf(str1);   
						   int fend=fstart+str1.length();   
						   SpannableStringBuilder style=new SpannableStringBuilder(str);   
						   style.setSpan(new ForegroundColorSpan(Color.RED),fstart,fend,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						   statistic_individuality.setText(style);
					}
					persinal=getResources().getStringArray(R.array.persinal);
					statistic_head=(CircleImageView) findViewById(R.id.statistic_head);
					// The head_portrait path is appended to a fixed upload base; the listener
					// shows the default drawable while loading and on error.
					imgLoader.get("http://203.0.113.10:18180/ImagesUpload/upload"+data.head_portrait, ImageLoader.getImageListener(statistic_head,R.drawable.mrtp100px,R.drawable.mrtp100px));
				}
				break;
			}
		};
	};
	/**
	 * Started on a background thread from onCreate, so the query stays off the main thread. It then
	 * queues message 0.
	 */
	Runnable run=new Runnable() {
		public void run() {
			// data is assigned before the message is sent, so the handler reads the finished
			// result.
			data=Class_Json.QueryStudentInfoForCourse(SPFUtil.getUser_id(Person_Data_Statistics.this));
			handler.sendEmptyMessage(0);
		}
	};
	 private RequestQueue queue;
	 private ImageLoader imgLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_data_statistics);
		SysApplication.getInstance().addActivity(this);
		// Must be loaded before InitView, which loops over this array to create the labels.
		persinal=getResources().getStringArray(R.array.persinal);
		//配置图片加载缓存
		queue = Volley.newRequestQueue(this);
		imgLoader=new ImageLoader(queue, new BitmapCache());	
		statistic_name=(TextView) findViewById(R.id.statistic_name);
		statistic_tvgrade=(TextView) findViewById(R.id.statistic_tvgrade);
		statistic_tvgrade_official=(TextView) findViewById(R.id.statistic_tvgrade_official);
		statistic_individuality=(TextView) findViewById(R.id.statistic_individuality);
		rl_grade_official=(RelativeLayout) findViewById(R.id.rl_grade_official);
		ll_grade=(LinearLayout) findViewById(R.id.ll_grade);
		iv_back=(ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		InitView();
		// Started after all views are bound, so the handler can write to them whenever the query
		// returns.
		new Thread(run).start();
	}

	@Override
	protected void onDestroy() {
		// Stopping the Volley queue ends its dispatcher threads together with the activity.
		queue.stop();
		super.onDestroy();
	}
	
	@SuppressLint("NewApi")
	private void InitView()
	{
		mperson_data_relative=(RelativeLayout) findViewById(R.id.person_data_relative);
		myview=(PcapproveView) findViewById(R.id.mygrade);
		// Five fixed values are handed to the grade view as they stand.
		double num[]=new double[] { 2.5,5.5,15.5,10.5,10 };
		myview.setNum(num);
		width=ScreenUtils.getScreenWidth(this);
		height=ScreenUtils.getScreenWidth(this);
	   for(int i=0;i<persinal.length;i++)
	   {
		   TextView textView=new TextView(this);
		   textView.setText(persinal[i]);
		   // Each label's id is its index, starting at 0, so label clicks reach onClick and fall
		   // to the default branch.
		   textView.setId(i);
		   RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		   textView.setLayoutParams(params);
		   textView.setGravity(Gravity.CENTER);
		   textView.setBackgroundResource(R.drawable.nlz_zhsz);
		   textView.setTextColor(getResources().getColor(R.color.white));
		   // The angle is 2π(4i+1)/20, which is 18° plus 72° times i, so five labels sit 72° apart
		   // on a circle of radius 0.4 × width. For i = 0 and width 1000, x = 390 + 400 × cos 18°
		   // ≈ 770. y subtracts the sine because screen y grows downward.
		   float x = (float) (width*0.39+width*0.4* Math.cos(2*((i*4+1)/20.0)*Math.PI));
           float y = (float) (height*0.4-width*0.4 * Math.sin(2*((i*4+1)/20.0)*Math.PI));
           textView.setX(x);
           textView.setY(y);
           textView.setOnClickListener(this);
           mperson_data_relative.addView(textView);
	   }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
