/*
 * Lets the user pick filter conditions for finding a play partner and returns them to the calling
 * screen. onCreate finds the views, attaches listeners to the price, age and height range bars,
 * then loads the available options on a worker thread. The worker stores the loaded conditions in
 * a field and posts a message. On the main thread the handler uses that field to set each bar's
 * bounds and to bind every option list to its grid through a new adapter. Tapping the filter icon
 * gathers each adapter's selections and the last reported bar values into an Intent, returns it
 * with result code 10 and closes the screen.
 */
package com.example.personkaoqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.FindPlayPartnerFiltrateAdapter;
import com.example.personkaoqi.enity.CoachConditions;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.ui.SeekBarPressureGreen;
import com.example.personkaoqi.utils.Class_Json;

import java.util.List;

public class FindPlayPartnerFiltrateActivity extends Activity implements View.OnClickListener{
	
	private ImageView iv_back;
	private ImageView iv_filtrate;
	private TextView tv_price_left,tv_price_right;
	private TextView tv_height_left,tv_height_right;
	private SeekBarPressureGreen barPressure_price  ;
	private SeekBarPressureGreen barPressure_age;
	private SeekBarPressureGreen barPressure_height  ;
	/**
	 * The left and right labels show the bounds loaded from the conditions, while these min and
	 * max labels show the values the user currently has selected on each bar.
	 */
	private TextView tv_min_height,tv_max_height,tv_min_fee,tv_max_fee,tv_min_age,tv_max_age;
	
	private List<String> sexList,playHabitList,coach_levelList,constellationList,bloodtypeList;
	private FindPlayPartnerFiltrateAdapter myAdapter_sex,myAdapter_level,myAdapter_playHabit,myAdapter_district,myAdapter_constellation,myAdapter_bloodtype,myAdapter_job;
	
	
	/**
	 * Each holds whatever its bar's listener last reported, as text; until a report arrives it is
	 * null, and the result Intent carries it as is.
	 */
	private String max_fees, min_fees,max_age, min_age,min_height,max_height;
	
	private TextView tv_age_left,tv_age_right;
	private MyGridView gridView_sex,gridView_level,gridView_playhabit,gridView_job,gridView_district,gridView_constellation,gridView_bloodtype;
	/**
	 * Each entry is a String array as supplied by CoachConditions; each list is handed unchanged
	 * to its grid's adapter.
	 */
	List<String[]> sex_list,playHabit_list,rank_list,constellation_list,district_list,bloodType_list,job_list;
	private String[] sexs,coach_levels,playHabits,constellations,bloodtypes,jobs;
	
