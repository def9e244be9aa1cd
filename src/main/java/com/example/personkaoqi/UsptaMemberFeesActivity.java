/*
 * Shows a membership dues form, prefilled from the serialized enrollment data passed in the "data"
 * extra, and sends the user to the next screen based on that data's cost type and dues status.
 * onCreate registers the activity, then initViews binds every widget and listener before initDatas
 * writes into them, so the views must exist before any data is set. When the cost type is "1",
 * only the popup layout is shown and submit never gets a listener. Otherwise the validity period,
 * validity date and dues are displayed, and submit works only when the dues status is neither "1"
 * nor "2". onClick passes the same data object, plus the form's current text, to the next
 * activity.
 */
package com.example.personkaoqi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.enity.UsptaEnrollCost;
import com.example.personkaoqi.ui.Pop_Syllabus_Sex;
import com.example.personkaoqi.utils.ScreenUtils;

//(Business specialty name : new membership payment activity)
public class UsptaMemberFeesActivity extends BaseAct implements View.OnClickListener {
	private TextView et_uspta_apply_name,et_uspta_apply_id_number;
	private TextView et_uspta_apply_age,et_uspta_apply_phone;
	private TextView tv_uspta_member_apply_sex;
	private TextView tv_uspta_member_fees_validity_period;
	private TextView tv_uspta_member_fees_validity_data;
	private TextView tv_uspta_member_fees_dues;
	private LinearLayout ll_uspta_member_fees_pop;
	private UsptaEnrollCost.Data data;
	private TextView tv_uspta_new_member_submit;
	private TextView tv_alert_apply;
	private ImageView iv_back;
	private ImageView iv_alert_finish;
	private String[] sexs;
	private Pop_Syllabus_Sex pop_Syllabus_sex;
	private UsptaEnrollCost.UsptaInfo usptaInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uspta_member_fees);
		// Registered through addActivityPay, the same call the pay success and failure screens
		// make before they later call exitPay on this application object.
		SysApplication.getInstance().addActivityPay(this);
		initViews();
		initDatas();
	}

	protected void initViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		iv_alert_finish = (ImageView) findViewById(R.id.iv_alert_finish);
		iv_alert_finish.setOnClickListener(this);
		
		tv_uspta_new_member_submit = (TextView) findViewById(R.id.tv_uspta_new_member_submit);
		tv_uspta_member_apply_sex = (TextView) findViewById(R.id.tv_uspta_member_apply_sex);
		tv_uspta_member_apply_sex.setOnClickListener(this);
		
		tv_alert_apply = (TextView) findViewById(R.id.tv_alert_apply);
		tv_alert_apply.setOnClickListener(this);
		
		ll_uspta_member_fees_pop = (LinearLayout) findViewById(R.id.ll_uspta_member_fees_pop);
		tv_uspta_member_fees_validity_period = (TextView) findViewById(R.id.tv_uspta_member_fees_validity_period);
		tv_uspta_member_fees_validity_data = (TextView) findViewById(R.id.tv_uspta_member_fees_validity_data);
		tv_uspta_member_fees_dues = (TextView) findViewById(R.id.tv_uspta_member_fees_dues);
		
		et_uspta_apply_name = (TextView) findViewById(R.id.et_uspta_apply_name);
		et_uspta_apply_id_number = (TextView) findViewById(R.id.et_uspta_apply_id_number);
		et_uspta_apply_age = (TextView) findViewById(R.id.et_uspta_apply_age);
		et_uspta_apply_phone = (TextView) findViewById(R.id.et_uspta_apply_phone);
	}

	protected void initDatas() {
		// The "data" extra must be present, because it is read without a null check; the nested
		// usptaInfo may be null, which leaves the form fields as the layout defines them.
		data = (UsptaEnrollCost.Data) getIntent().getSerializableExtra("data");
		usptaInfo=data.getUsptaInfo();
		if(usptaInfo!=null){
			et_uspta_apply_name.setText(usptaInfo.getReal_name());
			// Sex code "0" shows 男 and "1" shows 女; any other value, including null, leaves the
			// label unchanged.
			if("0".equals(usptaInfo.getSex())){
				tv_uspta_member_apply_sex.setText("男");
			}else if("1".equals(usptaInfo.getSex())){
				tv_uspta_member_apply_sex.setText("女");
			}
			et_uspta_apply_phone.setText(usptaInfo.getContact());
			et_uspta_apply_id_number.setText(usptaInfo.getId_number());
			et_uspta_apply_age.setText(usptaInfo.getAge());
		}
		// Loaded once here; the sex picker opened from onClick reuses this array.
		sexs=getResources().getStringArray(R.array.sex);

		if ("1".equals(data.getCost_type())) {
			ll_uspta_member_fees_pop.setVisibility(View.VISIBLE);
		} else {
			// Status "1" or "2" greys the submit button and attaches no listener, so taps do
			// nothing; any other value, including null, makes it clickable.
			if("2".equals(data.getIs_pay_dues())||"1".equals(data.getIs_pay_dues())){
				tv_uspta_new_member_submit.setBackgroundResource(R.drawable.bt_grey_home);
			}else{
				tv_uspta_new_member_submit.setOnClickListener(UsptaMemberFeesActivity.this);
			}
			ll_uspta_member_fees_pop.setVisibility(View.GONE);
			// The validity period is a count of months parsed as an int, so it must be a numeric
			// string.
			int validity_period = Integer.parseInt(data.getValidity_period());
			// For example, 24 months gives "2年". 18 gives 18/12 = 1 with remainder 6, so "1年6月". 6
			// gives "0年6月".
			if (validity_period % 12 == 0) {
				tv_uspta_member_fees_validity_period
						.setText(validity_period / 12 + "年");
			} else {
				tv_uspta_member_fees_validity_period
						.setText(validity_period / 12 + "年"
								+ validity_period % 12 + "月");
			}
			tv_uspta_member_fees_validity_data.setText(data.getValidity_date());
			// Dues are shown exactly as returned, only prefixed with ￥.
			tv_uspta_member_fees_dues.setText("￥" + data.getDues());
		}

	}

	@Override
	public void onClick(View v) {
		// The intent stays null for the back, close and sex-picker cases, so only the navigation
		// cases reach startActivity below.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.iv_back:
		case R.id.iv_alert_finish:
			finish();
			break;
		case R.id.tv_uspta_member_apply_sex:
			popupsex(sexs, tv_uspta_member_apply_sex, "性别", false);
			break;
		case R.id.tv_uspta_new_member_submit:
			// The form's displayed text is forwarded, so sex is sent as the shown label rather
			// than the "0"/"1" code, and any edits made on this screen carry forward.
			intent = new Intent(UsptaMemberFeesActivity.this, UsptaMemberFeesAffirmActivity.class);
			intent.putExtra("data", data);
			intent.putExtra("name",et_uspta_apply_name.getText().toString());
			intent.putExtra("sex", tv_uspta_member_apply_sex.getText().toString());
			intent.putExtra("idnum", et_uspta_apply_id_number.getText().toString());
			intent.putExtra("age", et_uspta_apply_age.getText().toString());
			intent.putExtra("phone", et_uspta_apply_phone.getText().toString());
			break;
		case R.id.tv_alert_apply:
			// For cost type "1", dues status "0" opens the apply screen, while "1" or "2" opens
			// the schedule screen, each with dues, the dues description URL and data. Other cost
			// types go straight to the schedule screen with only data.
			if("1".equals(data.getCost_type())){
				if("0".equals(data.getIs_pay_dues())){
					intent=new Intent(UsptaMemberFeesActivity.this,UsptaNewMemberApplyActivity.class);
				}else if("1".equals(data.getIs_pay_dues())){
					intent=new Intent(UsptaMemberFeesActivity.this,UsptaNewMemberScheduleActivity.class);
				}else if("2".equals(data.getIs_pay_dues())){
					intent=new Intent(UsptaMemberFeesActivity.this,UsptaNewMemberScheduleActivity.class);
				}
				intent.putExtra("dues", data.getDues());
				intent.putExtra("dues_desc_url", data.getDues_desc_url());
				intent.putExtra("data", data);
			}else{
				intent=new Intent(UsptaMemberFeesActivity.this,UsptaNewMemberScheduleActivity.class);
				intent.putExtra("data", data);
			}
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
	// Hides the soft keyboard and shows the sex picker popup
	public void popupsex(String[] list, TextView textView, String flag, boolean isShowpop) {
		ScreenUtils.Hideimport(this);
		// A new popup is built on each tap and the field keeps only the latest one; it is attached
		// to the view with id main, and the target label and flag are passed through unchanged.
		pop_Syllabus_sex = new Pop_Syllabus_Sex(list, this, findViewById(R.id.main), textView, flag, 0, isShowpop, false);
	}
}
