/*
 * Collects a contact name and mobile number for a carnival enrollment, prefilled from stored user
 * data, and submits them on a background thread through Class_Json.enrollCarnival. When the
 * carnival's enroll_form is "1" it also loads the stored club's students in the background, shows
 * them in a grid, and lets the user toggle who takes part; selected train ids gather in
 * student_ids. Handler message 0 builds the grid adapter once the students arrive; message 1
 * handles the enrollment reply: "0" closes with RESULT_OK and the code under "result", an empty
 * string shows a network error, anything else a failure toast.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.CustomAdapter;
import com.example.personkaoqi.enity.Carnival;
import com.example.personkaoqi.enity.Train;
import com.example.personkaoqi.ui.MyGridView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.CustomHoldView;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 嘉年华报名：填联系人和电话；俱乐部报名(enroll_form 1)由会长选本俱乐部的参赛学员。
 * 返回给详情页的Intent带 result(报名接口的result_code，"0"成功)
 */
public class CarnivalApplayActivity extends Activity implements View.OnClickListener {
	private ImageView iv_back;
	private TextView tv_name, tv_people_num, tv_apply;
	private EditText et_name, et_num;
	private View rl_people;
	private MyGridView mygrideview_add_student;
	/**
	 * Read in onCreate without a null check, so the caller passes a Carnival under "carnival".
	 */
	private Carnival carnival;
	/** 俱乐部学员 */
	private List<Train> studentList;
	/** 选中的参赛学员id */
	private List<String> student_ids = new ArrayList<String>();
	private CustomAdapter<Train> adapter;
	/** 报名接口返回码 */
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carnival_applay);
		carnival = (Carnival) getIntent().getSerializableExtra("carnival");
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_name = (TextView) findViewById(R.id.tv_name);
		et_name = (EditText) findViewById(R.id.et_name);
		et_num = (EditText) findViewById(R.id.et_num);
		rl_people = findViewById(R.id.rl_people);
		tv_people_num = (TextView) findViewById(R.id.tv_people_num);
		mygrideview_add_student = (MyGridView) findViewById(R.id.mygrideview_add_student);
		tv_apply = (TextView) findViewById(R.id.tv_apply);
		iv_back.setOnClickListener(this);
		tv_apply.setOnClickListener(this);
		tv_name.setText(carnival.getCarnival_name());
		et_name.setText(SPFUtil.getReal_name(this));
		et_num.setText(SPFUtil.getPhone(this));
		if ("1".equals(carnival.getEnroll_form())) {// 俱乐部报名
			rl_people.setVisibility(View.VISIBLE);
			mygrideview_add_student.setVisibility(View.VISIBLE);
			mygrideview_add_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					// 点一下选中，再点取消
					String id = studentList.get(arg2).getTrain_id();
					// Toggle by value: a present id is removed with remove(Object), an absent one
					// appended; tapping A, B, then A leaves [B] and the label reads "1人".
					if (student_ids.contains(id)) {
						student_ids.remove(id);
					} else {
						student_ids.add(id);
					}
					tv_people_num.setText(student_ids.size() + "人");
					// Redraws the cells so convert re-reads student_ids and recolours them.
					adapter.notifyDataSetChanged();
				}
			});
			new Thread(new Runnable() {
				@Override
				public void run() {
					studentList = Class_Json.Query_Student(SPFUtil.getClub_Id(CarnivalApplayActivity.this), null,
							"1", "50");
					handler.sendEmptyMessage(0);
				}
			}).start();
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:// 俱乐部学员
				// The grid receives its adapter only here, after the student list arrives, so
				// studentList and adapter are both set before any cell exists to be tapped.
				adapter = new CustomAdapter<Train>(CarnivalApplayActivity.this, studentList,
						R.layout.carnival_member_club_grid_item) {
					@Override
					public void convert(CustomHoldView helper, Train item, int position) {
						helper.setText(R.id.tv_student_name, item.getTrain_name());
						helper.setTextColor(R.id.tv_student_name,
								student_ids.contains(item.getTrain_id()) ? R.color.blue_text : R.color.grey_text);
						helper.setRoundImageByUrl(R.id.iv_head, item.getTrain_path());
					}
				};
				mygrideview_add_student.setAdapter(adapter);
				break;
			case 1:// 报名返回
				if ("0".equals(result)) {
					Toast.makeText(CarnivalApplayActivity.this, "报名成功", Toast.LENGTH_SHORT).show();
					Intent data = new Intent();
					data.putExtra("result", result);
					setResult(RESULT_OK, data);
					finish();
				} else if ("".equals(result)) {
					ScreenUtils.createAlertDialog(CarnivalApplayActivity.this, "网络异常");
					// Every failure path re-enables the apply button so the user can retry; the
					// success path finishes instead.
					tv_apply.setClickable(true);
				} else {
					Toast.makeText(CarnivalApplayActivity.this, "报名失败", Toast.LENGTH_SHORT).show();
					tv_apply.setClickable(true);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_apply:
			// Checks run in order and stop at the first that fails: contact name, mobile format
			// via ScreenUtils.isMobileNum, then at least one student for club enrollment.
			if (TextUtils.isEmpty(et_name.getText())) {
				Toast.makeText(this, "请填写联系人", Toast.LENGTH_SHORT).show();
			} else if (!ScreenUtils.isMobileNum(et_num.getText().toString())) {
				Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
			} else if ("1".equals(carnival.getEnroll_form()) && student_ids.isEmpty()) {
				Toast.makeText(this, "请选择参赛学员", Toast.LENGTH_SHORT).show();
			} else {
				// Disabled before the thread starts so a second tap cannot submit twice.
				tv_apply.setClickable(false);
				new Thread(new Runnable() {
					@Override
					public void run() {
						String user_id = SPFUtil.getUser_id(CarnivalApplayActivity.this);
						// Club id is sent only for club enrollment; personal enrollment sends an
						// empty string.
						String club_id = "1".equals(carnival.getEnroll_form())
								? SPFUtil.getClub_Id(CarnivalApplayActivity.this) : "";
						// The stored user id is passed in both of the last two parameters.
						result = Class_Json.enrollCarnival(carnival.getCarnival_id(), carnival.getEnroll_form(),
								et_name.getText().toString(), et_num.getText().toString(), student_ids, club_id,
								user_id, user_id);
						handler.sendEmptyMessage(1);
					}
				}).start();
			}
			break;
		default:
			break;
		}
	}
}
