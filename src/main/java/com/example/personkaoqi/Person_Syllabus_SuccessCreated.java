package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Course_Detail;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.ScreenUtils;

/**
 * 周课表里点开的一节课：名称、日期、时间、地点、学员人数、价格（课程 id 在 COURSERID）
 */
public class Person_Syllabus_SuccessCreated extends Activity {

	private TextView syllabus_add_curriculname;
	private TextView syllabus_add_date;
	private TextView syllabus_add_time;
	private TextView syllabus_add_address;
	private TextView syllabus_add_classHour;
	private TextView syllabus_successCre_moneysign;
	private Course_Detail course_detail;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ScreenUtils.dismisProgressDialog();
			if (course_detail != null) {
				syllabus_add_curriculname.setText(course_detail.getCourse_title());
				syllabus_add_date.setText(course_detail.getStart_date());
				syllabus_add_time.setText(course_detail.getStart_time() + "-"
						+ course_detail.getEnd_time());
				syllabus_add_address.setText(course_detail.getSite_name());
				syllabus_add_classHour.setText("学员" + course_detail.getStu_list().size() + "人");
				if (!"null".equals(course_detail.getCourse_price())) {
					syllabus_successCre_moneysign.setText("￥" + course_detail.getCourse_price());
				}
			} else {
				ScreenUtils.createAlertDialog(Person_Syllabus_SuccessCreated.this, "网络异常");
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_syllabus_successcreated);
		SysApplication.getInstance().addActivity(this);
		syllabus_add_curriculname = (TextView) findViewById(R.id.syllabus_add_curriculname);
		syllabus_add_date = (TextView) findViewById(R.id.syllabus_add_date);
		syllabus_add_time = (TextView) findViewById(R.id.syllabus_add_time);
		syllabus_add_address = (TextView) findViewById(R.id.syllabus_add_address);
		syllabus_add_classHour = (TextView) findViewById(R.id.syllabus_add_classHour);
		syllabus_successCre_moneysign = (TextView) findViewById(R.id.syllabus_successCre_moneysign);
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		final String course_id = getIntent().getStringExtra("COURSERID");
		if (ScreenUtils.isNetworkConnected(this)) {
			ScreenUtils.showProgressDialog(this, "加载中...", true);
			new Thread(new Runnable() {
				@Override
				public void run() {
					course_detail = Class_Json.QueryCourseInfo(course_id);
					handler.sendEmptyMessage(0);
				}
			}).start();
		} else {
			ScreenUtils.ConfigureNetwork(this);
		}
	}
}
