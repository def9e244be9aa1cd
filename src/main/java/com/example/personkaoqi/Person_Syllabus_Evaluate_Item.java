/*
 * Lets the user swipe sideways through the students to be commented on, with one inflated comment
 * view per student in a ViewPager. The student list, course id, class time, class place and the
 * starting index come from the intent. The list must be present, because initView sizes the pages
 * from it. The pager adapter gets all of these plus the user id, and is told the current page
 * whenever the pager scrolls.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.SyllabusEvaluateItemViewpagerAdapter1;
import com.example.personkaoqi.enity.Student;
import com.example.personkaoqi.utils.SPFUtil;

import java.util.ArrayList;
import java.util.List;

public class Person_Syllabus_Evaluate_Item extends Activity implements View.OnClickListener{
	private ViewPager viewPager_evaluate;
	private String course_id;//课表id
	private String class_time;//上课时间
	private String class_address;//上课地
	private List<Student> list_student;//需要评论的学员列表
	private List<View> viewList = new ArrayList<View>(); //存放学员列表布局的容器
	/**
	 * Index of the student shown first; 0 when the extra is missing.
	 */
	private int position;
	/**
	 * Still 0 when it is handed to the adapter; onPageScrolled keeps it current after that.
	 */
	private int currentPos;
	SyllabusEvaluateItemViewpagerAdapter1 viewpagerAdapter;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trainer_syllabus_evaluate_item);
		SysApplication.getInstance().addActivity(this);
		class_time = getIntent().getStringExtra("class_time");
		class_address = getIntent().getStringExtra("class_address");
		course_id = getIntent().getStringExtra("course_id");
		list_student = null;
		
		list_student = (List<Student>) getIntent().getSerializableExtra("list_student");
		
		position = getIntent().getIntExtra("position", 0);
		initView();

	}

	private void initView() {
		getLayoutInflater();
		LayoutInflater lf = LayoutInflater.from(this);
		for (int i = 0; i < list_student.size(); i++) {
			
			// One view per student, in list order, so page i belongs to student i.
			View view = lf.inflate(R.layout.item_trainer_syllabus_comment, null);
			viewList.add(view);
		}
		viewPager_evaluate = (ViewPager) findViewById(R.id.gallery_evaluate);
		viewpagerAdapter = new SyllabusEvaluateItemViewpagerAdapter1(this,viewList,class_time,class_address,
				list_student,course_id,SPFUtil.getUser_id(this),currentPos);
		viewPager_evaluate.setAdapter(viewpagerAdapter);
		viewPager_evaluate.setCurrentItem(position);
		viewPager_evaluate.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// During a drag, ViewPager reports here the leftmost visible page, so the
				// adapter's position follows the scroll instead of waiting for the page to settle.
				currentPos = arg0;
				viewpagerAdapter.setCurrentPos(arg0);
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}
}
