/*
 * Profile editor. onCreate loads the profile into `data` on a worker thread, and the handler fills
 * the name, signature, head image and district names. Each row opens an editor for a result, and
 * onActivityResult writes the returned value back into a view or field. The district row first
 * fetches the choices on a worker thread, then opens the picker. "Done" runs Save only once `data`
 * exists. Save reads the current views, submits them together with the unchanged fields from
 * `data`, and on success the handler flags Person_Main2 for a refresh and closes the screen.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.adapter.PersonMessageDistrictAdapter;
import com.example.personkaoqi.enity.CoachConditions;
import com.example.personkaoqi.enity.Person_Data;
import com.example.personkaoqi.ui.CircleImageView;
import com.example.personkaoqi.ui.MyListView;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.example.personkaoqi.utils.ScreenUtils;
import com.example.personkaoqi.utils.SubmitImage;
import com.example.personkaoqi.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 个人资料：头像（默认头像）、姓名、个性签名、常去商圈，完成后提交并更新本地的用户信息
 */
public class Person_Persinal_Message extends Activity implements View.OnClickListener {
	private static final int PERSON_MESSAGE = 1;
	private static final int PERSON_MESSAGE_CONDITIONS = 2;
	private static final int PERSON_MESSAGE_SAVE = 3;
	/**
	 * Request codes for startActivityForResult; they share values with the message codes above but
	 * belong to a separate channel.
	 */
	private static final int REQUEST_HEAD = 1;
	private static final int REQUEST_NAME = 2;
	private static final int REQUEST_SIGNATURE = 3;
	private static final int REQUEST_DISTRICT = 4;

