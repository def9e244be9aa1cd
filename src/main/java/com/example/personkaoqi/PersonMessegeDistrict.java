/*
 * Lets the user pick one or more districts (商圈) from the district list carried inside a
 * CoachConditions extra. InitView hands that list and the previously selected names to a
 * FindPlayPartnerFiltrateAdapter shown in a grid. Tapping the select icon returns the adapter's
 * selections to the caller with result code 10, or shows an alert if nothing is chosen.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.FindPlayPartnerFiltrateAdapter;
import com.example.personkaoqi.enity.CoachConditions;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 从传入的教练筛选条件中只取地区列表(district_list)供选择
 */
public class PersonMessegeDistrict extends Activity implements View.OnClickListener {

	private ImageView iv_back;
	private ImageView iv_select;
	private MyGridView gridView_district;//购买筛选选择地区的列表
	private com.example.personkaoqi.adapter.FindPlayPartnerFiltrateAdapter myAdapter_district;
	List<String[]> district_list;
	private CoachConditions coachConditions;
	ArrayList<String> districtNameListSelect;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_message_district);
		SysApplication.getInstance().addActivity(this);
		InitView();
	}
	
	private void InitView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_select = (ImageView) findViewById(R.id.iv_select);
		iv_select.setOnClickListener(this);
		
		gridView_district = (MyGridView) findViewById(R.id.gridView_district);
		coachConditions = (CoachConditions) getIntent().getSerializableExtra("coachConditions");
		// The previous selection must be non-null, because its toString is logged on the next
		// line.
		districtNameListSelect = getIntent().getStringArrayListExtra("districtNameListSelect");//选中的
		Log.i("districtNameListSelect---接收到的", districtNameListSelect.toString());
		
		// coachConditions must also be present, since its list is read here without a check.
		district_list = coachConditions.getDistrict_list();
		myAdapter_district = new FindPlayPartnerFiltrateAdapter(PersonMessegeDistrict.this,district_list,districtNameListSelect);
		gridView_district.setAdapter(myAdapter_district);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_select://地区
			Intent data = new Intent();  
			// A null or empty selection shows an alert and keeps the screen open, so the caller
			// never receives an empty result.
			if (myAdapter_district.getSelectList()!=null && myAdapter_district.getSelectList().size()>0) {
				String district  = myAdapter_district.getSelectList().toString();
				ArrayList<String> selectSexList = myAdapter_district.getSelectSexList();
				Log.i("selectSexList--PersonMessegeDistrict", selectSexList.toString());
				Bundle b = new Bundle();  
				// The names from getSelectSexList go under "districtName", and the ids go
				// separately under "districtId".
				b.putStringArrayList("districtName", selectSexList); //从ArrayList<String>获取
				data.putExtras(b);
				// Strips the first and last characters of the list's text. For a standard Java
				// list printed as [3, 7], this leaves 3, 7 as a comma-separated id string.
				data.putExtra("districtId", district.substring(1, district.length()-1).trim());
				// The caller must check for result code 10 to read these extras.
				setResult(10, data);
				finish();
			}else {
				ScreenUtils.createAlertDialog(PersonMessegeDistrict.this,"请选择至少一个商圈");
			}
			
			break;
		}
	}
	
}