	/**
	 * Written by the worker thread in queryPartnerConditions and read by the handler only after
	 * the worker has posted its message, so the handler never sees an older value from this load.
	 */
	private CoachConditions coachConditions;
	private Resources res;//资源
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SysApplication.getInstance().addActivity(this);//加入销毁队列
		setContentView(R.layout.activity_find_playpartner_filtrate);
		res=getResources();
		// Views must be found before initData attaches listeners to the bars, and both must run
		// before the load so the handler has views to fill.
		initViews();//初始化控件
		initData();
		queryPartnerConditions(0);
	}
	
	/**
	 * The argument becomes the message's what value; the handler reacts only to 0, so any other
	 * value loads the data but leaves the screen unchanged.
	 */
	public void queryPartnerConditions(final int type) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The load runs off the main thread, and its result is stored before the message
				// is sent, so the handler reads a finished value.
				coachConditions = Class_Json.queryPartnerConditions();
				handler.sendEmptyMessage(type);
			}
		}).start();
	}
	
	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(coachConditions!=null){
					// Only the first entry of each range list is read: index 0 is the maximum and
					// index 1 the minimum. If either is empty the bar keeps its defaults;
					// otherwise both must be whole-number text, for example "0" and "500" give the
					// labels ￥0 and ￥500.
					String maxFee = coachConditions.getFees_list().get(0)[0];
					String minFee = coachConditions.getFees_list().get(0)[1];
					if(!"".equals(maxFee)&&!"".equals(minFee)){
						tv_price_left.setText("￥"+Integer.parseInt(minFee));
						tv_price_right.setText("￥"+Integer.parseInt(maxFee));
						barPressure_price.setProgressLow(1);
						barPressure_price.setProgressHigh(501);
						barPressure_price.setMax(Double.parseDouble(maxFee));
						barPressure_price.setMin(Double.parseDouble(minFee));
					}
					// Age follows the same pattern as price, with a "岁" suffix on the labels.
					String maxAge = coachConditions.getAge_list().get(0)[0];
					String minAge = coachConditions.getAge_list().get(0)[1];
					if(!"".equals(maxAge)&&!"".equals(minAge)){
						tv_age_left.setText(Integer.parseInt(minAge)+"岁");
						tv_age_right.setText(Integer.parseInt(maxAge)+"岁");
						barPressure_age.setProgressLow(1);
						barPressure_age.setProgressHigh(101);
						barPressure_age.setMax(Double.parseDouble(maxAge));
						barPressure_age.setMin(Double.parseDouble(minAge));
					}
					// Height follows the same pattern, with a "cm" suffix.
					String maxHeight = coachConditions.getHeight_list().get(0)[0];
					String minHeight = coachConditions.getHeight_list().get(0)[1];
					if(!"".equals(maxHeight)&&!"".equals(minHeight)){
						tv_height_left.setText(Integer.parseInt(minHeight)+"cm");
						tv_height_right.setText(Integer.parseInt(maxHeight)+"cm");
						barPressure_height.setProgressLow(1);
						barPressure_height.setProgressHigh(251);
						barPressure_height.setMax(Double.parseDouble(maxHeight));
						barPressure_height.setMin(Double.parseDouble(minHeight));
					}
					
					// Each list is stored in its field before its helper runs, because the helper
					// reads the field. Any later run builds new adapters, and selections held by
					// the old adapters are lost.
					sex_list = coachConditions.getSex_list();
					sex();
					rank_list = coachConditions.getRank_list();
					level();
					playHabit_list = coachConditions.getPlay_habit_list();
					playHabit();
					constellation_list = coachConditions.getConstellation_list();
					constellation();
					district_list = coachConditions.getDistrict_list();
					district();
					bloodType_list = coachConditions.getBlood_type_list();
					bloodtype();
					job_list = coachConditions.getJob_list();
					job();
				}
				break;
			}
		}
	};

	/**
	 * Only the back and filter icons get click listeners; onClick handles both. The grids get
	 * their adapters later, in the handler.
	 */
	private void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_filtrate = (ImageView) findViewById(R.id.iv_filtrate);
		iv_filtrate.setOnClickListener(this);
		gridView_sex = (MyGridView) findViewById(R.id.gridView_sex);
		gridView_level = (MyGridView) findViewById(R.id.gridView_level);
		gridView_playhabit = (MyGridView) findViewById(R.id.gridView_playhabit);
		gridView_job = (com.example.personkaoqi.ui.MyGridView) findViewById(R.id.gridView_job);
		gridView_district = (com.example.personkaoqi.ui.MyGridView) findViewById(R.id.gridView_district);
		gridView_constellation = (MyGridView) findViewById(R.id.gridView_constellation);
		gridView_bloodtype = (MyGridView) findViewById(R.id.gridView_bloodtype);
		tv_price_left = (TextView) findViewById(R.id.tv_price_left);
		tv_height_left = (TextView) findViewById(R.id.tv_height_left);
		
		tv_max_height = (TextView) findViewById(R.id.tv_max_height);
		tv_min_height = (TextView) findViewById(R.id.tv_min_height);
		tv_height_right = (TextView) findViewById(R.id.tv_height_right);
		tv_price_right = (TextView) findViewById(R.id.tv_price_right);
		tv_min_fee = (TextView) findViewById(R.id.tv_min_fee);
		tv_max_fee = (TextView) findViewById(R.id.tv_max_fee);
		tv_min_age = (TextView) findViewById(R.id.tv_min_age);
		tv_max_age = (TextView) findViewById(R.id.tv_max_age);
		tv_age_left = (TextView) findViewById(R.id.tv_age_left);
		tv_age_right = (TextView) findViewById(R.id.tv_age_right);
		barPressure_price = (SeekBarPressureGreen) findViewById(R.id.seek_price);
		barPressure_age = (SeekBarPressureGreen) findViewById(R.id.seek_age);
		barPressure_height = (SeekBarPressureGreen) findViewById(R.id.seek_height);
		

	}

	/**
	 * Each listener copies the low and high values into that bar's label pair and into the string
	 * fields that onClick puts in the result.
	 */
	private void initData() {
		barPressure_price.setOnSeekBarChangeListener(new SeekBarPressureGreen.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressureGreen seekBar, int progressLow, 
                    int progressHigh ,int mprogressLow,int mprogressHigh ,double max,double min) {
                // For example, low 20 and high 300 show ￥20 and ￥300 and store min_fees "20" and
                // max_fees "300".
                tv_min_fee.setText("￥"+progressLow);  
                Log.i("最小值：", "最小值：" + progressLow + "\n最小刻度索引" + mprogressLow + "\n");
                tv_max_fee.setText("￥"+progressHigh);
                max_fees = progressHigh+"";
                min_fees = progressLow+"";
            }
        });
		// The starting positions are set after the listener is attached, so any progress report
		// this triggers reaches the listener.
		barPressure_price.setProgressLowInt(2);  
		barPressure_price.setProgressHighInt(4);
		barPressure_age.setOnSeekBarChangeListener(new SeekBarPressureGreen.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressureGreen seekBar, int progressLow, 
                    int progressHigh ,int mprogressLow,int mprogressHigh ,double max,double min) {
              tv_min_age.setText(progressLow+"岁");
            Log.i("最小值：", "最小值：" + progressLow + "\n最小刻度索引" + mprogressLow + "\n");
              tv_max_age.setText(progressHigh+"岁");
              max_age = progressHigh+"";
              min_age = progressLow+"";
            }
      });
		barPressure_age.setProgressLowInt(2);
		barPressure_age.setProgressHighInt(4);
		barPressure_height.setOnSeekBarChangeListener(new SeekBarPressureGreen.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressureGreen seekBar, int progressLow, 
                    int progressHigh ,int mprogressLow,int mprogressHigh ,double max,double min) {
                tv_min_height.setText(progressLow+"cm");
              Log.i("最小值：", "最小值：" + progressLow + "\n最小刻度索引" + mprogressLow + "\n");
                tv_max_height.setText(progressHigh+"cm");
                max_height = progressHigh+"";
                min_height = progressLow+"";
            }
      });
		barPressure_height.setProgressLowInt(2);
		barPressure_height.setProgressHighInt(4);
	}

	/**
	 * This and the six helpers below it each wrap their stored list in a new adapter and attach it
	 * to the matching grid.
	 */
	private void sex(){
		myAdapter_sex = new FindPlayPartnerFiltrateAdapter(this,sex_list);
		gridView_sex.setAdapter(myAdapter_sex);
	}
	
	private void level(){
		myAdapter_level = new FindPlayPartnerFiltrateAdapter(this,rank_list);
		gridView_level.setAdapter(myAdapter_level);
	}
	
	private void playHabit(){
		myAdapter_playHabit = new FindPlayPartnerFiltrateAdapter(this,playHabit_list);
		gridView_playhabit.setAdapter(myAdapter_playHabit);
	}
	
	private void district(){
		myAdapter_district = new FindPlayPartnerFiltrateAdapter(this,district_list);
		gridView_district.setAdapter(myAdapter_district);
	}
	
	private void constellation(){
		myAdapter_constellation = new FindPlayPartnerFiltrateAdapter(this,constellation_list);
		gridView_constellation.setAdapter(myAdapter_constellation);
	}
	
	private void bloodtype(){
		myAdapter_bloodtype = new FindPlayPartnerFiltrateAdapter(this,bloodType_list);
		gridView_bloodtype.setAdapter(myAdapter_bloodtype);
	}
	
	private void job(){
		myAdapter_job = new FindPlayPartnerFiltrateAdapter(this,job_list);
		gridView_job.setAdapter(myAdapter_job);
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		// For each category the extra is an empty string when its adapter does not exist yet or
		// nothing is selected.
		case R.id.iv_filtrate:
			Intent data = new Intent();
			// Sex values are joined by hand: each selection is followed by a comma, then the last
			// comma is cut off. Selections A and B give "A,B,", which becomes "A,B".
			StringBuffer sex = new StringBuffer();
			if(myAdapter_sex!=null&& myAdapter_sex.getSelectList()!=null&&myAdapter_sex.getSelectList().size()>0){
				for(int i=0;i<myAdapter_sex.getSelectList().size();i++){
					sex.append(myAdapter_sex.getSelectList().get(i)+",");
				}
			}
			if(sex.length()>0){
				data.putExtra("sex",sex.toString().substring(0,sex.length()-1));
				Log.i("ld---sex",sex.toString().substring(0,sex.length()-1));
			}else{
				data.putExtra("sex","");
			}
			if(myAdapter_level!=null&& myAdapter_level.getSelectList()!=null&&myAdapter_level.getSelectList().size()>0){
				// The other categories use the list's text and drop its first and last characters,
				// which are the brackets of a standard list. Selections A and B give "A, B", with
				// a space after the comma, unlike the sex string.
				String level = myAdapter_level.getSelectList().toString();
				data.putExtra("level",level.substring(1,level.length()-1));
			}else{
				data.putExtra("level","");
			}
			if(myAdapter_playHabit!=null&& myAdapter_playHabit.getSelectList()!=null&&myAdapter_playHabit.getSelectList().size()>0){
				String playHabit = myAdapter_playHabit.getSelectList().toString();
				data.putExtra("playHabit",playHabit.substring(1,playHabit.length()-1));
			}else{
				data.putExtra("playHabit","");
			}
			if(myAdapter_district!=null&& myAdapter_district.getSelectList()!=null&&myAdapter_district.getSelectList().size()>0){
				String district = myAdapter_district.getSelectList().toString();
				data.putExtra("district",district.substring(1,district.length()-1));
			}else{
				data.putExtra("district","");
			}
			if(myAdapter_constellation!=null&& myAdapter_constellation.getSelectList()!=null&&myAdapter_constellation.getSelectList().size()>0){
				String constellation = myAdapter_constellation.getSelectList().toString();
				data.putExtra("constellation",constellation.substring(1,constellation.length()-1));
			}else{
				data.putExtra("constellation","");
			}
			if(myAdapter_bloodtype!=null&& myAdapter_bloodtype.getSelectList()!=null&&myAdapter_bloodtype.getSelectList().size()>0){
				String bloodtype = myAdapter_bloodtype.getSelectList().toString();
				data.putExtra("bloodtype",bloodtype.substring(1,bloodtype.length()-1));
			}else{
				data.putExtra("bloodtype","");
			}
			if(myAdapter_job!=null&& myAdapter_job.getSelectList()!=null&&myAdapter_job.getSelectList().size()>0){
				String job = myAdapter_job.getSelectList().toString();
				data.putExtra("job",job.substring(1,job.length()-1));
			}else{
				data.putExtra("job","");
			}
			// The range extras are the last values the bar listeners reported and stay null if a
			// bar never reported.
			data.putExtra("max_fees", max_fees);
			data.putExtra("min_fees", min_fees);
			data.putExtra("max_age", max_age);
			data.putExtra("min_age", min_age);
			data.putExtra("min_height", min_height);
			data.putExtra("max_height", max_height);
			// Result code 10 and the extras go to the activity that started this one for a result,
			// and finish then closes this screen.
			setResult(10, data);
			finish();
			break;

		default:
			break;
		}
		
	}
}
