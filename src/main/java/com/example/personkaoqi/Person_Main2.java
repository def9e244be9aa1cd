/*
 * Home screen with the feature entries and a slide-out side menu. onCreate routes clicks on every
 * listed view to onClick, which sends each entry through open(). open() replaces the target with
 * the login page whenever a sign is given and the user is logged out. ShowUser fills the menu from
 * the values stored by SPFUtil and fetches the unread-message count on a worker thread; the
 * handler then shows or hides the badge. onResume re-runs ShowUser when another screen set
 * `is_need`, or when the shown login state no longer matches the stored one.
 */
package com.example.personkaoqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetix.koqeeS.R;
import com.example.personkaoqi.utils.Class_Json;
import com.example.personkaoqi.utils.SPFUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

/**
 * 主页：功能入口与侧边菜单（头像、姓名、等级、未读消息）
 */
public class Person_Main2 extends Activity implements View.OnClickListener {
	/* 登录后置为 true，onResume 时刷新用户信息 */
	public static boolean is_need = false;

	/**
	 * The only message code the handler acts on; its object is the unread count as a string.
	 */
	private static final int UNREAD = 1;
	private LinearLayout main_menu_content_bg;
	private ImageView main_menu_head;
	private TextView main_dl, main_menu_name, main_menu_official, main_menu_messgenum;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UNREAD:
				String num = (String) msg.obj;
				// Both null and "0" hide the badge; for example "3" shows 3.
				if (num == null || "0".equals(num)) {
					main_menu_messgenum.setVisibility(View.GONE);
				} else {
					main_menu_messgenum.setText(num);
					main_menu_messgenum.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person__main2);
		SysApplication.getInstance().addActivity(this);
		main_menu_content_bg = (LinearLayout) findViewById(R.id.main_menu_content_bg);
		main_menu_head = (ImageView) findViewById(R.id.main_menu_head);
		main_dl = (TextView) findViewById(R.id.main_dl);
		main_menu_name = (TextView) findViewById(R.id.main_menu_name);
		main_menu_official = (TextView) findViewById(R.id.main_menu_official);
		main_menu_messgenum = (TextView) findViewById(R.id.main_menu_messgenum);
		// Each id must exist in the layout, because the lookup result is used directly to set the
		// listener.
		int[] entries = { R.id.main_menu, R.id.main_dl, R.id.main_menu_head, R.id.main_menu_mtnewsLinear,
				R.id.main_menu_myorder, R.id.main_menu_myorder_uspta, R.id.main_menu_myresult,
				R.id.main_menu_myReservation, R.id.main_menu_mycoupon, R.id.main_menu_myaccount,
				R.id.main_menu_mybonus, R.id.main_menu_myintegral, R.id.main_menu_setup,
				R.id.main_menu_contact_contact, R.id.main_menu_appro, R.id.main_menu_bound_id,
				R.id.main_menu_mycarnival, R.id.main_menu_news, R.id.main_menu_content_menu1,
				R.id.main_menu_content_menu2, R.id.main_menu_content_menu3, R.id.main_menu_content_menu4,
				R.id.main_menu_content_menu5, R.id.main_menu_content1, R.id.main_menu_content2 };
		for (int id : entries) {
			findViewById(id).setOnClickListener(this);
		}
		ShowUser();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The visible login button means the screen shows "logged out". Example: stored state true
		// while the button is visible means a login happened elsewhere, so the two sides are equal
		// and the screen refreshes. Stored false while the button is gone means a logout, which
		// also refreshes.
		if (is_need || SPFUtil.getLoginState(this) == (main_dl.getVisibility() == View.VISIBLE)) {
			is_need = false;
			ShowUser();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/* 登录状态、头像、姓名、等级和未读消息数 */
	private void ShowUser() {
		// The logged-out branch resets every field to its default and returns before any network
		// work.
		if (!SPFUtil.getLoginState(this)) {
			main_dl.setVisibility(View.VISIBLE);
			main_menu_name.setText("未登录");
			main_menu_official.setText("");
			main_menu_messgenum.setVisibility(View.GONE);
			main_menu_head.setImageResource(R.drawable.mrtp100px);
			return;
		}
		main_dl.setVisibility(View.GONE);
		main_menu_name.setText(SPFUtil.getReal_name(this));
		// Official "0" prefixes the rank, for example rank "3" shows "等级 3"; any other value shows
		// the rank text alone.
		main_menu_official.setText("0".equals(SPFUtil.getOfficial(this)) ? "等级 " + SPFUtil.getRank(this)
				: SPFUtil.getRank(this));
		String head = SPFUtil.getHeadUrl(this);
		// Empty, null and the literal text "null" keep the current image; any other value is
		// appended to the upload base URL.
		if (head != null && head.length() > 0 && !"null".equals(head)) {
			ImageLoader.getInstance().displayImage("http://203.0.113.10:18180/ImagesUpload/upload" + head, main_menu_head);
		}
		// The ids are read on the main thread into finals before the worker thread uses them.
		final String user_id = SPFUtil.getUser_id(this);
		final String club_id = SPFUtil.getClub_Id(this);
		new Thread() {
			public void run() {
				// The count string rides in `msg.obj`, so the badge is updated on the UI thread.
				Message msg = handler.obtainMessage(UNREAD, Class_Json.QueryUnreadMessageNum(user_id, club_id));
				handler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_menu:
			// Toggles the side menu; onKeyDown also closes it on back.
			main_menu_content_bg.setVisibility(main_menu_content_bg.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			break;
		case R.id.main_dl:
			startActivity(new Intent(this, Person_Login.class));
			break;
		case R.id.main_menu_head:
			open(Person_Persinal_Message.class, "PERSONALHEAD");
			break;
		case R.id.main_menu_mtnewsLinear:
			open(Person_Messge.class, "PERSON_MESSGE");
			break;
		case R.id.main_menu_myaccount:
			open(Person_Persinal_Myaccount.class, "PERSON_PERSINAL_MYACCOUNT");
			break;
		case R.id.main_menu_mybonus:
			open(new Intent(this, MyClubHtml.class).putExtra("SIGN", "TRAINER_PERSINAL_BONUS"), "MYBONUS");
			break;
		case R.id.main_menu_myintegral:
			open(new Intent(this, MyClubHtml.class).putExtra("SIGN", "TRAINER_PERSINAL_INTEGRA"), "MYINTEGRAL");
			break;
		case R.id.main_menu_setup:
			open(Person_Set.class, "PERSON_SET");
			break;
		case R.id.main_menu_contact_contact:
			// A null sign skips the login check, so this entry opens even when logged out.
			open(new Intent(this, WaitReview.class).putExtra("SIGN", "MAINVIEW"), null);
			break;
		case R.id.main_menu_content1:
			open(UsptaActivity1.class, null);
			break;
		case R.id.main_menu_bound_id:
			open(UsptaBoundIDActivity.class, "BOUNDID");
			break;
		case R.id.main_menu_myorder_uspta:
			open(MyOrderUsptaListActivity.class, null);
			break;
		case R.id.main_menu_myReservation:
			open(MyReservationListActivity.class, null);
			break;
		case R.id.main_menu_myresult:
			open(MyResultListActivity.class, "MyResultListActivity");
			break;
		case R.id.main_menu_content_menu1:
			open(FindCoachListActivity.class, null);
			break;
		case R.id.main_menu_content_menu2:
			open(FindPlayPartnerListActivity.class, null);
			break;
		case R.id.main_menu_content_menu3:
			open(BookingActivity.class, "BookingActivity");
			break;
		case R.id.main_menu_content_menu5:
			// 课表读登录用户的 id；未登录时先登录（登录页对这个 SIGN 只是关掉自己）
			open(Person_Syllabus_Calendar2.class, "Person_Syllabus_Calendar2");
			break;
		case R.id.main_menu_content_menu4:
			// 还没有俱乐部时列表带"申请"按钮
			open(new Intent(this, Club_List.class).putExtra("type", "DEFAULT".equals(SPFUtil.getClub_Id(this))), null);
			break;
		case R.id.main_menu_myorder:
			open(MyOrderListActivity.class, "PAYORDERLIST");
			break;
		case R.id.main_menu_mycoupon:
			open(new Intent(this, MyCouponActivity.class).putExtra("SIGN", "MAIN"), "MAIN");
			break;
		case R.id.main_menu_content2:
			open(CarnivalListActivity.class, null);
			break;
		case R.id.main_menu_mycarnival:
			open(CarnivalListMineActivity.class, "CarnivalListMineActivity");
			break;
		case R.id.main_menu_appro:
			open(Person_LevelApprove.class, null);
			break;
		case R.id.main_menu_news:
			open(StrategyActivity.class, null);
			break;
		default:
			break;
		}
	}

	/* 打开入口；sign 不为空的入口要求登录，未登录时带 SIGN 去登录页，登录后由登录页打开 */
	private void open(Class<?> target, String sign) {
		open(new Intent(this, target), sign);
	}

	/**
	 * When redirected, the original intent and its extras are dropped entirely; the login page
	 * receives only SIGN.
	 */
	private void open(Intent target, String sign) {
		if (sign != null && !SPFUtil.getLoginState(this)) {
			target = new Intent(this, Person_Login.class);
			target.putExtra("SIGN", sign);
		}
		startActivity(target);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the menu is open, back only closes it and consumes the key; otherwise default
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && main_menu_content_bg.getVisibility() == View.VISIBLE) {
			main_menu_content_bg.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
