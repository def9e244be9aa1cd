/*
 * Shows the signed-in user's own progress page. The user id comes from SPFUtil, a background
 * thread fetches Person_Data through Class_Json.QueryStudentInfo, and a main-thread Handler fills
 * in the rank texts, the progress bar and the skill labels. The activity is the click listener for
 * both the back image and every skill label. Tapping a label opens Person_Kill with that ability's
 * id. InitView runs on create and again on restart, so each return fetches the data again.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.Ability;
import com.example.personkaoqi.enity.Person_Data;
import com.example.personkaoqi.ui.MyGrade;
import com.example.personkaoqi.ui.PcapproveView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.List;

public class Person_Centernew extends Activity implements View.OnClickListener {
	private  static  final int PERSON_CENTER=1; 
	/**
	 * When this message arrives, the handler reruns InitView if result is non-null and shows an
	 * alert otherwise.
	 */
	private  static  final int PERSON_CENTER_RANK=2;
	private String result;
	private MyGrade trainernew_persinal_tvslogan_grade = null;
	private PcapproveView trainernew_persinal_pcapprove = null;
	private TextView trainernew_persinal_tvslogan_top;
	private TextView trainernew_persinal_tvslogan_middle;
	private TextView trainernew_persinal_tvslogan_bottom;
	private ImageView trainernew_persinal_imgfh;
	private TextView trainernew_persinal_glevel;
	private TextView trainernew_persinal_dlevel ;
	private Person_Data data=null;
	private int width=0;
	private int height=0;
	RelativeLayout trainernew_persinal_relative;
	private double [] num =null;
	private List<Ability> abilitys =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person__centernew);
		SysApplication.getInstance().addActivity(this);
		InitView();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		InitView();
	}
	@SuppressLint("NewApi")
	public void InitView() {
		trainernew_persinal_imgfh=(ImageView) findViewById (R.id.trainernew_persinal_imgfh);
		trainernew_persinal_imgfh.setOnClickListener(this);
		
		trainernew_persinal_tvslogan_top=(TextView) findViewById (R.id.trainernew_persinal_tvslogan_top);
		trainernew_persinal_tvslogan_middle=(TextView) findViewById (R.id.trainernew_persinal_tvslogan_middle);
		trainernew_persinal_tvslogan_bottom=(TextView) findViewById (R.id.trainernew_persinal_tvslogan_bottom);
		trainernew_persinal_glevel =(TextView) findViewById(R.id.trainernew_persinal_glevel);
		trainernew_persinal_dlevel =(TextView) findViewById(R.id.trainernew_persinal_dlevel);
		trainernew_persinal_relative =(RelativeLayout) findViewById(R.id.trainernew_persinal_relative);
		// Skill reads these to place the ability labels, so they are measured before the fetch
		// starts.
		width =ScreenUtils.getWidth( trainernew_persinal_relative);
		height = ScreenUtils.getHeight(trainernew_persinal_relative);
		trainernew_persinal_pcapprove = (PcapproveView) findViewById(R.id.trainernew_persinal_pcapprove);
		trainernew_persinal_tvslogan_grade = (MyGrade) findViewById(R.id.trainernew_persinal_tvslogan_grade);
		// The query runs off the main thread. data is written here and read in the handler after
		// PERSON_CENTER arrives.
		new Thread(new Runnable() {
			@Override
			public void run() {
				data = Class_Json.QueryStudentInfo(
						Person_Centernew.this,
						SPFUtil.getUser_id(Person_Centernew.this));
					handler.sendEmptyMessage(PERSON_CENTER);
			}
		}).start();
	}
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
				switch (msg.what) {
				case PERSON_CENTER:
					// A null result opens network configuration; there is no separate connectivity
					// check on this page.
					if (data != null) {
						
						trainernew_persinal_glevel.setText(data.next_rank.toString()+"级");//下一等级
						trainernew_persinal_dlevel.setText(data.rank.toString()+"级");// 底部目前等级
						trainernew_persinal_tvslogan_top.setText("以目前训练节奏,达到下一级还需");
						trainernew_persinal_tvslogan_middle.setText(""+data.class_hour);
						trainernew_persinal_tvslogan_bottom.setText("课时,加油");
						int n_=(int) (Double.valueOf
								(data.current_point)+Double.valueOf(data.goup_point));
						//指定分子m
						int m_ =(int)(Double.valueOf(data.current_point)+0);
						// Maps the current share of points onto 50 steps using integer division.
						// For example, current 20 and goup 30 give n_=50, m_=20, w=20, and holdnum
						// 30.
						int w=m_*50/n_;
						trainernew_persinal_tvslogan_grade.setTotalnum(50);
						trainernew_persinal_tvslogan_grade.setHoldnum(50-w);
						trainernew_persinal_tvslogan_grade.invalidate();
						
						abilitys = data.ability_list;
						if (abilitys != null && abilitys.size() > 0) {
							Skill(abilitys);
						}
						
						
					} else {
						ScreenUtils.ConfigureNetwork(Person_Centernew.this);
					}
					break;
				case PERSON_CENTER_RANK:
					if(result!=null){
					InitView();
				}else {
					ScreenUtils.createAlertDialog(Person_Centernew.this, "网络异常");
				}
			break;

			}
	
	
		};
		
	};

	@SuppressLint("NewApi")
	public void Skill(List<Ability> abilitys) {
		// On a repeat call, removes the previous labels by looking up the ids 0 to num.length-1
		// that Skill gave them. On the first call num is null and nothing is removed.
		if (num != null) {
			for (int i = 0; i < num.length; i++) {
				View old = trainernew_persinal_relative.findViewById(i);
				if (old != null) {
					trainernew_persinal_relative.removeView(old);
				}
			}
		}
		num = new double[abilitys.size()];
		for (int i = 0; i < abilitys.size(); i++) {
			TextView textView = new TextView(this);
			textView.setText(abilitys.get(i).ability_name.toString());
			// Using the index as the id lets onClick map a tapped label back to its position in
			// abilitys.
			textView.setId(i);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(params);
			textView.setGravity(Gravity.CENTER);
			textView.setBackgroundResource(R.drawable.grzx_icon);
			textView.setTextColor(getResources().getColor(R.color.white));
			// Labels step 72° apart starting at 18°, on a radius of 0.8·width around (0.77·width,
			// 0.4·height). A sixth label would land on the first one.
			float x = (float) (width * 0.77 + width * 0.8 * Math.cos(2
					* ((4 * i + 1) / 20.0) * Math.PI));
			float y = (float) (height * 0.4 - width * 0.8 * Math.sin(2
					* ((4 * i + 1) / 20.0) * Math.PI));
			textView.setX(x);
			textView.setY(y);
			// Truncates next_rank divided by 0.5, so "2.5" gives 5.
			int n = (int) (Double.valueOf(data.next_rank) / 0.5);
			trainernew_persinal_pcapprove.setN(n);
			textView.setOnClickListener(this);
			trainernew_persinal_relative.addView(textView);
			// Turns a weight into a fraction, so 60 becomes 0.6.
			num[i] = (abilitys.get(i).weight) / 100.0;
		}

		trainernew_persinal_pcapprove.setNum(num);
		trainernew_persinal_pcapprove.invalidate();
	}

	@Override
	public void onClick(View v) {
			// Ids 0 to 4 are label indexes; the back image finishes. Any other id matches no case and
			// does nothing, so abilities past the fifth cannot be opened.
			switch (v.getId()) {
			case R.id.trainernew_persinal_imgfh:
				finish();
				break;
			case 0:
				// abilitys holds the list from the last render, so index 0 is the label placed
				// first, at 18°.
				Intent_Kill(abilitys.get(0).ability_id);
				break;
			case 1:
				Intent_Kill(abilitys.get(1).ability_id);
				break;
			case 2:
				Intent_Kill(abilitys.get(2).ability_id);
				break;
			case 3:
				Intent_Kill(abilitys.get(3).ability_id);
				break;
			case 4:
				Intent_Kill(abilitys.get(4).ability_id);
				break;
			}
	}
	/**
	 * Opens Person_Kill and passes the ability id as the "parent_id" extra.
	 */
	public void Intent_Kill(String parent_id) {
		Intent intent = new Intent(this, Person_Kill.class);
		intent.putExtra("parent_id", parent_id);
		startActivity(intent);
	
	}
}