	private CircleImageView mtrain_pcheadimg = null;
	private TextView mtrain_pcedname = null;
	private TextView mtrain_pcedstong = null;
	private MyListView mylistview_district = null;
	private Person_Data data = null;
	/**
	 * Stays null until a head image is picked; Save then sends the already stored portrait path.
	 */
	private Bitmap head = null;
	/**
	 * Filled from the loaded profile, replaced by the picker's result, and passed back to the
	 * picker as the current selection.
	 */
	private ArrayList<String> districtName = new ArrayList<String>();
	// 没选过商圈时为 null，请求里不带 district_id，已存的商圈保持不变
	private String districtId = null;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The network check comes before every message code, so when offline at handling time
			// no message is acted on.
			if (!ScreenUtils.isNetworkConnected(Person_Persinal_Message.this)) {
				ScreenUtils.ConfigureNetwork(Person_Persinal_Message.this);
				return;
			}
			switch (msg.what) {
			case PERSON_MESSAGE:
				if (data != null) {
					mtrain_pcedname.setText(data.student_name);
					mtrain_pcedstong.setText(data.description);
					if (!"".equals(data.head_portrait) && !"null".equals(data.head_portrait)) {
						ImageLoader.getInstance().displayImage(
								"http://203.0.113.10:18180/ImagesUpload/upload" + data.head_portrait, mtrain_pcheadimg);
					}
					// 陪打的资料带着常去商圈
					if (data.partnerInfo != null) {
						// Only element 1 of each district array is displayed.
						for (String[] district : data.partnerInfo.getDistrict_list()) {
							districtName.add(district[1]);
						}
						mylistview_district.setAdapter(new PersonMessageDistrictAdapter(districtName, Person_Persinal_Message.this));
					}
				} else {
					ScreenUtils.createAlertDialog(Person_Persinal_Message.this, "网络异常");
				}
				break;
			case PERSON_MESSAGE_CONDITIONS:// 商圈选择
				Intent intent = new Intent(Person_Persinal_Message.this, PersonMessegeDistrict.class);
				// The fetched choices and the current names go to the picker; it reports back with
				// result code 10.
				intent.putExtra("coachConditions", (CoachConditions) msg.obj);
				intent.putStringArrayListExtra("districtNameListSelect", districtName);
				startActivityForResult(intent, REQUEST_DISTRICT);
				break;
			case PERSON_MESSAGE_SAVE:
				if (msg.obj == null) {
					ScreenUtils.createAlertDialog(Person_Persinal_Message.this, "网络异常");
				} else if ("succeed".equals(msg.obj.toString())) {
					// Makes Person_Main2 re-run ShowUser on its next resume.
					Person_Main2.is_need = true;
					ToastUtil.show(Person_Persinal_Message.this, "保存成功");
					finish();
				} else {
					ScreenUtils.createAlertDialog(Person_Persinal_Message.this,
							ScreenUtils.Error_Desc(msg.obj.toString()));
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_persinal_message);
		SysApplication.getInstance().addActivity(this);
		mtrain_pcheadimg = (CircleImageView) findViewById(R.id.train_pcheadimg);
		mtrain_pcedname = (TextView) findViewById(R.id.train_pcedname);
		mtrain_pcedstong = (TextView) findViewById(R.id.train_pcedstong);
		mylistview_district = (MyListView) findViewById(R.id.mylistview_district);
		findViewById(R.id.train_pcrelative1).setOnClickListener(this);
		findViewById(R.id.train_pcrelative2).setOnClickListener(this);
		findViewById(R.id.train_pcrelative3).setOnClickListener(this);
		findViewById(R.id.rl_playpartner_district).setOnClickListener(this);
		findViewById(R.id.train_permewang).setOnClickListener(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				data = Class_Json.QueryStudentInfoNew(Person_Persinal_Message.this,
						SPFUtil.getUser_id(Person_Persinal_Message.this));
				handler.sendEmptyMessage(PERSON_MESSAGE);
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.train_pcrelative1:// 头像
			startActivityForResult(new Intent(this, Default_Portrait.class), REQUEST_HEAD);
			break;
		case R.id.train_pcrelative2:// 姓名
			Intent name = new Intent(this, WritePage.class);
			name.putExtra("SIGN", "NAME");
			name.putExtra("SIGNVALUE", mtrain_pcedname.getText().toString());
			startActivityForResult(name, REQUEST_NAME);
			break;
		case R.id.train_pcrelative3:// 个性签名
			Intent signature = new Intent(this, WritePage.class);
			signature.putExtra("SIGN", "SIGNATURE");
			signature.putExtra("SIGNVALUE", mtrain_pcedstong.getText().toString());
			startActivityForResult(signature, REQUEST_SIGNATURE);
			break;
		case R.id.rl_playpartner_district:// 商圈，先取可选的商圈
			new Thread(new Runnable() {
				@Override
				public void run() {
					handler.sendMessage(handler.obtainMessage(PERSON_MESSAGE_CONDITIONS,
							Class_Json.queryPartnerInfoConditions()));
				}
			}).start();
			break;
		case R.id.train_permewang:// 完成
			// Save reads sex, rank and other fields from `data`, so taps before the profile has
			// loaded are ignored.
			if (data != null) {
				Save();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The head, name and signature results require RESULT_OK; the district result is
		// recognized only by result code 10.
		if (requestCode == REQUEST_HEAD && resultCode == RESULT_OK) {
			// The picked bitmap is shown at once and kept in `head` for Save to encode.
			head = (Bitmap) intent.getParcelableExtra("KEY_SKILL_CHOOSE");
			mtrain_pcheadimg.setImageBitmap(head);
		} else if (requestCode == REQUEST_NAME && resultCode == RESULT_OK) {
			mtrain_pcedname.setText(intent.getStringExtra("VALUE"));
		} else if (requestCode == REQUEST_SIGNATURE && resultCode == RESULT_OK) {
			mtrain_pcedstong.setText(intent.getStringExtra("VALUE"));
		} else if (requestCode == REQUEST_DISTRICT && resultCode == 10) {
			// The list object is replaced, not appended to; `districtId` is only ever set here.
			districtName = intent.getStringArrayListExtra("districtName");
			districtId = intent.getStringExtra("districtId");
			mylistview_district.setAdapter(new PersonMessageDistrictAdapter(districtName, this));
		}
	}

	public void back(View v) {
		finish();
	}

	/* 提交资料；成功后重新查询，把姓名、头像等存入本地 */
	private void Save() {
		final String real_name = mtrain_pcedname.getText().toString().trim();
		final String description = mtrain_pcedstong.getText().toString().trim();
		// 地址为 "名称-编号"，提交编号部分
		final String address = "".equals(data.address) ? "" : data.address.split("-")[1];
		new Thread(new Runnable() {
			@Override
			public void run() {
				String user_id = SPFUtil.getUser_id(Person_Persinal_Message.this);
				// The image is encoded only when a new one was picked in this session.
				String head_portrait = head == null ? data.head_portrait : SubmitImage.bitmapToString(null, head);
				// Sex, rank, play years and partner type are sent back unchanged from the loaded
				// profile; `districtId` is null unless the picker returned one.
				String result = Class_Json.CompleteUserInfoNew(real_name, data.sex, user_id, head_portrait, address,
						description, "", data.rank, data.play_years, data.partner_type, "", "", "", "", "", "", "",
						districtId, null, "", "", "", "", "", "");
				if ("succeed".equals(result)) {
					// Runs on the worker thread before the message is sent, so the locally stored
					// user info is already refreshed when the main screen re-reads it.
					Class_Json.QueryStudentInfo(Person_Persinal_Message.this, user_id);
				}
				handler.sendMessage(handler.obtainMessage(PERSON_MESSAGE_SAVE, result));
			}
		}).start();
	}
}
